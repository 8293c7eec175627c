/*
 * Binds the dialog_alert layout: a LinearLayout root holding a title, a text and a RelativeLayout
 * used as the button, each found by id and held as a final field. Either inflate variant ends in
 * bind, which throws a NullPointerException naming the first absent id.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout rather than a Button, so any click listener must be set on this container.
   */
  @NonNull
  public final RelativeLayout dialogAlertButton;

  @NonNull
  public final TextView dialogAlertText;

  @NonNull
  public final TextView dialogAlertTitle;

  private DialogAlertBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dialogAlertButton, @NonNull TextView dialogAlertText,
      @NonNull TextView dialogAlertTitle) {
    this.rootView = rootView;
    this.dialogAlertButton = dialogAlertButton;
    this.dialogAlertText = dialogAlertText;
    this.dialogAlertTitle = dialogAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done by the next step,
    // and only when asked.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run button, then text, then title. With only the title missing, id ends as
    // R.id.dialog_alert_title when the block is left.
    missingId: {
      id = R.id.dialog_alert_button;
      RelativeLayout dialogAlertButton = rootView.findViewById(id);
      if (dialogAlertButton == null) {
        break missingId;
      }

      id = R.id.dialog_alert_text;
      TextView dialogAlertText = rootView.findViewById(id);
      if (dialogAlertText == null) {
        break missingId;
      }

      id = R.id.dialog_alert_title;
      TextView dialogAlertTitle = rootView.findViewById(id);
      if (dialogAlertTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all three lookups pass. Another root type throws
      // ClassCastException.
      return new DialogAlertBinding((LinearLayout) rootView, dialogAlertButton, dialogAlertText,
          dialogAlertTitle);
    }
    // The id is turned into a readable resource name so the exception says which view to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
