/*
 * Binds the header_coach layout, a LinearLayout root with a service image, a title text and a
 * subtitle text. inflate creates the tree and bind looks up the three children in order, building
 * the binding when all exist and throwing otherwise.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class HeaderCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceMenuTitle;

  @NonNull
  public final TextView serviceSubtitle;

  private HeaderCoachBinding(@NonNull LinearLayout rootView, @NonNull ImageView serviceImage,
      @NonNull TextView serviceMenuTitle, @NonNull TextView serviceSubtitle) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
    this.serviceMenuTitle = serviceMenuTitle;
    this.serviceSubtitle = serviceSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout params; attached below only if attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCoachBinding bind(@NonNull View rootView) {
    // After a break, id still names the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.service_image;
      ImageView serviceImage = (ImageView) rootView.findViewById(id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.service_menu_title;
      TextView serviceMenuTitle = (TextView) rootView.findViewById(id);
      if (serviceMenuTitle == null) {
        break missingId;
      }

      // Reached only when the image and title were found.
      id = R.id.service_subtitle;
      TextView serviceSubtitle = (TextView) rootView.findViewById(id);
      if (serviceSubtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all three
      // children were found.
      return new HeaderCoachBinding((LinearLayout) rootView, serviceImage, serviceMenuTitle,
          serviceSubtitle);
    }
    // getResourceName maps the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
