/*
 * Holds typed references to every view the profile screen needs from activity_profile, whose root
 * is a CustomDrawerLayout. Callers get an instance only through inflate or bind. bind resolves
 * each child by id in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. The root is stored twice, as rootView for getRoot and as the
 * public drawerLayout field, so both always refer to the same view. The fields are final and set
 * once in the private constructor, so a binding never changes which views it points to.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.neopixl.pixlui.components.edittext.EditText;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.CustomDrawerLayout;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  /**
   * TextView and EditText fields in this class use the pixlui components imported above, not the
   * android.widget types, so code that reads or casts them must use those classes.
   */
  @NonNull
  public final TextView activePremium;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressEdit;

  @NonNull
  public final TextView comment;

  @NonNull
  public final RelativeLayout confirmEmail;

  @NonNull
  public final RelativeLayout confirmPassword;

  @NonNull
  public final RelativeLayout confirmUsername;

  /**
   * Unlike the text views, darkModeSwitch and syncSwitch are plain android.widget.Switch
   * instances.
   */
  @NonNull
  public final Switch darkModeSwitch;

  /**
   * Set from the root by a cast in bind, not by a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout moreInfo;

  /**
   * Found by id like any other child, so the navigation view must sit somewhere inside the drawer
   * root.
   */
  @NonNull
  public final NavigationView navViewLeft;

  @NonNull
  public final EditText newPassword;

  /**
   * The field name follows the layout id old_new_passowrd letter for letter, so a change to one
   * has to be matched in the other and in bind.
   */
  @NonNull
  public final LinearLayout oldNewPassowrd;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final TextView password;

  @NonNull
  public final ImageView profileEmailEdit;

  @NonNull
  public final ImageView profilePasswordEdit;

  @NonNull
  public final ImageView profileUsernameEdit;

  @NonNull
  public final TextView registered;

  @NonNull
  public final Switch syncSwitch;

  @NonNull
  public final TextView username;

  @NonNull
  public final EditText usernameInput;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private ActivityProfileBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull TextView activePremium, @NonNull RelativeLayout addAddress,
      @NonNull TextView address, @NonNull ImageView addressEdit, @NonNull TextView comment,
      @NonNull RelativeLayout confirmEmail, @NonNull RelativeLayout confirmPassword,
      @NonNull RelativeLayout confirmUsername, @NonNull Switch darkModeSwitch,
      @NonNull CustomDrawerLayout drawerLayout, @NonNull TextView email,
      @NonNull EditText emailInput, @NonNull RelativeLayout header, @NonNull ImageView menu,
      @NonNull RelativeLayout moreInfo, @NonNull NavigationView navViewLeft,
      @NonNull EditText newPassword, @NonNull LinearLayout oldNewPassowrd,
      @NonNull EditText oldPassword, @NonNull TextView password,
      @NonNull ImageView profileEmailEdit, @NonNull ImageView profilePasswordEdit,
      @NonNull ImageView profileUsernameEdit, @NonNull TextView registered,
      @NonNull Switch syncSwitch, @NonNull TextView username, @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.activePremium = activePremium;
    this.addAddress = addAddress;
    this.address = address;
    this.addressEdit = addressEdit;
    this.comment = comment;
    this.confirmEmail = confirmEmail;
    this.confirmPassword = confirmPassword;
    this.confirmUsername = confirmUsername;
    this.darkModeSwitch = darkModeSwitch;
    this.drawerLayout = drawerLayout;
    this.email = email;
    this.emailInput = emailInput;
    this.header = header;
    this.menu = menu;
    this.moreInfo = moreInfo;
    this.navViewLeft = navViewLeft;
    this.newPassword = newPassword;
    this.oldNewPassowrd = oldNewPassowrd;
    this.oldPassword = oldPassword;
    this.password = password;
    this.profileEmailEdit = profileEmailEdit;
    this.profilePasswordEdit = profilePasswordEdit;
    this.profileUsernameEdit = profileUsernameEdit;
    this.registered = registered;
    this.syncSwitch = syncSwitch;
    this.username = username;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the parent only shapes layout parameters,
    // and addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in the order written here; if several views are missing, only the first one
      // reached is reported.
      id = R.id.active_premium;
      // findViewById searches the root and its descendants, so a view with this id anywhere in the
      // tree satisfies the check.
      TextView activePremium = rootView.findViewById(R.id.active_premium);
      if (activePremium == null) {
        break missingId;
      }

      id = R.id.add_address;
      RelativeLayout addAddress = rootView.findViewById(R.id.add_address);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_edit;
      ImageView addressEdit = rootView.findViewById(R.id.address_edit);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = R.id.confirm_email;
      RelativeLayout confirmEmail = rootView.findViewById(R.id.confirm_email);
      if (confirmEmail == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      RelativeLayout confirmPassword = rootView.findViewById(R.id.confirm_password);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_username;
      RelativeLayout confirmUsername = rootView.findViewById(R.id.confirm_username);
      if (confirmUsername == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      Switch darkModeSwitch = rootView.findViewById(R.id.darkModeSwitch);
      if (darkModeSwitch == null) {
        break missingId;
      }

      // No lookup here: the root is cast to CustomDrawerLayout, and a root of any other type
      // throws ClassCastException before the remaining lookups.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.email;
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = rootView.findViewById(R.id.email_input);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }

      id = R.id.more_info;
      RelativeLayout moreInfo = rootView.findViewById(R.id.more_info);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = rootView.findViewById(R.id.nav_view_left);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = rootView.findViewById(R.id.new_password);
      if (newPassword == null) {
        break missingId;
      }

      // The id keeps the same spelling as the field, so searching for a corrected spelling finds
      // nothing.
      id = R.id.old_new_passowrd;
      LinearLayout oldNewPassowrd = rootView.findViewById(R.id.old_new_passowrd);
      if (oldNewPassowrd == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = rootView.findViewById(R.id.old_password);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.profile_email_edit;
      ImageView profileEmailEdit = rootView.findViewById(R.id.profile_email_edit);
      if (profileEmailEdit == null) {
        break missingId;
      }

      id = R.id.profile_password_edit;
      ImageView profilePasswordEdit = rootView.findViewById(R.id.profile_password_edit);
      if (profilePasswordEdit == null) {
        break missingId;
      }

      id = R.id.profile_username_edit;
      ImageView profileUsernameEdit = rootView.findViewById(R.id.profile_username_edit);
      if (profileUsernameEdit == null) {
        break missingId;
      }

      id = R.id.registered;
      TextView registered = rootView.findViewById(R.id.registered);
      if (registered == null) {
        break missingId;
      }

      id = R.id.syncSwitch;
      Switch syncSwitch = rootView.findViewById(R.id.syncSwitch);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = rootView.findViewById(R.id.username_input);
      if (usernameInput == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and drawerLayout end up as
      // the same object.
      return new ActivityProfileBinding((CustomDrawerLayout) rootView, activePremium, addAddress,
          address, addressEdit, comment, confirmEmail, confirmPassword, confirmUsername,
          darkModeSwitch, drawerLayout, email, emailInput, header, menu, moreInfo, navViewLeft,
          newPassword, oldNewPassowrd, oldPassword, password, profileEmailEdit, profilePasswordEdit,
          profileUsernameEdit, registered, syncSwitch, username, usernameInput);
    }
    // getResourceName turns the numeric id into its full resource name; if the email view were
    // missing, the message would end in a name of the form package:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
