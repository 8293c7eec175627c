/*
 * Binds the add-run screen's layout, rooted in a LinearLayout, to typed references for seven
 * required children. These include two text-entry fields, distance and duration. inflate creates
 * the tree and passes it to bind. bind finds each child by ID in field order and builds the holder
 * only if all of them are present. Otherwise it throws an exception naming the first missing ID.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.edittext.EditText;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class ActivityAddRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText distance;

  @NonNull
  public final EditText duration;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout save;

  /**
   * Only bind calls this constructor, after every argument has been checked for null.
   */
  private ActivityAddRunBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView comment, @NonNull LinearLayout content, @NonNull EditText distance,
      @NonNull EditText duration, @NonNull RelativeLayout header, @NonNull RelativeLayout save) {
    this.rootView = rootView;
    this.back = back;
    this.comment = comment;
    this.content = content;
    this.distance = distance;
    this.duration = duration;
    this.header = header;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent. Nothing is attached until the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to parent only on request. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRunBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. Breaking out of the labeled block therefore leaves it
    // naming the child that was not found, and the remaining lookups are skipped.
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

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.distance;
      EditText distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      // The lookups are typed. A view carrying this ID but of another class throws
      // ClassCastException on assignment, not the missing-view error.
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

      // The root is cast to LinearLayout only here, after all seven children were found.
      return new ActivityAddRunBinding((LinearLayout) rootView, back, comment, content, distance,
          duration, header, save);
    }
    // Worked case: if content is absent, back and comment are found, and id stops at R.id.content.
    // The message then names content, and distance, duration, header and save are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
