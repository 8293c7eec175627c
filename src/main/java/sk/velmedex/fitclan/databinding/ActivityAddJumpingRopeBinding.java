/*
 * Binds the jumping-rope entry screen's layout to typed view references. The root is a
 * RelativeLayout, and eight required children are found by ID. inflate creates the tree and hands
 * it to bind. bind checks each child in turn and either builds the holder or throws, naming the
 * first missing ID. The fields are final and set once in the private constructor, so an instance
 * always reflects the tree it was bound from.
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

public final class ActivityAddJumpingRopeBinding implements ViewBinding {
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
  public final TextView jumpType;

  /**
   * Found by ID like the other children, so it is held separately from the private root reference.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final ScrollView scrollView;

  private ActivityAddJumpingRopeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView comment, @NonNull EditText duration, @NonNull RelativeLayout header,
      @NonNull TextView jumpType, @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout save,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.back = back;
    this.comment = comment;
    this.duration = duration;
    this.header = header;
    this.jumpType = jumpType;
    this.mainLayout = mainLayout;
    this.save = save;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddJumpingRopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. The caller attaches the result of getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddJumpingRopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied. Attaching is done by hand so
    // it can be skipped. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_jumping_rope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddJumpingRopeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before calling findViewById, so a break leaves id on the
    // missing view. findViewById searches the root and all its descendants, so a matching ID
    // anywhere in the tree satisfies a lookup.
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

      // Assigning to a typed local casts the found view. A view with this ID but a different type
      // throws ClassCastException here, not the missing-view message.
      id = R.id.jumpType;
      TextView jumpType = rootView.findViewById(id);
      if (jumpType == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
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

      // Reached only when all eight lookups found a view. The root is cast to RelativeLayout at
      // this point.
      return new ActivityAddJumpingRopeBinding((RelativeLayout) rootView, back, comment, duration,
          header, jumpType, mainLayout, save, scrollView);
    }
    // Worked case: a layout without jumpType passes back, comment, duration and header. It then
    // breaks with id equal to R.id.jumpType, so the message names jumpType, and mainLayout, save
    // and scrollView are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
