/*
 * Response carrying one Service in data, created on construction so it starts non-null.
 */
package sk.velmedex.fitclan.classes.objects.response;

import sk.velmedex.fitclan.classes.objects.Service;

public class ResponseServiceObject extends ResponseObject {

    public Service data;

    public ResponseServiceObject() {
        this.data = new Service();
    }

}
