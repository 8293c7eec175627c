/*
 * Wraps the item_coach layout, a LinearLayout root with four required children: description,
 * image, motto and name. inflate builds the tree and hands it to bind. bind looks the children up
 * one by one and stops at the first that is absent. Only when all four exist does it build the
 * holder through the private constructor, so every public field is non-null once an instance
 * exists.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.ResizableImageView;

public final class ItemCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coachDescription;

  @NonNull
  public final ResizableImageView coachImage;

  @NonNull
  public final TextView coachMotto;

  @NonNull
  public final TextView name;

  private ItemCoachBinding(@NonNull LinearLayout rootView, @NonNull TextView coachDescription,
      @NonNull ResizableImageView coachImage, @NonNull TextView coachMotto, @NonNull TextView name) {
    this.rootView = rootView;
    this.coachDescription = coachDescription;
    this.coachImage = coachImage;
    this.coachMotto = coachMotto;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coach, parent, false);
    // The root was inflated with attachToRoot false, so it keeps layout params derived from parent
    // and is added only here. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error below, with id already
    // set to the id that was just searched.
    missingId: {
      id = R.id.coach_description;
      TextView coachDescription = (TextView) rootView.findViewById(id);
      if (coachDescription == null) {
        break missingId;
      }

      // Example: if both coach_image and name are absent, the break happens at this step and the
      // message cites coach_image, because later lookups never run.
      id = R.id.coach_image;
      ResizableImageView coachImage = (ResizableImageView) rootView.findViewById(id);
      if (coachImage == null) {
        break missingId;
      }

      id = R.id.coach_motto;
      TextView coachMotto = (TextView) rootView.findViewById(id);
      if (coachMotto == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new ItemCoachBinding((LinearLayout) rootView, coachDescription, coachImage, coachMotto,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
