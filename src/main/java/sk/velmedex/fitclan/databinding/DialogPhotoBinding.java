/*
 * Binds the dialog_photo layout: a LinearLayout root with a title and two RelativeLayout buttons,
 * each paired with a TextView. It checks the same ids as DialogAskBinding except
 * dialog_alert_text, which this binding neither holds nor looks up. Both inflate variants end in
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read through the dialog_alert_title id, the same id the alert and ask dialogs use. The lookup
   * only searches this dialog's own tree.
   */
  @NonNull
  public final TextView dialogAlertTitle;

  @NonNull
  public final RelativeLayout negativeButton;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final RelativeLayout positiveButton;

  @NonNull
  public final TextView positiveText;

  private DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAlertTitle,
      @NonNull RelativeLayout negativeButton, @NonNull TextView negativeText,
      @NonNull RelativeLayout positiveButton, @NonNull TextView positiveText) {
    // Only stores the views; bind has already ensured none of them is null.
    this.rootView = rootView;
    this.dialogAlertTitle = dialogAlertTitle;
    this.negativeButton = negativeButton;
    this.negativeText = negativeText;
    this.positiveButton = positiveButton;
    this.positiveText = positiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. The view is added as the parent's last
    // child just below, and only for a true attachToParent with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is title, negative button, negative text, positive button, positive text. For
    // example, with the positive pair both missing, id stops at R.id.positive_button.
    missingId: {
      id = R.id.dialog_alert_title;
      TextView dialogAlertTitle = rootView.findViewById(id);
      if (dialogAlertTitle == null) {
        break missingId;
      }

      id = R.id.negative_button;
      RelativeLayout negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.negative_text;
      TextView negativeText = rootView.findViewById(id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.positive_button;
      RelativeLayout positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.positive_text;
      TextView positiveText = rootView.findViewById(id);
      if (positiveText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogPhotoBinding((LinearLayout) rootView, dialogAlertTitle, negativeButton,
          negativeText, positiveButton, positiveText);
    }
    // The numeric id becomes a package:id/entry name, so the message points to the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
