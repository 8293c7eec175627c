/*
 * Holds typed references into the dialog_post_sync layout: the root LinearLayout, exposed both by
 * getRoot and as layoutRoot, and its skip CheckBox. inflate builds the view tree and hands it to
 * bind, which looks up skip and throws if it is absent.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.velmedex.fitclan.R;

public final class DialogPostSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final CheckBox skip;

  private DialogPostSyncBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull CheckBox skip) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params shape the root without attaching it; attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_post_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostSyncBinding bind(@NonNull View rootView) {
    // Same object as rootView; the cast fails with ClassCastException if the root is not a
    // LinearLayout.
    LinearLayout layoutRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.skip;
      CheckBox skip = (CheckBox) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      return new DialogPostSyncBinding((LinearLayout) rootView, layoutRoot, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
