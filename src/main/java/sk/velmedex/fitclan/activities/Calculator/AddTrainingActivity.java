/*
 * Collects a session of run, workout, box and jump-rope entries into a scrolling list and shows
 * their combined calories. Each add button first checks that the stored user has body parameters.
 * It then starts an input activity for a result under its own request code. onActivityResult turns
 * the returned extras into a calorie value and passes it to the matching add method. That method
 * inflates a row, adds the entry's share of daily BMR and updates the running totals. Views,
 * calories and BMR values are kept in three parallel lists at the same index, so a long-pressed
 * row can be removed and the totals rebuilt from what remains.
 */
package sk.velmedex.fitclan.activities.Calculator;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.objects.Box;
import sk.velmedex.fitclan.classes.objects.Exercise;
import sk.velmedex.fitclan.classes.objects.RopeType;

public class AddTrainingActivity extends BaseActivity {

    LinearLayout exerciseList;
    RelativeLayout summary;
    ImageView profile;
    TextView calories;
    RelativeLayout add_run_button;
    RelativeLayout add_workout;
    RelativeLayout add_box;
    TextView calculator_purpose;
    View divider;

    /**
     * Running totals shown in the summary. Each add method increases them, and removeItem
     * recomputes them from caloriesList and bmrList, so they match the list sums after every
     * change.
     */
    double calorieSum = 0;
    int bmrSum = 0;

    /**
     * Next id given to an inflated row. It starts at 0 and is incremented once per row, so every
     * row gets a distinct id, which removeItem uses to find that row's index in the parallel
     * lists.
     */
    int viewID = 0;

    /**
     * Overwritten with a fresh Exercise on every workout result (request 141).
     */
    Exercise exercise;

    /**
     * Parallel lists: index i in views, caloriesList and bmrList describes the same row. Each add
     * method appends one element to all three, and removeItem removes the same index from all
     * three.
     */
    List<View> views;
    List<Double> caloriesList;
    List<Integer> bmrList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_training);

        calories = findViewById(R.id.calories);
        exerciseList = findViewById(R.id.exercise_list);

        profile = findViewById(R.id.user_parametrs);

        views = new ArrayList<View>();
        caloriesList = new ArrayList<>();
        bmrList = new ArrayList<>();

        // Started without a request code, so coming back from the parameter screen adds no entry.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddTrainingActivity.this, UserParameterActivity.class);
                startActivity(intent);
            }
        });
        add_run_button = findViewById(R.id.add_run_button);
        add_run_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calories depend on the stored user's body parameters, so without them the input
                // screen is not opened and the alert is shown instead. Request code 131 routes the
                // result to the run branch of onActivityResult.
                if (getStoredUser().hasBodyParams()) {
                    Intent intent = new Intent(AddTrainingActivity.this, AddRunActivity.class);
                    startActivityForResult(intent, 131);
                } else noParamsAlert();
            }
        });
        add_workout= findViewById(R.id.add_workout_button);
        add_workout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getStoredUser().hasBodyParams()) {
                    Intent intent = new Intent(AddTrainingActivity.this, AddWorkOutActivity.class);
                    startActivityForResult(intent, 141);
                } else noParamsAlert();
            }
        });

        add_box= findViewById(R.id.add_box_button);
        add_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStoredUser().hasBodyParams()) {
                    Intent intent = new Intent(AddTrainingActivity.this, AddBoxActivity.class);
                    startActivityForResult(intent, 151);
                } else noParamsAlert();
            }
        });

        findViewById(R.id.add_jump_rope).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStoredUser().hasBodyParams()) {
                    Intent intent = new Intent(AddTrainingActivity.this, AddJumpingRopeActivity.class);
                    startActivityForResult(intent, 161);
                } else noParamsAlert();
            }
        });

        summary = findViewById(R.id.summary);
        calculator_purpose = findViewById(R.id.calculator_purpose);

        setDrawer(findViewById(R.id.menu), false);

    }

	/**
	 * Adds run entry into list.
	 *
	 * @param distance
	 * @param time
	 */
    public void addRun(double distance, int time) {
        // Run calories are computed from the distance and the stored user; time only feeds the BMR
        // share further down.
        double caloriesDouble = new Exercise().runCalories(distance, getStoredUser());
        final View item = getLayoutInflater().inflate(R.layout.item_training, null);
        item.setId(viewID++);

        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeItem(v);
                return true;
            }
        });

        // Returning false leaves the touch unconsumed, so the long click that opens the remove
        // dialog still fires. This listener only tints the row while it is pressed; a cancelled
        // touch ends the press as a release does.
        item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    item.setBackgroundColor(getResources().getColor(R.color.light_gray));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    item.setBackgroundColor(getResources().getColor(R.color.basic_background));
                return false;
            }
        });

        TextView name = item.findViewById(R.id.type);
        name.setText(getString(R.string.run));

        TextView amount = item.findViewById(R.id.amount);
        // The distance is concatenated as a double, so a distance of 5 shows as "5.0 km".
        amount.setText(distance + " km");


        TextView tv_calories = item.findViewById(R.id.calories);
        // BMR share for the entry's minutes: daily BMR divided by 1440 minutes per day, times the
        // duration, rounded. For example, a BMR of 1800 and 30 minutes gives 1.25 × 30 = 37.5,
        // which rounds to 38.
        int bmr = (int) Math.round(((getStoredUser().bmr() / 1440.0) * time));
        // The row shows activity calories, the BMR share and their sum, with no decimals. For
        // example, 250.4 and 38 give "250 (+ 38 BMR) = 288 kCal".
        tv_calories.setText(String.format("%.0f", caloriesDouble) + " (+ " + bmr + " BMR) = " + String.format("%.0f", caloriesDouble + bmr) + " kCal");

        // The row is added to the layout and to all three lists in the same call, so the list
        // indices stay aligned with the rows.
        exerciseList.addView(item);
        calorieSum += caloriesDouble;
        bmrSum += bmr;
        caloriesList.add(caloriesDouble);
        bmrList.add(bmr);
        views.add(item);
    }
	/**
	 * Adds workout exercise entry into list.
	 *
	 * @param repeats
	 * @param series
	 * @param weight
	 * @param workOutCalories
	 * @param time
	 */
    public void addExcercise(int repeats, int series, double weight, double workOutCalories, String name, int time) {
        // Unlike addRun, the calories are computed by the caller and passed in; this method only
        // builds the row and updates the totals.
        final View item = getLayoutInflater().inflate(R.layout.item_training, null);
        item.setId(viewID++);
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeItem(v);
                return true;
            }
        });
        // Same pressed-row tint as the run row; returning false lets the long click still fire.
        item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    item.setBackgroundColor(getResources().getColor(R.color.light_gray));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    item.setBackgroundColor(getResources().getColor(R.color.basic_background));
                return false;
            }
        });

        TextView title = item.findViewById(R.id.type);
        title.setText(name);

        TextView amount = item.findViewById(R.id.amount);
        // Shown as series x repeats x weight, with the weight to one decimal, e.g. "3 x 10 x 42.5
        // kg".
        amount.setText(series + " x " + repeats + " x " + String.format("%.1f", weight) + " kg");

        TextView tv_calories = item.findViewById(R.id.calories);
        int bmr = (int) Math.round(((getStoredUser().bmr() / 1440.0) * time));
        tv_calories.setText(String.format("%.0f", workOutCalories) + " (+ " + bmr + " BMR) = " + String.format("%.0f", workOutCalories + bmr) + " kCal");

        exerciseList.addView(item);
        calorieSum += workOutCalories;
        bmrSum += bmr;
        caloriesList.add(workOutCalories);
        bmrList.add(bmr);
        views.add(item);
    }

    /**
     * Builds a row for a timed entry whose calories the caller has already computed. The amount
     * column shows the duration in minutes, and the BMR share uses the same minutes.
     */
    public void addBox(String name, int time, double calories) {
        final View item = getLayoutInflater().inflate(R.layout.item_training, null);
        item.setId(viewID++);
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeItem(v);
                return true;
            }
        });
        item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    item.setBackgroundColor(getResources().getColor(R.color.light_gray));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    item.setBackgroundColor(getResources().getColor(R.color.basic_background));
                return false;
            }
        });

        TextView title = item.findViewById(R.id.type);
        title.setText(name);

        TextView duration = item.findViewById(R.id.amount);
        duration.setText(time + " min");

        TextView tv_calories = item.findViewById(R.id.calories);
        int bmr = (int) Math.round(((getStoredUser().bmr() / 1440.0) * time));
        tv_calories.setText(String.format("%.0f", calories) + " (+ " + bmr + " BMR) = " + String.format("%.0f", calories + bmr) + " kCal");

        exerciseList.addView(item);
        calorieSum += calories;
        // The lists are appended in a different order than in addRun, but each still gets exactly
        // one element, so the indices line up.
        bmrList.add(bmr);
        bmrSum += bmr;
        caloriesList.add(calories);
        views.add(item);
    }

    /**
     * Same row building as addBox, except the title comes from the rope-type string and is drawn
     * smaller.
     */
    public void addJumpRope(String type, int time, double calories) {
        final View item = getLayoutInflater().inflate(R.layout.item_training, null);
        item.setId(viewID++);
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeItem(v);
                return true;
            }
        });
        item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    item.setBackgroundColor(getResources().getColor(R.color.light_gray));
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    item.setBackgroundColor(getResources().getColor(R.color.basic_background));
                return false;
            }
        });

        TextView title = item.findViewById(R.id.type);
        title.setText(type);
        // setTextSize takes scaled pixels, so the title is shrunk to 12 sp for this row type only.
        title.setTextSize(12);

        TextView duration = item.findViewById(R.id.amount);
        duration.setText(time + " min");

        TextView tv_calories = item.findViewById(R.id.calories);
        int bmr = (int) Math.round(((getStoredUser().bmr() / 1440.0) * time));
        tv_calories.setText(String.format("%.0f", calories) + " (+ " + bmr + " BMR) = " + String.format("%.0f", calories + bmr) + " kCal");

        exerciseList.addView(item);
        calorieSum += calories;
        bmrList.add(bmr);
        bmrSum += bmr;
        caloriesList.add(calories);
        views.add(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 131 && resultCode == RESULT_OK) {
            // Once an entry exists, the purpose text is hidden and the summary shown below is made
            // visible.
            calculator_purpose.setVisibility(View.GONE);
            addRun(data.getDoubleExtra("runDistance", 0),
                    data.getIntExtra("duration", 0));

            summary.setVisibility(View.VISIBLE);
            calculator_purpose.setVisibility(View.GONE);

            // The summary reads the running totals, which already include the entry addRun just
            // added.
            calories.setText(String.format("%.0f", calorieSum) + " (+ " + bmrSum + " BMR) = " + String.format("%.0f", (calorieSum + bmrSum)) + " kCal");
        }

        if (requestCode == 141 && resultCode == RESULT_OK) {
            calculator_purpose.setVisibility(View.GONE);
            // The extras are copied onto a fresh Exercise, and then workOutCalories is called on
            // it with the user, the exercise id and the "machine" extra.
            exercise = new Exercise();

            exercise.idExcercise = data.getIntExtra("workout", 0);
            exercise.series = data.getIntExtra("series", 0);
            exercise.repeats = data.getIntExtra("reps", 0);
            exercise.weight = data.getDoubleExtra("weight", 0);
            exercise.totalVolume = exercise.totalVolume(exercise.series, exercise.repeats, exercise.weight);
            exercise.duration = data.getIntExtra("duration", 0);

            double workOutCalories = exercise.workOutCalories(getStoredUser(), exercise.idExcercise, data.getIntExtra("machine", 0));

            // The row title comes from looking up the exercise id again through getExcerciseById.
            addExcercise((int) exercise.repeats, (int) exercise.series, exercise.weight, workOutCalories, exercise.getExcerciseById(exercise.idExcercise).name, exercise.duration);

            summary.setVisibility(View.VISIBLE);
            calculator_purpose.setVisibility(View.GONE);

            calories.setText(String.format("%.0f", calorieSum) + " (+ " + bmrSum + " BMR) = " + String.format("%.0f", (calorieSum + bmrSum)) + " kCal");
        }

        if (requestCode == 151 && resultCode == RESULT_OK) {
            calculator_purpose.setVisibility(View.GONE);
            // The "id" extra serves two purposes: it is the box type passed to boxCalories, and it
            // is the index into Box.getBoxTypes() for the row title.
            double caloriesDouble = new Box().boxCalories(getStoredUser(), data.getIntExtra("id", 0), data.getIntExtra("duration", 0));

            addBox(Box.getBoxTypes().get(data.getIntExtra("id", 0)).name, data.getIntExtra("duration", 0), caloriesDouble);

            summary.setVisibility(View.VISIBLE);
            calories.setText(String.format("%.0f", calorieSum) + " (+ " + bmrSum + " BMR) = " + String.format("%.0f", (calorieSum + bmrSum)) + " kCal");
        }

        if (requestCode == 161 && resultCode == RESULT_OK) {
            calculator_purpose.setVisibility(View.GONE);
            RopeType ropeType = new RopeType();

            // The gender flag is true only when gender is 1.
            double totalRopeCalories = ropeType.calculateKcal(data.getDoubleExtra("met", 0),
                    data.getIntExtra("duration", 0),
                    getStoredUser().weight,
                    getStoredUser().gender == 1);

            // The "index" extra picks the title from getRopeTypesStrings(), while the calories
            // were computed from the "met" extra, the duration and the user's weight.
            addJumpRope(ropeType.getRopeTypesStrings().get(data.getIntExtra("index", 0)), data.getIntExtra("duration", 0), totalRopeCalories);

            summary.setVisibility(View.VISIBLE);
            calories.setText(String.format("%.0f", calorieSum) + " (+ " + bmrSum + " BMR) = " + String.format("%.0f", (calorieSum + bmrSum)) + " kCal");
        }
    }

    /**
     * Shown when body parameters are missing. Its single button leads the user to
     * UserParameterActivity.
     */
    public void noParamsAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);

        TextView title = dialog.findViewById(R.id.dialog_alert_title);
        title.setText(getString(R.string.warning));

        TextView text = dialog.findViewById(R.id.dialog_alert_text);
        text.setText(getString(R.string.no_paramas));

        dialog.findViewById(R.id.dialog_alert_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets this activity's result to OK for any caller that started it for a result,
                // before opening the parameter screen.
                setResult(RESULT_OK);
                Intent intent = new Intent(AddTrainingActivity.this, UserParameterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Not cancelable, so back presses and outside touches do not close it; the only way out is
        // the button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks for confirmation before removing the long-pressed row passed in as view. Nothing
     * changes until the positive button is pressed.
     */
    public void removeItem(final View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ask);

        TextView title = dialog.findViewById(R.id.dialog_alert_title);
        title.setText(getString(R.string.remove_activity));

        TextView text = dialog.findViewById(R.id.dialog_alert_text);
        text.setText(getString(R.string.remove_activity_text));

        // Declining only closes the dialog; the row, the lists and the totals stay as they were.
        dialog.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instead of subtracting the row's values, the totals are zeroed and then rebuilt
                // from the lists once the row's entries are removed.
                exerciseList.removeView(view);
                calorieSum = 0;
                bmrSum = 0;
                // Row ids are distinct, so at most one index matches, and that same index is
                // removed from all three lists to keep them aligned.
                for (int i = 0; i < views.size(); i++)
                    if (view.getId() == views.get(i).getId()) {
                        views.remove(i);
                        caloriesList.remove(i);
                        bmrList.remove(i);
                    }
                // Sums what remains. For example, rows (250, 38), (100, 20) and (80, 12) with the
                // middle one removed give 330 calories and 50 BMR.
                for (int i = 0; i < caloriesList.size(); i++) {
                    calorieSum += caloriesList.get(i);
                    bmrSum += bmrList.get(i);
                }
                calories.setText(String.format("%.0f", calorieSum) + " (+ " + bmrSum + " BMR) = " + String.format("%.0f", (calorieSum + bmrSum)) + " kCal");
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }
}
