/*
 * Binds the add-workout screen's layout, rooted in a RelativeLayout, to typed references for
 * thirteen required children. Five of them are text-entry fields: duration, repeats, series,
 * weight and one more. inflate creates the tree and passes it to bind. bind looks up each child by
 * ID in field order. It builds the holder only if every child is found, and otherwise throws an
 * exception naming the first missing ID. Two different ImageView classes appear. machineImage uses
 * the pixlui one, written with its full name because the simple name ImageView already refers to
 * the android.widget class.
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

public final class ActivityAddWorkOutBinding implements ViewBinding {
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
  public final TextView machine;

  /**
   * The full name is needed because the import of android.widget.ImageView takes the simple name,
   * and back uses that class.
   */
  @NonNull
  public final com.neopixl.pixlui.components.imageview.ImageView machineImage;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText repeats;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText series;

  @NonNull
  public final EditText weight;

  @NonNull
  public final TextView workout;

  /**
   * Private, and called only by bind after all thirteen lookups succeed, so no field is ever null.
   */
  private ActivityAddWorkOutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView comment, @NonNull EditText duration, @NonNull RelativeLayout header,
      @NonNull TextView machine,
      @NonNull com.neopixl.pixlui.components.imageview.ImageView machineImage,
      @NonNull RelativeLayout mainLayout, @NonNull EditText repeats,
      @NonNull RelativeLayout save, @NonNull ScrollView scrollView,
      @NonNull EditText series, @NonNull EditText weight, @NonNull TextView workout) {
    this.rootView = rootView;
    this.back = back;
    this.comment = comment;
    this.duration = duration;
    this.header = header;
    this.machine = machine;
    this.machineImage = machineImage;
    this.mainLayout = mainLayout;
    this.repeats = repeats;
    this.save = save;
    this.scrollView = scrollView;
    this.series = series;
    this.weight = weight;
    this.workout = workout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWorkOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWorkOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout params, then attaches if asked. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_work_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWorkOutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup. Breaking out therefore leaves id naming
    // the child that was not found, and later lookups are skipped.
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

      id = R.id.machine;
      TextView machine = rootView.findViewById(id);
      if (machine == null) {
        break missingId;
      }

      id = R.id.machine_image;
      // The typed assignment casts the found view. If the view with this ID is a plain
      // android.widget.ImageView rather than the pixlui class, it throws ClassCastException here,
      // not the missing-view message.
      com.neopixl.pixlui.components.imageview.ImageView machineImage = rootView.findViewById(id);
      if (machineImage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.repeats;
      EditText repeats = rootView.findViewById(id);
      if (repeats == null) {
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

      id = R.id.series;
      EditText series = rootView.findViewById(id);
      if (series == null) {
        break missingId;
      }

      id = R.id.weight;
      EditText weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.workout;
      TextView workout = rootView.findViewById(id);
      if (workout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all thirteen children have been found.
      return new ActivityAddWorkOutBinding((RelativeLayout) rootView, back, comment, duration,
          header, machine, machineImage, mainLayout, repeats, save, scrollView, series, weight,
          workout);
    }
    // Worked case: if weight is absent, the first eleven lookups succeed. The twelfth breaks with
    // id equal to R.id.weight, the message names weight, and workout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
