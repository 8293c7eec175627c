/*
 * Holds only a token string, without the shared response status fields.
 */
package sk.velmedex.fitclan.classes.objects.response;

public class ResponseLogin {

    public String token;

}
