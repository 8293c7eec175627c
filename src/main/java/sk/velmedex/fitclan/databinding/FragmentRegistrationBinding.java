/*
 * Binds the fragment_registration layout: a RelativeLayout root with a back container, a heading,
 * four labelled input fields for email, first name, last name and password, and a register button
 * container. The inputs are pixlui EditText views rather than platform ones. inflate inflates the
 * layout and calls bind, which finds the eleven children in declaration order, constructs the
 * binding once all are found, and otherwise throws an exception naming the first missing ID.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.edittext.EditText;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Each input field is followed by its label TextView; the constructor and bind keep the same
   * pairing order.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final RelativeLayout registerButton;

  @NonNull
  public final TextView registrationText;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull EditText emailInput, @NonNull TextView emailText,
      @NonNull EditText firstNameInput, @NonNull TextView firstNameText,
      @NonNull EditText lastNameInput, @NonNull TextView lastNameText,
      @NonNull EditText passwordInput, @NonNull TextView passwordText,
      @NonNull RelativeLayout registerButton, @NonNull TextView registrationText) {
    this.rootView = rootView;
    this.back = back;
    this.emailInput = emailInput;
    this.emailText = emailText;
    this.firstNameInput = firstNameInput;
    this.firstNameText = firstNameText;
    this.lastNameInput = lastNameInput;
    this.lastNameText = lastNameText;
    this.passwordInput = passwordInput;
    this.passwordText = passwordText;
    this.registerButton = registerButton;
    this.registrationText = registrationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by hand, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the exception after the block can report which one failed.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = (EditText) rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = (TextView) rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      // A lookup here runs only if all earlier ones succeeded; a missing first_name_input stops
      // the search before the last-name and password views are checked.
      id = R.id.first_name_input;
      EditText firstNameInput = (EditText) rootView.findViewById(id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.first_name_text;
      TextView firstNameText = (TextView) rootView.findViewById(id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      EditText lastNameInput = (EditText) rootView.findViewById(id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_text;
      TextView lastNameText = (TextView) rootView.findViewById(id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = (EditText) rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = (TextView) rootView.findViewById(id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.register_button;
      RelativeLayout registerButton = (RelativeLayout) rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registration_text;
      TextView registrationText = (TextView) rootView.findViewById(id);
      if (registrationText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, since several parameters
      // share the type EditText or TextView and a swap would still compile.
      return new FragmentRegistrationBinding((RelativeLayout) rootView, back, emailInput, emailText,
          firstNameInput, firstNameText, lastNameInput, lastNameText, passwordInput, passwordText,
          registerButton, registrationText);
    }
    // Example: a layout missing only registration_text passes ten checks, breaks on the eleventh,
    // and the message names registration_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
