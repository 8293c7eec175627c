/*
 * Lists three rope-skipping speeds with their met values and computes calories from a met value.
 * Only an instance made by the no-argument constructor has a filled ropes list. The three entries
 * it creates use the two-argument constructor, so their own ropes field stays null.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;

public class RopeType {
    public String name = "";
    public double met = 0.0;

    public RopeType() {
        ropes = new ArrayList<>();
        getRopeTypes().add(new RopeType("Pomalé < 100 preskokov / min", 8.8));
        getRopeTypes().add(new RopeType("Stredné 100 - 120 preskokov / min", 11.8));
        getRopeTypes().add(new RopeType("Rýchle 120 - 160 preskokov / min", 12.3));
    }

    public RopeType(String name, double met) {
        this.name = name;
        this.met = met;
    }

    ArrayList<RopeType> ropes;

    public ArrayList<RopeType> getRopeTypes() {
        return ropes;
    }

    public ArrayList<String> getRopeTypesStrings() {
        // Returns null for entries made by the two-argument constructor, which never set ropes.
        if (ropes == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (RopeType rope : ropes) {
            list.add(rope.name);
        }

        return list;
    }

    /**
     * Example: met 8.8, weight 70 and duration 10 give 8.8 × 70 × 3.5 / 200 × 10 = 107.8.
     */
    public double calculateKcal(double met, double duration, double weight, boolean male) {
        return (((met * weight) * 3.5) / 200) * duration;
    }
}
