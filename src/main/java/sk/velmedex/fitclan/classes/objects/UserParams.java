/*
 * Holds user data under user_ and billing_ field names and repeats the body calculations of User
 * on those fields. fatMass treats user_fat as a percentage of user_weight, leanMass subtracts it,
 * and bmr picks between leanMass and user_weight based on activeAthlete. The gender coefficients,
 * countryFromCode and hasBodyParams behave as in User, keyed on user_id_gender and the user_
 * fields. The stored user_bmr is not read by bmr(), which always recomputes its value.
 */
package sk.velmedex.fitclan.classes.objects;

import android.util.Log;

public class UserParams {

    public int ID;

    public String user_login;

    public Object Authorization;

    public Object user_pass;

    public Object user_nicename;

    public String user_email;

    public String user_registered;

    public int user_weight;

    public int user_height;

    public int user_age;

    /**
     * A percentage of user_weight, not a mass: 25 means a quarter of the weight.
     */
    public double user_fat;

    public int user_id_gender;

    public int user_status;

    public String billing_city;

    public String billing_postcode;

    public String billing_address_1;

    public String billing_country;

    public String last_name;

    public String first_name;

    public double user_bmr;

    public boolean user_sport;

    public Object display_name;

    public boolean Premium;

    public boolean activeAthlete;


    /**
     * Calculate basal metabolic rate based on the level of activity
     * @return BMR value
     */
    public int bmr() {
        // Example: user_weight 60 and user_fat 25 give fatMass 15 and leanMass 45. An athlete gets
        // (int)(25.9 * 45 + 284) = 1449, and anyone else gets (int)(24.8 * 60 + 10) = 1498.
        int bmr;
        if (this.activeAthlete) {
            // BMR 25.9 * LM [Kg] + 284
            Log.e("BMR", (String.valueOf((this.leanMass() * 25.9) + 284)));
            bmr = (int) (25.9 * this.leanMass() + 284);
        } else {
            Log.e("BMR", (String.valueOf((this.user_weight * 24.8) + 10)));
            bmr = (int) (24.8 * this.user_weight + 10);
        }

        return bmr;
    }

    public double fatMass() {
        return ((double) this.user_weight * this.user_fat / 100);
    }

    public double leanMass() {
        return ((double) this.user_weight - this.fatMass());
    }

    /**
     * Exact, case-sensitive match. Unknown codes give an empty string, and a null code throws.
     */
    public String countryFromCode(String code) {
        if (code.equals("SK")) {
            return "Slovenská republika";
        } else if (code.equals("CZ")) {
            return "Česká republika";
        }
        return "";
    }

    public int genderCoefficient() {
        if (this.user_id_gender == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public double genderBoxingCoefficient() {
        if (this.user_id_gender == 1) {
            return 1;
        } else if (this.user_id_gender == 2) {
            return 0.9;
        } else {
            return 0;
        }
    }

    /**
     * Each value must be at least 1, so a default of 0 fails. Because user_fat is a double, a fat
     * value of 0.5 also fails.
     */
    public boolean hasBodyParams() {
        if (this.user_age < 1) {
            return false;
        }
        if (this.user_weight < 1) {
            return false;
        }
        if (this.user_height < 1) {
            return false;
        }
        if (this.user_fat < 1) {
            return false;
        }
        if (this.user_id_gender < 1) {
            return false;
        }

        return true;
    }
}
