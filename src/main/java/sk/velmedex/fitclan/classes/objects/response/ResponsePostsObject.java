/*
 * Response with two Post lists, news and items, both created empty so either can be read without a
 * null check.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.classes.objects.Post;

public class ResponsePostsObject extends ResponseObject {

    public List<Post> news;
    public List<Post> items;

    public ResponsePostsObject() {
        this.news = new ArrayList<Post>();
        this.items = new ArrayList<Post>();
    }

}
