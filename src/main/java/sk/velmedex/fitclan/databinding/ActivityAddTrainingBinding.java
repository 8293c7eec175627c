/*
 * Binds the add-training screen's layout to typed references for seventeen views. The root is a
 * CustomDrawerLayout, and sixteen children are found by ID. inflate creates the tree and passes it
 * to bind. bind looks up the children in field order, except that drawerLayout is taken from the
 * root by a cast partway through. The holder is built only once every lookup succeeds. Otherwise a
 * NullPointerException names the first ID that was not found. The root is passed to the
 * constructor twice, as rootView and as drawerLayout, so getRoot and the drawerLayout field refer
 * to the same view.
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

import com.google.android.material.navigation.NavigationView;
import com.neopixl.pixlui.components.textview.TextView;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.views.CustomDrawerLayout;

public final class ActivityAddTrainingBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot already typed as CustomDrawerLayout.
   */
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final RelativeLayout addBoxButton;

  @NonNull
  public final RelativeLayout addJumpRope;

  @NonNull
  public final RelativeLayout addRunButton;

  @NonNull
  public final RelativeLayout addWorkoutButton;

  @NonNull
  public final TextView calculatorPurpose;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final TextView comment;

  /**
   * Holds the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout exerciseList;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NavigationView navViewLeft;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout summary;

  @NonNull
  public final ImageView userParametrs;

  /**
   * Takes eighteen arguments: the root followed by the seventeen public fields in declaration
   * order. Only bind calls it, and only after checking them all.
   */
  private ActivityAddTrainingBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull RelativeLayout addBoxButton, @NonNull RelativeLayout addJumpRope,
      @NonNull RelativeLayout addRunButton, @NonNull RelativeLayout addWorkoutButton,
      @NonNull TextView calculatorPurpose, @NonNull TextView calories,
      @NonNull TextView caloriesTitle, @NonNull TextView comment,
      @NonNull CustomDrawerLayout drawerLayout, @NonNull LinearLayout exerciseList,
      @NonNull RelativeLayout header, @NonNull LinearLayout mainLayout, @NonNull ImageView menu,
      @NonNull NavigationView navViewLeft, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout summary, @NonNull ImageView userParametrs) {
    this.rootView = rootView;
    this.addBoxButton = addBoxButton;
    this.addJumpRope = addJumpRope;
    this.addRunButton = addRunButton;
    this.addWorkoutButton = addWorkoutButton;
    this.calculatorPurpose = calculatorPurpose;
    this.calories = calories;
    this.caloriesTitle = caloriesTitle;
    this.comment = comment;
    this.drawerLayout = drawerLayout;
    this.exerciseList = exerciseList;
    this.header = header;
    this.mainLayout = mainLayout;
    this.menu = menu;
    this.navViewLeft = navViewLeft;
    this.scrollView = scrollView;
    this.summary = summary;
    this.userParametrs = userParametrs;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree. The caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is done manually below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTrainingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives an early exit. Each lookup records its ID in id first, so breaking
    // out leaves id on the missing view. findViewById searches the root and all descendants, so a
    // matching ID at any depth satisfies a lookup.
    missingId: {
      id = R.id.add_box_button;
      RelativeLayout addBoxButton = rootView.findViewById(id);
      if (addBoxButton == null) {
        break missingId;
      }

      id = R.id.add_jump_rope;
      RelativeLayout addJumpRope = rootView.findViewById(id);
      if (addJumpRope == null) {
        break missingId;
      }

      id = R.id.add_run_button;
      RelativeLayout addRunButton = rootView.findViewById(id);
      if (addRunButton == null) {
        break missingId;
      }

      id = R.id.add_workout_button;
      RelativeLayout addWorkoutButton = rootView.findViewById(id);
      if (addWorkoutButton == null) {
        break missingId;
      }

      // Each typed assignment casts the found view. A view with this ID but of another class
      // throws ClassCastException here instead of the missing-view message.
      id = R.id.calculator_purpose;
      TextView calculatorPurpose = rootView.findViewById(id);
      if (calculatorPurpose == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = rootView.findViewById(id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.calories_title;
      TextView caloriesTitle = rootView.findViewById(id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      // Reached after the first eight lookups succeed. The cast does no lookup, so if the root is
      // not a CustomDrawerLayout it throws ClassCastException before exercise_list and the rest
      // are checked.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.exercise_list;
      LinearLayout exerciseList = rootView.findViewById(id);
      if (exerciseList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = rootView.findViewById(id);
      if (navViewLeft == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summary;
      RelativeLayout summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.user_parametrs;
      ImageView userParametrs = rootView.findViewById(id);
      if (userParametrs == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups found a view. The root is cast again for the rootView
      // argument, and the earlier cast has already ensured this one succeeds.
      return new ActivityAddTrainingBinding((CustomDrawerLayout) rootView, addBoxButton,
          addJumpRope, addRunButton, addWorkoutButton, calculatorPurpose, calories, caloriesTitle,
          comment, drawerLayout, exerciseList, header, mainLayout, menu, navViewLeft, scrollView,
          summary, userParametrs);
    }
    // Worked case: a layout lacking summary passes fourteen lookups, from add_box_button to
    // scrollView. The fifteenth breaks with id equal to R.id.summary, so the message ends with a
    // name of the form package:id/summary, and user_parametrs is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
