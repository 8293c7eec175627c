/*
 * Equipment brand with a numeric id and a name; Exercise.getBrands creates ids 1 and 2.
 */
package sk.velmedex.fitclan.classes.objects;

public class Brand {
    public int id = 0;
    public String name = "";
}
