/*
 * Binds the dialog_decimal_picker layout: a LinearLayout root holding two NumberPicker widgets,
 * found by id as decimalValue and intValue. bind looks up decimal_value first, then int_value, and
 * throws a NullPointerException naming whichever is missing first. Both inflate variants end in
 * bind.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.velmedex.fitclan.R;

public final class DialogDecimalPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the two pickers. It sets no range or value on them, so whoever uses it
   * must configure both.
   */
  @NonNull
  public final NumberPicker decimalValue;

  @NonNull
  public final NumberPicker intValue;

  private DialogDecimalPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker decimalValue, @NonNull NumberPicker intValue) {
    this.rootView = rootView;
    this.decimalValue = decimalValue;
    this.intValue = intValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecimalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecimalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the picker layout's own root is returned. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_decimal_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecimalPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If decimal_value is absent, the block is left before int_value is searched. In that case the
    // message names decimal_value even when both are missing.
    missingId: {
      id = R.id.decimal_value;
      NumberPicker decimalValue = rootView.findViewById(id);
      if (decimalValue == null) {
        break missingId;
      }

      id = R.id.int_value;
      NumberPicker intValue = rootView.findViewById(id);
      if (intValue == null) {
        break missingId;
      }

      // Reached with both pickers found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogDecimalPickerBinding((LinearLayout) rootView, decimalValue, intValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
