/*
 * Holds a user's account, profile and body data as public fields, and derives display text and
 * body figures from them. The body figures build on each other: fatMass reads fat as a percentage
 * of weight, leanMass subtracts that from weight, and bmr uses leanMass for active athletes and
 * weight otherwise. name builds the shown name, and both fullname and address reuse it. address
 * returns null unless hasAddress passes. Every method only reads fields, so the fields must be
 * filled before any figure is asked for.
 */
package sk.velmedex.fitclan.classes.objects;

import android.util.Log;

public class User implements Cloneable {

    public int id;
    public int id_user;
    public String user_login;
    public String user_pass;
    public String user_nicename;
    public String email;
    public String user_url;
    public String user_registered;
    public String user_activation_key;
    public String user_status;
    public String display_name;
    public int height;
    public String mf3l_nav_menu_recently_edited;
    public String zip;
    public String street;
    public String admin_color;
    public String rich_editing;
    public String comment_shortcuts;
    public String syntax_highlighting;
    public String created_at;
    public boolean is_active = false;
    public int gender;
    public boolean Premium;
    public String description;
    public String _woocommerce_tracks_anon_id;
    public String _woocommerce_load_saved_cart_after_login;
    public String nickname;
    public String first_name;
    public String last_name;
    public String icl_admin_language_migrated_to_wp47;
    public int weight;
    /**
     * Starts at 0 so fatMass works before fat is set, and hasBodyParams reports the fat value as
     * missing until it is set.
     */
    public Double fat = (double) 0;
    public double bmr;
    public int age;
    public String city;
    public String country;
    public String last_update;
    public String password;
    public String last_login_time;
    public String premium_expire;
    public boolean is_premium;
    public String full_name;
    public boolean activeAthlete;
    public String fapi_first_name;
    public String fapi_last_name;

    public User() {
        // id is still 0 at this point, so id_user starts as 0 and does not change when id is
        // assigned later.
        this.id_user = this.id;
    }

    /**
     * Example: weight 80 and fat 20 give leanMass 64, so an athlete gets (int)(25.9 * 64 + 284) =
     * 1941. A non-athlete of the same weight gets (int)(24.8 * 80 + 10) = 1994.
     */
    public int bmr() {
        int bmr;
        if (this.activeAthlete) {
            // BMR 25.9 * LM [Kg] + 284
            Log.e("BMR", (String.valueOf((this.leanMass() * 25.9) + 284)));
            // The int cast truncates the fraction instead of rounding it.
            bmr = (int) (25.9 * this.leanMass() + 284);
        } else {
            Log.e("BMR", (String.valueOf((this.weight * 24.8) + 10)));
            bmr = (int) (24.8 * this.weight + 10);
        }

        return bmr;
    }

    public String name() {
        // A missing part is left out rather than shown as "null".
        return ((this.first_name == null ? "" : this.first_name) + " " + (this.last_name == null ? "" : this.last_name)).trim();
    }

    /**
     * Falls back to the email only when both name parts are null. It then returns the text before
     * the first '@', or the whole email if it has no '@'. An email that splits to nothing, such as
     * "@" alone, falls through to name(). If only one part is null, name() is used.
     */
    public String fullname() {
        if (this.first_name == null && this.last_name == null) {
            String username_array[] = this.email.split("@");
            if (username_array.length > 0) {
                return username_array[0];
            }
        }

        return (this.name());
    }

    public boolean subscriptionActive() {
        // Reads is_premium only; the separate Premium field plays no part here.
        return (this.is_premium);
    }

    public boolean hasAddress() {
        // full_name must be non-empty even though address() prints name() and not full_name.
        if (this.full_name == null || this.full_name.length() < 1) {
            return false;
        }
        if (this.street == null || this.street.equals("")) {
            return false;
        }
        if (this.zip == null || this.zip.equals("")) {
            return false;
        }
        if (this.city == null || this.city.equals("")) {
            return false;
        }
        if (this.country == null || this.country.equals("")) {
            return false;
        }

        return true;
    }

    /**
     * Produces four lines separated by newlines: the name, the street, the zip and city, then the
     * country, with no trailing newline.
     */
    public String address() {
        if (this.hasAddress()) {
            String address = (this.name() + "\n");
            address += this.street + "\n";
            address += this.zip + " " + this.city + "\n";
            address += this.country;
            return address;
        }
        return null;
    }

    public double fatMass() {
        return ((double) this.weight * this.fat / 100);
    }

    public double leanMass() {
        return ((double) this.weight - this.fatMass());
    }

    /**
     * The match is exact and case-sensitive: "sk" gives "". Any other code gives an empty string,
     * and a null code throws.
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
        if (this.gender == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Gender 1 maps to 1, gender 2 to 0.9, and every other value, including an unset 0, maps to 0.
     */
    public double genderBoxingCoefficient() {
        if (this.gender == 1) {
            return 1;
        } else if (this.gender == 2) {
            return 0.9;
        } else {
            return 0;
        }
    }

    /**
     * A value of 0 counts as unset, so each of the five values must be at least 1. A fat value
     * below 1 percent, such as 0.5, also fails.
     */
    public boolean hasBodyParams() {
        if (this.age < 1) {
            return false;
        }
        if (this.weight < 1) {
            return false;
        }
        if (this.height < 1) {
            return false;
        }
        if (this.fat < 1) {
            return false;
        }
        if (this.gender < 1) {
            return false;
        }

        return true;
    }

}
