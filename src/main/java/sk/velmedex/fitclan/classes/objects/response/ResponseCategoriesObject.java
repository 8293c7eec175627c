/*
 * Response holding Category items; the list is created empty, so a fresh object iterates over
 * nothing instead of failing.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.classes.objects.Category;

public class ResponseCategoriesObject extends ResponseObject {

    public List<Category> items;

    public ResponseCategoriesObject() {
        this.items = new ArrayList<Category>();
    }

}
