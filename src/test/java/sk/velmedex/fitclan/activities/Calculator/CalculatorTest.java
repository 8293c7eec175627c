/*
 * Exercises the calculator screens against a signed-in AppRule. bodyParams writes a known body
 * into the stored user. add opens an add screen from AddTrainingActivity, using the very intent
 * the calculator started. pick and click fill the screen's pickers and fields, and save hands its
 * result intent back through receiveResult, because the two activities are launched separately.
 * Expected calories are recomputed with the same Exercise, Box and User methods the app uses, plus
 * share for the BMR portion. The UserParameterActivity tests check the shown BMR, the stored user
 * and the backend's auth/me record.
 */
package sk.velmedex.fitclan.activities.Calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;
import static sk.velmedex.fitclan.AppRule.toast;
import static sk.velmedex.fitclan.AppRule.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.objects.Box;
import sk.velmedex.fitclan.classes.objects.Exercise;
import sk.velmedex.fitclan.classes.objects.User;

/** The calorie calculator's screens and the body parameters. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    /** Body parameters as UserParameterActivity stores them: 30 years, 180 cm, 80 kg, 20 % fat, a man. */
    static User bodyParams(boolean athlete) {
        // The stored user comes from the signed-in rule. Without it, getString returns null, Gson
        // yields null, and the field writes below throw.
        User user = new Gson().fromJson(AppRule.app().getSharedPreferences("Fitclan", 0).getString("user", null), User.class);
        user.age = 30;
        user.height = 180;
        user.weight = 80;
        user.fat = 20.0;
        user.gender = 1;
        user.activeAthlete = athlete;
        // commit writes synchronously, so activities launched afterwards read these values.
        AppRule.app().getSharedPreferences("Fitclan", 0).edit().putString("user", new Gson().toJson(user)).commit();
        return user;
    }

    /** Chooses an item in the open picker and confirms it, as a person taps them. */
    static void pick(Activity activity, int index) {
        View content = activity.findViewById(android.R.id.content);
        WheelView wheel = content.findViewById(R.id.options1);
        // The wheel is looked up under the activity's content view, where the open picker's views
        // are found. Clicking an item view selects that index.
        wheel.performItemClick(wheel.getAdapter().getView(index, null, wheel), index, index);
        // Confirming with btnSubmit hands the selected index to the screen.
        click(content.findViewById(R.id.btnSubmit));
    }

    /** Opens an add screen from the calculator, fills it, and hands its result back. */
    static <T extends Activity> T add(AddTrainingActivity training, int button, Class<T> screen) {
        click(training.findViewById(button));
        // Launching the screen with the intent the calculator asked to start keeps whatever extras
        // the calculator put into it.
        Intent open = started(training);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return AppRule.launch(screen, open);
    }

    /** Saves the filled screen: it first asks for the minutes, then hands its row to the calculator. */
    static void save(AddTrainingActivity training, Activity screen, String minutes) {
        // The first save is expected to stop with the minutes prompt, so the duration field must
        // be empty when save is called.
        click(screen.findViewById(R.id.save));
        assertEquals(screen.getString(R.string.please_set_mins), toast());
        type(screen.findViewById(R.id.duration), minutes);
        click(screen.findViewById(R.id.save));
        // The screen's result intent is delivered to the calculator by hand, as the answer to the
        // intent the screen was launched with.
        shadowOf(training).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    static String row(AddTrainingActivity training, int index) {
        return texts(((LinearLayout) training.findViewById(R.id.exercise_list)).getChildAt(index));
    }

    /**
     * Rounds the BMR portion of a workout: the daily BMR spread over the 1440 minutes of a day,
     * times the minutes. For a BMR of 1870 and 30 minutes, that is 38.96, which rounds to 39.
     */
    static long share(User user, int minutes) {
        return Math.round(user.bmr() / 1440.0 * minutes);
    }

    @Test
    public void withoutBodyParametersTheAddButtonsAskForThem() {
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        // Without stored body parameters, an add button shows an alert instead of opening its
        // screen.
        click(training.findViewById(R.id.add_run_button));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(texts(alert.getWindow().getDecorView()).contains(training.getString(R.string.no_paramas)));
        click(alert.findViewById(R.id.dialog_alert_button));
        assertEquals(UserParameterActivity.class.getName(), started(training).getComponent().getClassName());
        // The parameter button opens UserParameterActivity directly, with no alert.
        click(training.findViewById(R.id.user_parametrs));
        assertEquals(UserParameterActivity.class.getName(), started(training).getComponent().getClassName());
    }

    @Test
    public void aRunAddsItsRowAndTheSummary() {
        User user = bodyParams(false);
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        AddRunActivity run = add(training, R.id.add_run_button, AddRunActivity.class);
        click(run.findViewById(R.id.save));
        assertEquals(run.getString(R.string.no_distance), toast());
        // A lone point is not a distance, even with minutes given, and the screen stays open.
        type(run.findViewById(R.id.distance), ".");
        type(run.findViewById(R.id.duration), "30");
        click(run.findViewById(R.id.save));
        assertEquals(run.getString(R.string.no_distance), toast());
        assertFalse(run.isFinishing());
        // Clears the minutes so that save meets the minutes prompt first.
        type(run.findViewById(R.id.duration), "");
        // a decimal comma, as a Slovak keyboard writes it
        type(run.findViewById(R.id.distance), "5,5");
        save(training, run, "30");
        // The expected row follows the app's format: name, distance written with a point, a blank
        // line, then kcal, BMR share and their sum. With one row, the summary equals that sum
        // line.
        long kcal = Math.round(new Exercise().runCalories(5.5, user));
        String line = kcal + " (+ " + share(user, 30) + " BMR) = " + (kcal + share(user, 30)) + " kCal";
        assertEquals(training.getString(R.string.run) + "\n5.5 km\n\n" + line + "\n", row(training, 0));
        assertEquals(line, ((TextView) training.findViewById(R.id.calories)).getText().toString());
    }

    @Test
    public void aMachineWorkoutUsesTheBrandAndTheSavedBody() {
        User user = bodyParams(false);
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        AddWorkOutActivity workout = add(training, R.id.add_workout_button, AddWorkOutActivity.class);
        click(workout.findViewById(R.id.save));
        assertEquals(workout.getString(R.string.no_machine), toast());
        click(workout.findViewById(R.id.machine));
        // Brand index 1, then workout index 0; the next assertions pin the brand label and the
        // picture this pair must show.
        pick(workout, 1);
        click(workout.findViewById(R.id.workout));
        pick(workout, 0);
        assertEquals("Panatta", ((TextView) workout.findViewById(R.id.machine)).getText().toString());
        assertEquals(R.drawable.excercise_2_1, shadowOf(((ImageView) workout.findViewById(R.id.machine_image)).getDrawable()).getCreatedFromResId());
        type(workout.findViewById(R.id.series), "3");
        type(workout.findViewById(R.id.repeats), "10");
        type(workout.findViewById(R.id.weight), "50");
        save(training, workout, "20");
        Exercise legpress = new Exercise();
        // The expected calories use the app's own volume and calorie methods, so the test checks
        // how the screen wires its inputs, not the formula itself.
        legpress.totalVolume = legpress.totalVolume(3, 10, 50);
        double kcal = legpress.workOutCalories(user, 1, 2);
        assertTrue(row(training, 0).contains(String.format("%.0f", kcal) + " (+ " + share(user, 20) + " BMR)"));
        // The weight is shown with one decimal, so 50 typed becomes 50.0 kg.
        assertTrue(row(training, 0).contains("3 x 10 x 50.0 kg"));
    }

    @Test
    public void martialArtsUseTheTypeAndTheMinutes() {
        User user = bodyParams(false);
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        AddBoxActivity box = add(training, R.id.add_box_button, AddBoxActivity.class);
        click(box.findViewById(R.id.save));
        assertEquals(box.getString(R.string.please_pick_type), toast());
        click(box.findViewById(R.id.type));
        // Index 0 is the first of Box.getBoxTypes(), whose name must open the row.
        pick(box, 0);
        save(training, box, "30");
        long kcal = Math.round(new Box().boxCalories(user, 0, 30));
        assertTrue(row(training, 0).startsWith(Box.getBoxTypes().get(0).name));
        assertTrue(row(training, 0).contains(kcal + " (+ " + share(user, 30) + " BMR) = " + (kcal + share(user, 30)) + " kCal"));
    }

    @Test
    public void jumpRopeUsesThePaceAndTheSavedWeight() {
        User user = bodyParams(false);
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        AddJumpingRopeActivity rope = add(training, R.id.add_jump_rope, AddJumpingRopeActivity.class);
        click(rope.findViewById(R.id.save));
        assertEquals(rope.getString(R.string.please_pick_type), toast());
        click(rope.findViewById(R.id.jumpType));
        // Index 1 picks the pace whose MET gives the 165 kcal worked out below.
        pick(rope, 1);
        save(training, rope, "10");
        // 11.8 MET x 80 kg x 3.5 / 200 x 10 min
        assertTrue(row(training, 0), row(training, 0).contains("165 (+ " + share(user, 10) + " BMR)"));
    }

    @Test
    public void aLongPressRemovesARowAndItsSums() {
        bodyParams(false);
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        // Two rows are added without the add screen. The second argument is the minutes, as the
        // 144-minute case later shows.
        training.addRun(5, 30);
        training.addRun(2, 10);
        LinearLayout rows = training.findViewById(R.id.exercise_list);
        // The second row's text is kept before the removal. Once the first row is gone, the
        // summary must equal this row's sum line.
        String second = row(training, 1);
        // a press that ends in a cancel, as when the list scrolls, untints the row
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        rows.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals(training.getColor(R.color.basic_background), ((ColorDrawable) rows.getChildAt(0).getBackground()).getColor());
        // A long press asks before removing, and confirming with the positive button deletes the
        // row.
        rows.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(training.getString(R.string.remove_activity)));
        click(ask.findViewById(R.id.positive_button));
        assertEquals(1, rows.getChildCount());
        assertTrue(second.endsWith(((TextView) training.findViewById(R.id.calories)).getText() + "\n"));
    }

    @Test
    public void theDefaultsShownAreSavedAndUsedByTheCalculator() {
        UserParameterActivity params = AppRule.launch(UserParameterActivity.class);
        // Saving before a gender is chosen is refused with a toast.
        click(params.findViewById(R.id.save));
        assertEquals(params.getString(R.string.no_gender), toast());
        click(params.findViewById(R.id.gender));
        pick(params, 1);
        // 24.8 x the default 75 kg + 10
        assertEquals("1870 " + params.getString(R.string.kcla_per_day), ((TextView) params.findViewById(R.id.bmr)).getText().toString());
        click(params.findViewById(R.id.save));
        // The stored user gains body parameters only after the save has gone through, so the test
        // waits for it.
        await(() -> params.getStoredUser().hasBodyParams());
        assertTrue(params.isFinishing());
        // The result extra tells the caller that the parameters changed.
        assertTrue(shadowOf(params).getResultIntent().getBooleanExtra("changed", false));
        // The backend's auth/me record must hold the same BMR the screen showed.
        assertEquals(1870, app.api("auth/me").get("bmr").getAsInt());
        AddTrainingActivity training = AppRule.launch(AddTrainingActivity.class);
        click(training.findViewById(R.id.add_run_button));
        assertEquals(AddRunActivity.class.getName(), started(training).getComponent().getClassName());
        training.addRun(5, 144);
        // 1870 / 1440 x 144 = 187 exactly, so the calculator uses the BMR just saved.
        assertTrue(row(training, 0).contains("(+ 187 BMR)"));
    }

    @Test
    public void pickedBodyParametersChangeTheBmrAndAreSaved() {
        UserParameterActivity params = AppRule.launch(UserParameterActivity.class);
        click(params.findViewById(R.id.weight));
        // The weight wheel starts at 40 kg, so index 40 picks 80 kg, which the backend records
        // later.
        pick(params, 80 - 40);
        click(params.findViewById(R.id.gender));
        pick(params, 1);
        // The same formula with 80 kg gives 24.8 x 80 + 10 = 1994.
        assertEquals("1994 " + params.getString(R.string.kcla_per_day), ((TextView) params.findViewById(R.id.bmr)).getText().toString());
        click(params.findViewById(R.id.fat));
        // 5.0 to 50.0 in tenths
        assertEquals(451, ((WheelView) params.findViewById(android.R.id.content).findViewById(R.id.options1)).getAdapter().getCount());
        // Index 150 in tenths from 5.0 is 5.0 + 15.0 = 20.0 % fat.
        pick(params, 150);
        click(params.findViewById(R.id.active_athlete));
        // Index 0 of the athlete picker sets the flag, as the stored user later shows. With this
        // fat and the flag, the shown BMR becomes 1941.
        pick(params, 0);
        assertEquals("1941 " + params.getString(R.string.kcla_per_day), ((TextView) params.findViewById(R.id.bmr)).getText().toString());
        click(params.findViewById(R.id.info));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("5-krát týždenne"));
        click(params.findViewById(R.id.save));
        await(() -> params.getStoredUser().hasBodyParams());
        assertEquals(80, app.api("auth/me").get("weight").getAsInt());
        assertTrue(params.getStoredUser().activeAthlete);
    }

    @Test
    public void savingKeepsTheAthleteFlag() {
        bodyParams(true);
        UserParameterActivity params = AppRule.launch(UserParameterActivity.class);
        // Saving with no field touched must still send the stored athlete flag, so both the
        // backend and the stored user keep it true.
        click(params.findViewById(R.id.save));
        await(() -> app.api("auth/me").get("weight").getAsInt() == 80);
        assertTrue(app.api("auth/me").get("activeAthlete").getAsBoolean());
        assertTrue(params.getStoredUser().activeAthlete);
    }

    @Test
    public void aSaveThatDoesNotReachTheServerKeepsTheScreen() {
        bodyParams(false);
        UserParameterActivity params = AppRule.launch(UserParameterActivity.class);
        // The server is stopped after the launch, so the screen loads normally but its save cannot
        // be delivered.
        app.backend.stop();
        click(params.findViewById(R.id.save));
        await(() -> params.getString(R.string.connection_failed).equals(toast()));
        assertFalse(params.isFinishing());
    }

    @Test
    public void reopeningTheGenderPickerKeepsTheShownGender() {
        User user = bodyParams(false);
        // Gender 2 is stored before the launch, so the screen opens showing female.
        user.gender = 2;
        AppRule.app().getSharedPreferences("Fitclan", 0).edit().putString("user", new Gson().toJson(user)).commit();
        UserParameterActivity params = AppRule.launch(UserParameterActivity.class);
        click(params.findViewById(R.id.gender));
        // Picks index 2, then reopens the picker and confirms without moving it. The label must
        // still read female, and gender 2 must be saved both locally and on the backend.
        pick(params, 2);
        click(params.findViewById(R.id.gender));
        click(params.findViewById(android.R.id.content).findViewById(R.id.btnSubmit));
        assertEquals(params.getString(R.string.female), ((TextView) params.findViewById(R.id.gender)).getText().toString());
        click(params.findViewById(R.id.save));
        await(() -> params.getStoredUser().gender == 2 && app.api("auth/me").get("gender").getAsInt() == 2);
    }
}
