/*
 * Public-field holder for one comment, with its ids, author fields, dates held as Time objects,
 * and text.
 */
package sk.velmedex.fitclan.classes.objects;

public class Comment {
    public int id;
    public int comment_id;
    public int comment_id_post;
    public float comment_id_user;
    public String comment_id_parent = null;
    public String comment_id_author = null;
    public String comment_author_name = null;
    public String comment_author_url = null;
    public Time comment_date;
    public Time comment_date_gmt = null;
    public String comment;
    public String comment_link = null;
    public String comment_status = null;
    public String comment_type = null;
    public String comment_authorWP = null;

    public String created_at;
    /**
     * Starts as an empty User rather than null, so its fields can be read before any value is
     * assigned.
     */
    public User user = new User();
}
