/*
 * Binds the fragment_forgottenpassword layout: a RelativeLayout root with a back container, an
 * email EditText with its label, a heading text and a renew button container. inflate creates the
 * tree and bind resolves the five children in declaration order, constructing the binding only if
 * every one is present. All fields are final, so a binding instance keeps pointing at the same
 * views.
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

public final class FragmentForgottenpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * A platform EditText, unlike the pixlui TextView labels in this class.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView forgotenPasswordText;

  @NonNull
  public final RelativeLayout renewButton;

  private FragmentForgottenpasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull EditText emailInput, @NonNull TextView emailText,
      @NonNull TextView forgotenPasswordText, @NonNull RelativeLayout renewButton) {
    this.rootView = rootView;
    this.back = back;
    this.emailInput = emailInput;
    this.emailText = emailText;
    this.forgotenPasswordText = forgotenPasswordText;
    this.renewButton = renewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the explicit addView below is the sole attach
    // step.
    View root = inflater.inflate(R.layout.fragment_forgottenpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the
    // lookups after it never run.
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

      id = R.id.forgoten_password_text;
      TextView forgotenPasswordText = (TextView) rootView.findViewById(id);
      if (forgotenPasswordText == null) {
        break missingId;
      }

      id = R.id.renew_button;
      RelativeLayout renewButton = (RelativeLayout) rootView.findViewById(id);
      if (renewButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new FragmentForgottenpasswordBinding((RelativeLayout) rootView, back, emailInput,
          emailText, forgotenPasswordText, renewButton);
    }
    // getResourceName turns the numeric id into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
