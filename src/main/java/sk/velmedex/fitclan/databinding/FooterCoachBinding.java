/*
 * Binds the footer_coach layout, a LinearLayout root with one required RelativeLayout child,
 * contact_us; inflate produces the views and bind verifies contact_us exists before building the
 * binding with its final fields.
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

import sk.velmedex.fitclan.R;

public final class FooterCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactUs;

  private FooterCoachBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contactUs) {
    this.rootView = rootView;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_coach, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the one-argument inflate uses no parent at all.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCoachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_us;
      RelativeLayout contactUs = (RelativeLayout) rootView.findViewById(id);
      // A missing contact_us skips construction and falls through to the exception below, which
      // reports that ID by resource name.
      if (contactUs == null) {
        break missingId;
      }

      return new FooterCoachBinding((LinearLayout) rootView, contactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
