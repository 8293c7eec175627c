/*
 * Public-field holder for one reference entry, with ids, titles and content text.
 */
package sk.velmedex.fitclan.classes.objects;

public class Reference {
    public int reference_id;
    public int reference_id_service;
    public String reference_title;
    public String title;
    public String reference;
    public String reference_content;
}
