/*
 * Response holding Comment items; the list starts empty, so a fresh object iterates over nothing
 * instead of hitting null.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.classes.objects.Comment;

public class ResponseCommentsObject extends ResponseObject {

    public List<Comment> items;

    public ResponseCommentsObject() {
        this.items = new ArrayList<Comment>();
    }

}
