/*
 * Carries a user id with the current and new passwords. The constructor takes new_password first,
 * then password, then id_user.
 */
package sk.velmedex.fitclan.classes.objects;

public class PasswordObject {
    public int id_user;
    public String new_password;
    public String password;

    public PasswordObject(String new_password, String password, int id_user){
        super();
        this.new_password = new_password;
        this.password = password;
        this.id_user = id_user;
    }
}
