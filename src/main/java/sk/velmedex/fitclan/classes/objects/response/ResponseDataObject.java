/*
 * Response whose payload is one string, starting as empty text.
 */
package sk.velmedex.fitclan.classes.objects.response;

public class ResponseDataObject extends ResponseObject {

    public String data;

    public ResponseDataObject() {
        this.data =  "";
    }

}
