/*
 * Public-field holder for one error, naming a rule, a field and a message.
 */
package sk.velmedex.fitclan.classes.objects;

public class Error {
    public String rule;
    public String field;
    public String message;
}
