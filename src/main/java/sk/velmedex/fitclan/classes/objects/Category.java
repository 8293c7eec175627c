/*
 * Public-field holder for one menu category: parent id and order, display data such as icon,
 * colour and slug, target and destination strings, and active, premium and hide flags.
 */
package sk.velmedex.fitclan.classes.objects;

public class Category {
    public int id;
    public String name;
    public int parent_id;
    public String icon;
    public String slug;
    public String color;
    public String type;
    public int order;
    public String tag;
    public String created_at;
    public String updated_at;
    public String target;
    public String destination;
    public boolean is_active;
    public boolean is_premium;
    public boolean hide;
}
