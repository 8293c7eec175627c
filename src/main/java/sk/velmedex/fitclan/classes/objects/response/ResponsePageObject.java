/*
 * Response carrying page content as a string, left null until set.
 */
package sk.velmedex.fitclan.classes.objects.response;

public class ResponsePageObject extends ResponseObject {

    public String content;

}
