/*
 * Public-field holder for a media file name with width and height, which default to 0, 0 and an
 * empty string.
 */
package sk.velmedex.fitclan.classes.objects;

public class Media {
    public int media_id;
    public int media_width = 0;
    public int media_height = 0;
    public String media_file = "";
}
