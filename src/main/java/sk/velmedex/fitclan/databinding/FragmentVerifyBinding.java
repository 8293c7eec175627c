/*
 * Binds the fragment_verify layout, a RelativeLayout root with a back control, continue and resend
 * button containers, and a heading plus description text. inflate builds the views and passes the
 * root to bind, which requires all five children and returns a holder with final fields for them.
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

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout continueButton;

  /**
   * Like continueButton, a RelativeLayout used as a button area rather than a Button widget.
   */
  @NonNull
  public final RelativeLayout resendButton;

  @NonNull
  public final TextView verifyDescription;

  @NonNull
  public final TextView verifyText;

  private FragmentVerifyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull RelativeLayout continueButton, @NonNull RelativeLayout resendButton,
      @NonNull TextView verifyDescription, @NonNull TextView verifyText) {
    this.rootView = rootView;
    this.back = back;
    this.continueButton = continueButton;
    this.resendButton = resendButton;
    this.verifyDescription = verifyDescription;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach step is the addView call below, taken when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on a break, so it always matches the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = (LinearLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.continue_button;
      RelativeLayout continueButton = (RelativeLayout) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // Runs only if back and continue_button were both found.
      id = R.id.resend_button;
      RelativeLayout resendButton = (RelativeLayout) rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.verify_description;
      TextView verifyDescription = (TextView) rootView.findViewById(id);
      if (verifyDescription == null) {
        break missingId;
      }

      id = R.id.verify_text;
      TextView verifyText = (TextView) rootView.findViewById(id);
      if (verifyText == null) {
        break missingId;
      }

      // Passing the root cast to RelativeLayout means getRoot returns the very view given to bind.
      return new FragmentVerifyBinding((RelativeLayout) rootView, back, continueButton,
          resendButton, verifyDescription, verifyText);
    }
    // Example: if verify_description is absent, verify_text is never searched and the message
    // reports verify_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
