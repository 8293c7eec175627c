/*
 * Public-field holder for a date string with a timezone name and a numeric timezone type.
 */
package sk.velmedex.fitclan.classes.objects;

public class Post_date {
    public String date;
    public int timezone_type;
    public String timezone;
}
