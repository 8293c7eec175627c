/*
 * Public-field holder that combines a user account record (ID, login, e-mail, display name,
 * Premium, Authorization) with login and password credentials. The two-argument constructor fills
 * only login and password.
 */
package sk.velmedex.fitclan.classes.objects;

public class Auth {
    public int ID;
    public String user_login;
    public String user_pass;
    public String user_nicename;
    public String user_email;
    public String user_url;
    public String user_registered;
    public String user_activation_key;
    public String user_status;
    public String display_name;
    public boolean Premium;
    public String Authorization;
    public String login;
    public String password;
    public String fapi_first_name;
    public String fapi_last_name;

    public Auth(String login, String password){
        super();
        this.login = login;
        this.password = password;
    }

    public Auth(){}
}
