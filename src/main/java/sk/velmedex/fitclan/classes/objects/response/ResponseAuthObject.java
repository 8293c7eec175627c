/*
 * Server response with an Auth payload; data starts as a new Auth, not null.
 */
package sk.velmedex.fitclan.classes.objects.response;

import sk.velmedex.fitclan.classes.objects.Auth;

public class ResponseAuthObject extends ResponseObject {

    public Auth data;

    public ResponseAuthObject() {
        this.data =  new Auth();
    }

}
