/*
 * Collects one workout entry and returns it to the screen that launched it. The user picks a
 * machine and an exercise from wheel pickers and types series, reps, weight and duration. Save
 * puts these values into the launching intent and finishes with RESULT_OK. Both pickers share one
 * picker field and write to the shared machineId and workoutId. Each pick updates an image whose
 * drawable name combines both ids. A back press closes an open picker before it leaves the screen.
 */
package sk.velmedex.fitclan.activities.Calculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.neopixl.pixlui.components.imageview.ImageView;

import java.util.ArrayList;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Brand;
import sk.velmedex.fitclan.classes.objects.Exercise;

public class AddWorkOutActivity extends BaseActivity{

    RelativeLayout save;

    TextView machine,workout;
    EditText series,repeats,weight,duration;

    ImageView machine_image;

    /**
     * Ids of the chosen machine and exercise, taken from the Exercise lists. Zero means nothing
     * has been chosen yet, and validateForm rejects zero.
     */
    int machineId=0,workoutId=0;
    /**
     * List positions of the last picks, passed back to the pickers so that reopening one starts at
     * the previous choice instead of the first item.
     */
    int machineOption = 0,workoutOption = 0;

    Intent intent;
    MyOptionsPickerView<String> singlePicker;

    /**
     * Id of the wheel view, recorded when a picker is shown and compared in onBackPressed.
     */
    int singlePickerID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_out);
        setUpLayout();
        // The starting intent is kept and reused as the result intent, so the saved values are
        // added to whatever extras it arrived with.
        intent = getIntent();
    }

    public void setUpLayout(){
        machine = findViewById(R.id.machine);
        workout = findViewById(R.id.workout);
        series = findViewById(R.id.series);
        repeats = findViewById(R.id.repeats);
        weight = findViewById(R.id.weight);
        save = findViewById(R.id.save);
        duration = findViewById(R.id.duration);
        machine_image = findViewById(R.id.machine_image);

        machine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machinePickerView(machineOption, machine, getString(R.string.machine));
            }
        });

        workout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workoutPickerView(workoutOption, workout, getString(R.string.work_out));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing runs only after validateForm passes. That check covers only empty
                // fields, so the numeric parsing depends on what the fields let the user type.
                if(validateForm()) {
                    intent.putExtra("machine", machineId);
                    intent.putExtra("workout", workoutId);
                    intent.putExtra("series", Integer.parseInt(series.getText().toString()));
                    intent.putExtra("reps", Integer.parseInt(repeats.getText().toString()));
                    intent.putExtra("weight", Double.parseDouble(weight.getText().toString()));
                    intent.putExtra("duration", Integer.parseInt(duration.getText().toString()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Builds the exercise picker from a fresh Exercise instance. The items list is filled in the
     * same order as getExercises(), so a wheel position indexes both lists alike.
     */
    public void workoutPickerView(int option, final TextView tv, String title){
        singlePicker = new MyOptionsPickerView<>(this);
        final Exercise ex = new Exercise();

        final ArrayList<String> items = new ArrayList<>();

        for(int i = 0;i< ex.getExercises().size();i++) {
            items.add(ex.getExercises().get(i).name);
        }

        singlePicker.setPicker(items);
        singlePicker.setCustomFont(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((WheelView)singlePicker.getWheelOptions().getView().findViewById(R.id.options1)).setTextSize(17f);
        ((Button)singlePicker.getBtnSubmit()).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((Button)singlePicker.getBtnSubmit()).setTextSize(17f);
        ((Button)singlePicker.getBtnCancel()).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((Button)singlePicker.getBtnCancel()).setTextSize(17f);
        ((TextView)singlePicker.findViewById(R.id.tvTitle)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Bold.ttf"));
        ((TextView)singlePicker.findViewById(R.id.tvTitle)).setTextSize(20f);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(false);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);

        // Preselects the stored position; on the first open this is 0, the first exercise.
        singlePicker.setSelectOptions(option);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int options1, int options2) {
                tv.setText(items.get(position));
                // Uses the same position in getExercises(), which only works because items was
                // built index for index from that list.
                workoutId =  ex.getExercises().get(position).idExcercise;
                workoutOption = position;

                // The image becomes visible even when the exercise id is 0. In that case it keeps
                // whatever image it already showed.
                machine_image.setVisibility(View.VISIBLE);

                // Only a real exercise id changes the image. For example, machine 3 and exercise 7
                // give the name "excercise_3_7", which Helper.getResId resolves to a drawable id.
                // If no machine has been chosen yet, the name is "excercise_0_7".
                if(workoutId != 0){
                    String mDrawableName = "excercise_"+machineId+"_"+workoutId;
                    machine_image.setImageResource(Helper.getResId(mDrawableName,getApplicationContext()));
                    machine_image.setVisibility(View.VISIBLE);
                }
            }
        });
        singlePicker.getWheelOptions().setOption1SelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        singlePicker.show();
        // Looks up the wheel view from the activity's content view and stores its id.
        // onBackPressed repeats the same lookup to tell whether the picker is on screen.
        singlePickerID = findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Same setup as workoutPickerView, but over getBrands(). The picked brand's id becomes
     * machineId, and its position becomes machineOption.
     */
    public void machinePickerView(int option, final TextView tv, String title){
        singlePicker = new MyOptionsPickerView<>(this);
        final Exercise ex = new Exercise();

        final ArrayList<String> items = new ArrayList<>();

        for(int i = 0;i< ex.getBrands().size();i++) {
            items.add(ex.getBrands().get(i).name);
        }

        singlePicker.setPicker(items);
        singlePicker.setCustomFont(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((WheelView)singlePicker.getWheelOptions().getView().findViewById(R.id.options1)).setTextSize(17f);
        ((Button)singlePicker.getBtnSubmit()).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((Button)singlePicker.getBtnSubmit()).setTextSize(17f);
        ((Button)singlePicker.getBtnCancel()).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Regular.ttf"));
        ((Button)singlePicker.getBtnCancel()).setTextSize(17f);
        ((TextView)singlePicker.findViewById(R.id.tvTitle)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Montserrat-Bold.ttf"));
        ((TextView)singlePicker.findViewById(R.id.tvTitle)).setTextSize(20f);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(false);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);

        singlePicker.setSelectOptions(option);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int options1, int options2) {
                tv.setText(items.get(position));
                machineId =  ex.getBrands().get(position).id;
                machineOption = position;

                // Unlike the exercise picker, this always refreshes the image, even before an
                // exercise is chosen. For example, picking machine 3 first resolves
                // "excercise_3_0".
                String mDrawableName = "excercise_"+machineId+"_"+workoutId;
                machine_image.setImageResource(Helper.getResId(mDrawableName,getApplicationContext()));
                machine_image.setVisibility(View.VISIBLE);
            }
        });
        singlePicker.show();
        singlePickerID = findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    @Override
    public void onBackPressed() {
        // If the wheel view is currently found under the content view with the recorded id, the
        // picker is showing, so back only dismisses it. Otherwise the default behaviour closes the
        // activity without setting a result.
        if(singlePicker != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()) != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId() == singlePickerID){
            singlePicker.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Checks the fields in order: machine, exercise, series, reps, weight, duration. The first
     * failure shows its own toast and returns false, so the user sees one message at a time.
     */
    public boolean validateForm() {
        if(machineId == 0){
            Toast.makeText(this, getString(R.string.no_machine), Toast.LENGTH_LONG).show();
            return false;
        }
        if(workoutId == 0){
            Toast.makeText(this, getString(R.string.no_workout), Toast.LENGTH_LONG).show();
            return false;
        }
        // Only emptiness is checked here and for the following fields. The content is not checked
        // before the save handler parses it.
        if(series.getText().length() < 1){
            Toast.makeText(this, getString(R.string.no_series), Toast.LENGTH_LONG).show();
            return false;
        }
        if(repeats.getText().length() < 1){
            Toast.makeText(this, getString(R.string.no_reps), Toast.LENGTH_LONG).show();
            return false;
        }
        if(weight.getText().length() < 1){
            Toast.makeText(this, getString(R.string.no_weight), Toast.LENGTH_LONG).show();
            return false;
        }
        if(duration.getText().length() < 1){
            Toast.makeText(this, getString(R.string.please_set_mins), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
