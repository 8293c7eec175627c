/*
 * Public-field holder for one news post: text, media, categories, bookmark and like state, counts
 * and author user.
 */
package sk.velmedex.fitclan.classes.objects;

import java.util.ArrayList;
import java.util.List;

public class Post {
    public int id;
    public String title = "";
    public String short_content = "";
    public String created_at = "";
    /**
     * The String, Media and list fields start non-empty-null, holding empty values so callers can
     * read them without null checks; post_date and user start null.
     */
    public Media media = new Media();
    public String image = "";
    public String slug = "";
    public boolean is_premium = false;
    public List<Category> categories = new ArrayList<>();
    public boolean bookmarked;
    public boolean liked;
    public Post_date post_date;
    public int post_read;
    public int post_premium;
    public int post_id_category;
    public int post_id_featured_media;
    public int post_id_author;
    public int comment_count;
    public int like_count;
    public User user;
    public boolean bookmarkDownloading = false;

    public Post(){}

    /**
     * Sets only id; every other field keeps its default.
     */
    public Post(int postId) {
        this.id = postId;
    }
}
