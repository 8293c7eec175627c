/*
 * Binds the about screen's layout to typed view references. inflate builds the view tree, and bind
 * finds each required child by ID and stores all of them in one holder whose fields never change.
 * The layout's root must itself be a CustomDrawerLayout. That root also fills the drawerLayout
 * field, so getRoot and drawerLayout return the same object. If any required child is absent,
 * binding stops with an exception that names the first missing ID.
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

import com.google.android.material.navigation.NavigationView;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.CustomDrawerLayout;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final ImageView eworks;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navViewLeft;

  @NonNull
  public final TextView privacyPolicy;

  private ActivityAboutBinding(@NonNull CustomDrawerLayout rootView, @NonNull TextView appVersion,
      @NonNull CustomDrawerLayout drawerLayout, @NonNull ImageView eworks,
      @NonNull RelativeLayout header, @NonNull LinearLayout mainLayout, @NonNull ImageView menu,
      @NonNull NavigationView navViewLeft, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.drawerLayout = drawerLayout;
    this.eworks = eworks;
    this.header = header;
    this.mainLayout = mainLayout;
    this.menu = menu;
    this.navViewLeft = navViewLeft;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent. The caller has to attach getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. Passing parent still lets it use that parent
    // for layout params. Attaching happens separately below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. Each step writes its ID into id before looking up
    // the view. A break therefore leaves id holding the first missing view's ID, checked in field
    // order.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // No lookup happens here, because the drawer is the root itself. If the layout's root has
      // another type, this cast throws ClassCastException before the remaining children are
      // checked.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.eworks;
      ImageView eworks = rootView.findViewById(id);
      if (eworks == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = rootView.findViewById(id);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      return new ActivityAboutBinding((CustomDrawerLayout) rootView, appVersion,
          drawerLayout, eworks, header, mainLayout, menu, navViewLeft, privacyPolicy);
    }
    // getResourceName returns a name of the form package:id/entry. For example, a layout lacking
    // privacy_policy fails with the message followed by a name ending in id/privacy_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
