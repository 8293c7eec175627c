/*
 * Wraps the item_reference layout, a LinearLayout root with two required text views, name and
 * reference content. inflate builds the tree and passes it to bind. bind finds both views, reports
 * the first one absent by its resource name, and otherwise returns the holder.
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

public final class ItemReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses R.id.name, the same id ItemCoachBinding looks up. findViewById searches only within the
   * given root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView referenceContent;

  private ItemReferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView referenceContent) {
    this.rootView = rootView;
    this.name = name;
    this.referenceContent = referenceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attaching happens via
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferenceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Checked second, so if both views are absent the message cites the name id instead of this
      // one.
      id = R.id.reference_content;
      TextView referenceContent = (TextView) rootView.findViewById(id);
      if (referenceContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemReferenceBinding((LinearLayout) rootView, name, referenceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
