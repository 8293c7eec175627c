/*
 * Response with a string payload in data, left null until assigned.
 */
package sk.velmedex.fitclan.classes.objects.response;

public class ResponsePictureObject extends ResponseObject {

    public String data;

}
