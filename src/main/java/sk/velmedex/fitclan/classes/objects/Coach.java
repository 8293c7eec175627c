/*
 * Public-field holder for a coach's name, motto, image and description.
 */
package sk.velmedex.fitclan.classes.objects;

public class Coach {
    public String motto;
    public String name;
    public String image;
    public String description;
}
