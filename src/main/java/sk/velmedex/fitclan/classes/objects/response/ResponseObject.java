/*
 * Status fields shared by the response classes that extend it: a result flag, error and message
 * strings, a token and a list of errors. They default to success, empty strings and an empty list,
 * so none of them is null on a fresh object.
 */
package sk.velmedex.fitclan.classes.objects.response;

import java.util.ArrayList;

import sk.velmedex.fitclan.classes.objects.Error;

public class ResponseObject {

    public boolean result;
    public String error;
    public String msg;
    public String token;
    public String message;
    public ArrayList<Error> errors;

    public ResponseObject() {
        this.result = true;
        this.error = "";
        this.msg = "";
        this.token = "";
        this.message = "";
        this.errors = new ArrayList<Error>();
    }

}
