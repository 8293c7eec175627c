/*
 * Public-field holder for a date string with its timezone name and type; date starts empty.
 */
package sk.velmedex.fitclan.classes.objects;

public class Time {
    public String date = "";
    public String timezone;
    public String timezone_type;

}
