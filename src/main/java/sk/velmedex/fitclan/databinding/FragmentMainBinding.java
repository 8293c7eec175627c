/*
 * Binds the fragment_main layout, a RelativeLayout root with a join button container, a log-in
 * container, a logo image and two welcome texts. inflate creates the views and bind checks each of
 * the five IDs in turn, returning a binding only when all resolve.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout joinButton;

  @NonNull
  public final LinearLayout logIn;

  /**
   * A platform ImageView, while the two welcome texts use the pixlui TextView.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final TextView welcomeText;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout joinButton, @NonNull LinearLayout logIn, @NonNull ImageView logo,
      @NonNull TextView welcomeDescription, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.logIn = logIn;
    this.logo = logo;
    this.welcomeDescription = welcomeDescription;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated detached and added to
    // parent afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Shared across all lookups: each step overwrites it before searching, so on failure it
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.join_button;
      // findViewById searches the root and its descendants, so the button may sit at any depth in
      // the layout.
      RelativeLayout joinButton = (RelativeLayout) rootView.findViewById(id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.log_in;
      LinearLayout logIn = (LinearLayout) rootView.findViewById(id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.welcome_description;
      TextView welcomeDescription = (TextView) rootView.findViewById(id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = (TextView) rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new FragmentMainBinding((RelativeLayout) rootView, joinButton, logIn, logo,
          welcomeDescription, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
