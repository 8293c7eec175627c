/*
 * User data as a response type, adding nothing to User's fields or methods.
 */
package sk.velmedex.fitclan.classes.objects.response;

import sk.velmedex.fitclan.classes.objects.User;

public class ResponseUserObject extends User {
}
