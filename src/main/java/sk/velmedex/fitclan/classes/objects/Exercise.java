/*
 * Holds a fixed catalogue of seven exercises with regression coefficients, a list of two brands,
 * and three calorie calculators. getExercises and getBrands build new lists on every call, so
 * changes made to returned entries are not kept. workOutCalories combines a User's measurements
 * with the coefficients of the exercise it looks up, the calling instance's totalVolume, and a
 * brand factor. runCalories depends only on the user and the distance.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;

public class Exercise {
    public int idExcercise;
    public String name;
    /**
     * Coefficients used by workOutCalories. height, age, gender, fatMass and leanMass multiply the
     * matching User values, th multiplies user.weight, volume multiplies totalVolume × 10^-3, and
     * general is a constant term.
     */
    public double height;
    public double age;
    public double gender;
    public double fatMass;
    public double leanMass;
    public double th;
    public double volume;
    public double general;
    public double series;
    public double repeats;
    public double weight;
    /**
     * Set once in the constructor from series, repeats and weight, which are all zero there, so it
     * starts at 0. It is not recomputed when those fields change, and workOutCalories reads it
     * from the instance the method is called on.
     */
    public double totalVolume;
    public int duration;

    public double excerciseBrandCoef;

    public Exercise(){
        idExcercise = 0;
        name = "";
        height = 0;
        age = 0;
        gender = 0;
        fatMass = 0;
        leanMass = 0;
        th = 0;
        volume = 0;
        general = 0;
        series = 0;
        repeats = 0;
        weight = 0;
        totalVolume = totalVolume(series, repeats, weight);
        excerciseBrandCoef = 0;
        duration = 0;
    }
    /**
     * Only ids 1 to 7 exist; gender is zero for ids 1, 2, 3 and 5, so the user's gender
     * coefficient drops out of their sum.
     */
    public ArrayList<Exercise> getExercises(){
        ArrayList<Exercise> list = new ArrayList<>();
        //Excercise 1
        Exercise e1 = new Exercise();
        e1.idExcercise = 1;
        e1.name = "Legpress";
        e1.height = 0.12;
        e1.age = -0.093;
        e1.gender = 0;
        e1.fatMass = -0.252;
        e1.leanMass = 0.297;
        e1.th = 0;
        e1.volume = 1.169;
        e1.general = -13.837;
        list.add(e1);

        //Excercise 2
        Exercise e2 = new Exercise();
        e2.idExcercise = 2;
        e2.name = "Tlaky na stroji";
        e2.height = 0.186;
        e2.age = -0.3173;
        e2.gender = 0;
        e2.fatMass = -0.198;
        e2.leanMass = 0.271;
        e2.th = 0;
        e2.volume = 4.211;
        e2.general = - 28.468;
        list.add(e2);

        //Excercise 3
        Exercise e3 = new Exercise();
        e3.idExcercise = 3;
        e3.name = "Zakopávanie";
        e3.height = 0;
        e3.age = -0.129;
        e3.gender = 0;
        e3.fatMass = 0;
        e3.leanMass = 0.245;
        e3.th = -0.1;
        e3.volume = 5.158;
        e3.general = 6.622;
        list.add(e3);

        //Excercise 4
        Exercise e4 = new Exercise();
        e4.idExcercise = 4;
        e4.name = "Predkopávanie";
        e4.height = 0;
        e4.age = -0.08;
        e4.gender = -1.635;
        e4.fatMass = -0.185;
        e4.leanMass = 0.394;
        e4.th = 0;
        e4.volume = 4.252;
        e4.general = 1.444;
        list.add(e4);

        //Excercise 5
        Exercise e5 = new Exercise();
        e5.idExcercise = 5;
        e5.name = "Ťahovanie kladky";
        e5.height = 0;
        e5.age = -0.165;
        e5.gender = 0;
        e5.fatMass = -0.128;
        e5.leanMass = 0.187;
        e5.th = 0;
        e5.volume = 4.725;
        e5.general = 8.483;
        list.add(e5);

        //Excercise 6
        Exercise e6 = new Exercise();
        e6.idExcercise = 6;
        e6.name = "Tricepsové tlaky na stroji";
        e6.height = 0.255;
        e6.age = 0;
        e6.gender = -5.124;
        e6.fatMass = -0.239;
        e6.leanMass = 0.39;
        e6.th = 0;
        e6.volume = 1.919;
        e6.general = -44.891;
        list.add(e6);
        //Excercise 7
        Exercise e7 = new Exercise();
        e7.idExcercise = 7;
        e7.name = "Bicepsový zdvih";
        e7.height = 0.292;
        e7.age = -0.091;
        e7.gender = -7.068;
        e7.fatMass = 0;
        e7.leanMass = 0.351;
        e7.th = -0.156;
        e7.volume = 15.059;
        e7.general = -44.262;
        list.add(e7);

        return list;
    }
    /**
     * Searches by idExcercise, not by list position, and returns null for any id outside 1 to 7;
     * workOutCalories then throws a NullPointerException.
     */
    public Exercise getExcerciseById(int id){
        for(int i = 0; i < getExercises().size(); i++){
            if(getExercises().get(i).idExcercise == id)
                return getExercises().get(i);
        }
        return null;
    }
    /**
     * Of these two ids, only brand 2 changes the factor returned by excerciseBrandCoef.
     */
    public ArrayList<Brand> getBrands(){
        ArrayList<Brand> brands = new ArrayList<>();
        Brand b1 = new Brand();
        b1.id = 1;
        b1.name = "Kaiser";
        brands.add(b1);

        Brand b2 = new Brand();
        b2.id = 2;
        b2.name = "Panatta";
        brands.add(b2);
        return brands;
    }
    /**
     * Example with user.weight 80, if genderCoefficient() returns 0: 0.789 × 80 + 51.109 =
     * 114.229, divided by 1.609344 ≈ 70.98, times km 5 ≈ 354.9.
     */
    public double runCalories(double km, User user) {
        return (((((0.789 * user.weight) - (7.634 * user.genderCoefficient())) + 51.109) / 1.609344) * km);
    }

    /**
     * Each coefficient comes from its own lookup by id. Example for exercise 1 with brand 2: the
     * bracketed sum includes 1500 × 10^-3 × 1.169 = 1.7535 from a totalVolume of 1500, and the
     * whole sum is multiplied by 0.67.
     */
    public double workOutCalories(User user, int excerciseId, int brandId) {
        return ((((user.height * getExcerciseById(excerciseId).height)
                + (user.age * getExcerciseById(excerciseId).age)
                + (user.genderCoefficient() * getExcerciseById(excerciseId).gender)
                + (user.fatMass() * getExcerciseById(excerciseId).fatMass)
                + (user.leanMass() * getExcerciseById(excerciseId).leanMass)
                + (user.weight * getExcerciseById(excerciseId).th)
                + ((totalVolume * Math.pow(10, -3)) * getExcerciseById(excerciseId).volume)
                + (getExcerciseById(excerciseId).general))) * excerciseBrandCoef(brandId, excerciseId));
    }
    /**
     * Returns a specific factor only for brand 2 with exercise 1, 2, 3 or 7. Every other pair,
     * including unknown ids, gets 1.0; for example (2, 3) gives 0.35 and (2, 4) gives 1.0.
     */
    public double excerciseBrandCoef(int brandId, int excerciseId){
        if(brandId == 2){
            if(excerciseId == 1){
               return  0.67;
            }else if(excerciseId == 2){
                return 1.2;
            }else if (excerciseId == 3){
               return 0.35;
            }else if(excerciseId == 7){
               return 1.34;
            }
        }
        return 1.0;


    }
    /**
     * Plain product: for example 3 series × 10 repeats × 50 gives 1500, and a zero in any argument
     * gives 0.
     */
    public double totalVolume(double series, double repeats, double weight){
        return (series * repeats * weight);
    }
}
