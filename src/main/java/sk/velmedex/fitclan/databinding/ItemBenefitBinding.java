/*
 * Wraps the item_benefit layout, a LinearLayout root holding one required benefit text view.
 * inflate creates the tree and passes it to bind, which finds the text view, casts the root and
 * returns a holder whose public final fields callers read directly.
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

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefit;

  private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull TextView benefit) {
    this.rootView = rootView;
    this.benefit = benefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies matching layout parameters here; attaching waits for addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.benefit;
      TextView benefit = (TextView) rootView.findViewById(id);
      if (benefit == null) {
        break missingId;
      }

      // Reached only when the benefit view was found. The root cast throws ClassCastException if
      // the given view is not a LinearLayout, and nothing catches it.
      return new ItemBenefitBinding((LinearLayout) rootView, benefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
