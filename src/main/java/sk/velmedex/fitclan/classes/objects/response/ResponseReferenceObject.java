/*
 * Response holding Reference items; the list is created empty when the object is built.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.classes.objects.Reference;

public class ResponseReferenceObject extends ResponseObject {

    public List<Reference> items;

    public ResponseReferenceObject() {
        this.items = new ArrayList<Reference>();
    }

}
