/*
 * Response carrying one Post in data, which starts as a new Post.
 */
package sk.velmedex.fitclan.classes.objects.response;

import sk.velmedex.fitclan.classes.objects.Post;

public class ResponsePostObject extends ResponseObject {

    public Post data;

    public ResponsePostObject() {
        this.data = new Post();
    }

}
