/*
 * Response listing bookmarked ids as integers; items starts as an empty list, not null.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseBookmarksObject extends ResponseObject {

    public List<Integer> items;

    public ResponseBookmarksObject() {
        this.items = new ArrayList<Integer>();
    }

}
