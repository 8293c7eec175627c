/*
 * Public-field holder for an author's numeric id and name.
 */
package sk.velmedex.fitclan.classes.objects;

public class Author {
    public int author_id;
    public String author_name;
}
