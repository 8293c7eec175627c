/*
 * Binds the dialog_sync layout to typed fields: title and message text, positive and negative
 * button containers, and a skip checkbox from the pixlui library. The static inflate methods
 * create the view tree and pass it to bind, which resolves each child by ID and returns a binding
 * only when all five are found; otherwise it throws, naming the missing ID.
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

import com.neopixl.pixlui.components.checkbox.CheckBox;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class DialogSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAlertText;

  @NonNull
  public final TextView dialogAlertTitle;

  @NonNull
  public final RelativeLayout negativeButton;

  @NonNull
  public final RelativeLayout positiveButton;

  @NonNull
  public final CheckBox skip;

  private DialogSyncBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAlertText,
      @NonNull TextView dialogAlertTitle, @NonNull RelativeLayout negativeButton,
      @NonNull RelativeLayout positiveButton, @NonNull CheckBox skip) {
    this.rootView = rootView;
    this.dialogAlertText = dialogAlertText;
    this.dialogAlertTitle = dialogAlertTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout params come from parent; the root is then
    // added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.dialog_alert_text;
      TextView dialogAlertText = (TextView) rootView.findViewById(id);
      if (dialogAlertText == null) {
        break missingId;
      }

      id = R.id.dialog_alert_title;
      TextView dialogAlertTitle = (TextView) rootView.findViewById(id);
      if (dialogAlertTitle == null) {
        break missingId;
      }

      id = R.id.negative_button;
      RelativeLayout negativeButton = (RelativeLayout) rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      RelativeLayout positiveButton = (RelativeLayout) rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.skip;
      CheckBox skip = (CheckBox) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout with a different root type fails with
      // ClassCastException instead of a missing-ID error.
      return new DialogSyncBinding((LinearLayout) rootView, dialogAlertText, dialogAlertTitle,
          negativeButton, positiveButton, skip);
    }
    // Example: if negative_button is absent, the checks for positive_button and skip are never run
    // and the message reports negative_button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
