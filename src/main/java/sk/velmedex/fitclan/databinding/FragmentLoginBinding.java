/*
 * Binds the fragment_login layout: a RelativeLayout root holding a back control, email and
 * password EditTexts each paired with a label, a heading, and login and forgotten-password button
 * containers. Views are obtained either by inflate, which inflates and then calls bind, or by bind
 * alone on an existing tree. bind resolves eight child IDs in a fixed order and returns a fully
 * populated binding or throws on the first missing one.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final RelativeLayout forgotenPasswordButton;

  @NonNull
  public final RelativeLayout loginButton;

  @NonNull
  public final TextView loginText;

  /**
   * A platform EditText; the view in the layout must be an EditText or a subclass, or the cast in
   * bind fails.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordText;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText emailInput, @NonNull TextView emailText,
      @NonNull RelativeLayout forgotenPasswordButton, @NonNull RelativeLayout loginButton,
      @NonNull TextView loginText, @NonNull EditText passwordInput,
      @NonNull TextView passwordText) {
    this.rootView = rootView;
    this.back = back;
    this.emailInput = emailInput;
    this.emailText = emailText;
    this.forgotenPasswordButton = forgotenPasswordButton;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.passwordInput = passwordInput;
    this.passwordText = passwordText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching is done here rather than by the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the exception path reads it to name the view that
    // was missing.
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

      id = R.id.forgoten_password_button;
      RelativeLayout forgotenPasswordButton = (RelativeLayout) rootView.findViewById(id);
      if (forgotenPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      RelativeLayout loginButton = (RelativeLayout) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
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

      // All eight references are non-null at this point, matching the @NonNull fields.
      return new FragmentLoginBinding((RelativeLayout) rootView, back, emailInput, emailText,
          forgotenPasswordButton, loginButton, loginText, passwordInput, passwordText);
    }
    // Example: a layout lacking login_button passes the first four checks, breaks at the fifth,
    // and the message names login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
