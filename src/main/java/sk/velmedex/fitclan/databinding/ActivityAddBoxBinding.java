/*
 * Binds the add-box screen's layout, whose root is a RelativeLayout, to typed references for its
 * seven required children. The inflate overloads create the view tree, and bind then looks each
 * child up by ID. The first child that is absent ends binding with a NullPointerException naming
 * that ID. An instance exists only once every lookup has succeeded, so callers can use all fields
 * without null checks.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.edittext.EditText;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class ActivityAddBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView comment;

  @NonNull
  public final EditText duration;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the only way to obtain an instance. That keeps the non-null guarantee on
   * every field.
   */
  private ActivityAddBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView comment, @NonNull EditText duration, @NonNull RelativeLayout header,
      @NonNull RelativeLayout save, @NonNull ScrollView scrollView, @NonNull TextView type) {
    this.rootView = rootView;
    this.back = back;
    this.comment = comment;
    this.duration = duration;
    this.header = header;
    this.save = save;
    this.scrollView = scrollView;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one first records its ID in id. Breaking out of this
    // block leaves id naming the view that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed. A root of the wrong type
      // therefore shows up as ClassCastException only when every child exists.
      return new ActivityAddBoxBinding((RelativeLayout) rootView, back, comment, duration, header,
          save, scrollView, type);
    }
    // Worked case: if duration is missing, back and comment are found first. id then equals
    // R.id.duration, the message names duration, and header, save, scrollView and type are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
