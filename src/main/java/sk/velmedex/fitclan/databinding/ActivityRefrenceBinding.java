/*
 * Holds typed references to the views of activity_refrence, a CustomDrawerLayout screen with a
 * header, comment text, a loading GifImageView, a menu icon, a left navigation view and a
 * ListView. inflate creates the view tree and hands it to bind. bind resolves each child by id and
 * either returns a binding with every field set or throws naming the first missing id.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.neopixl.pixlui.components.textview.TextView;

import pl.droidsonroids.gif.GifImageView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.CustomDrawerLayout;

public final class ActivityRefrenceBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  /**
   * This TextView is the pixlui component imported above, not android.widget.TextView.
   */
  @NonNull
  public final TextView comment;

  /**
   * Filled from the root itself, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navViewLeft;

  /**
   * Only the ListView reference is stored; attaching an adapter and items is left to the code that
   * uses this binding.
   */
  @NonNull
  public final ListView referenceList;

  private ActivityRefrenceBinding(@NonNull CustomDrawerLayout rootView, @NonNull TextView comment,
      @NonNull CustomDrawerLayout drawerLayout, @NonNull RelativeLayout header,
      @NonNull GifImageView loading, @NonNull ImageView menu, @NonNull NavigationView navViewLeft,
      @NonNull ListView referenceList) {
    this.rootView = rootView;
    this.comment = comment;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.loading = loading;
    this.menu = menu;
    this.navViewLeft = navViewLeft;
    this.referenceList = referenceList;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefrenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name keeps the spelling activity_refrence, matching the class name.
    View root = inflater.inflate(R.layout.activity_refrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefrenceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break from this block reports the view that failed.
    missingId: {
      id = R.id.comment;
      TextView comment = rootView.findViewById(R.id.comment);
      if (comment == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a CustomDrawerLayout throws ClassCastException,
      // before the header and later views are checked.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = rootView.findViewById(R.id.nav_view_left);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.reference_list;
      ListView referenceList = rootView.findViewById(R.id.reference_list);
      if (referenceList == null) {
        break missingId;
      }

      return new ActivityRefrenceBinding((CustomDrawerLayout) rootView, comment, drawerLayout,
          header, loading, menu, navViewLeft, referenceList);
    }
    // Translates the failing numeric id into its resource name for the message, e.g. a missing
    // list yields text ending in id/reference_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
