/*
 * Binds the activity_user_parameter layout by finding eighteen views by id under a LinearLayout
 * root and holding them as final public fields. Both inflate variants route through bind. bind
 * checks the ids in declaration order and either calls the private constructor with all eighteen
 * views or throws a NullPointerException naming the first id it could not find. Once built, the
 * fields never change, and the binding holds no other state.
 */
package sk.velmedex.fitclan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;

public final class ActivityUserParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeAthlete;

  @NonNull
  public final RelativeLayout activeAthleteContainer;

  @NonNull
  public final TextView activeAthleteText;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bmr;

  @NonNull
  public final TextView bmrText;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView fat;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView height;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView weight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores them.
   */
  private ActivityUserParameterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeAthlete, @NonNull RelativeLayout activeAthleteContainer,
      @NonNull TextView activeAthleteText, @NonNull TextView age, @NonNull ImageView back,
      @NonNull TextView bmr, @NonNull TextView bmrText, @NonNull TextView comment,
      @NonNull LinearLayout contentLayout, @NonNull TextView fat, @NonNull TextView gender,
      @NonNull RelativeLayout header, @NonNull TextView height, @NonNull RelativeLayout info,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout save,
      @NonNull ScrollView scrollView, @NonNull TextView weight) {
    this.rootView = rootView;
    this.activeAthlete = activeAthlete;
    this.activeAthleteContainer = activeAthleteContainer;
    this.activeAthleteText = activeAthleteText;
    this.age = age;
    this.back = back;
    this.bmr = bmr;
    this.bmrText = bmrText;
    this.comment = comment;
    this.contentLayout = contentLayout;
    this.fat = fat;
    this.gender = gender;
    this.header = header;
    this.height = height;
    this.info = info;
    this.mainLayout = mainLayout;
    this.save = save;
    this.scrollView = scrollView;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root itself comes back. Any parent only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_user_parameter, parent, false);
    // Attaching needs a non-null parent. The root becomes the parent's last child and is then
    // bound like any other root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first failure. For example, if both age and weight are absent, the break
    // at age fires first, so the message names only age and weight is never searched.
    missingId: {
      id = R.id.active_athlete;
      TextView activeAthlete = rootView.findViewById(id);
      if (activeAthlete == null) {
        break missingId;
      }

      id = R.id.active_athlete_container;
      RelativeLayout activeAthleteContainer = rootView.findViewById(id);
      if (activeAthleteContainer == null) {
        break missingId;
      }

      id = R.id.active_athlete_text;
      TextView activeAthleteText = rootView.findViewById(id);
      if (activeAthleteText == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bmr;
      TextView bmr = rootView.findViewById(id);
      if (bmr == null) {
        break missingId;
      }

      // This id is spelled bmrText in camel case, unlike its neighbours. The layout must use
      // exactly that spelling, and an error message will show it as bmrText.
      id = R.id.bmrText;
      TextView bmrText = rootView.findViewById(id);
      if (bmrText == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fat;
      TextView fat = rootView.findViewById(id);
      if (fat == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = rootView.findViewById(id);
      if (info == null) {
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

      // Here the id is scroll_view, while the service layout's binding reads scrollView. Each
      // binding looks up the id exactly as its own layout spells it.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups have passed. Any other
      // root type throws ClassCastException at this point.
      return new ActivityUserParameterBinding((LinearLayout) rootView, activeAthlete,
          activeAthleteContainer, activeAthleteText, age, back, bmr, bmrText, comment,
          contentLayout, fat, gender, header, height, info, mainLayout, save, scrollView, weight);
    }
    // The numeric id is resolved to its package:id/entry name, so the thrown message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
