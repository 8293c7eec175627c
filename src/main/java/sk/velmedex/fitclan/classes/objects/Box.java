/*
 * Provides seven boxing and combat training types, each with its own factor in weight, and
 * computes calories for one of them. getBoxTypes builds a new list on every call, with ids equal
 * to list positions 0 to 6, and boxCalories relies on that.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;
import java.util.List;

public class Box {
    public int id;
    public String name;
    public double weight;

    public static List<Box> getBoxTypes() {
        List<Box> list = new ArrayList<>();
        Box b1 = new Box();
        b1.id = 0;
        b1.name = "Boxovanie do vreca";
        b1.weight = 6.7;
        list.add(b1);
        Box b2 = new Box();
        b2.id = 1;
        b2.name = "Box - sparringy";
        b2.weight = 9;
        list.add(b2);
        Box b3 = new Box();
        b3.id = 2;
        b3.name = "Brazilian Jiu Jitsu (light)";
        b3.weight = 7.2;
        list.add(b3);
        Box b4 = new Box();
        b4.id = 3;
        b4.name = "Brazilian Jiu Jitsu (hard)";
        b4.weight = 10.7;
        list.add(b4);
        Box b5 = new Box();
        b5.id = 4;
        b5.name = "Wrestling drilling";
        b5.weight = 8.7;
        list.add(b5);
        Box b6 = new Box();
        b6.id = 5;
        b6.name = "Dynamická rozcvička";
        b6.weight = 4;
        list.add(b6);
        Box b7 = new Box();
        b7.id = 6;
        b7.name = "Muay Thai (hard sparring)";
        b7.weight = 9.923;
        list.add(b7);
        return list;
    }

    /**
     * Looks up the type by list position, so id must be 0 to 6 or get throws
     * IndexOutOfBoundsException. time is divided by 60.0 in floating point, so 30 yields 0.5
     * instead of 0. Example: user.weight 80, id 1 (factor 9), time 30 gives 80 × 9 × 0.5 = 360,
     * which is then multiplied by user.genderBoxingCoefficient().
     */
    public double boxCalories(User user, int id, int time) {
        return (user.weight * getBoxTypes().get(id).weight) * (user.genderBoxingCoefficient()) * (time / 60.0);
    }
}
