/*
 * Records a jump-rope session using view binding. A wheel picker lists the strings from a RopeType
 * instance. On save, the duration, the chosen index and that type's met value are returned on the
 * launching intent with RESULT_OK. The picker's confirm callback sets typeId, which the save check
 * and the met lookup use, and typeOption, which preselects the last choice when the picker
 * reopens. The back button finishes without setting a result.
 */
package sk.velmedex.fitclan.activities.Calculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.objects.RopeType;
import sk.velmedex.fitclan.databinding.ActivityAddJumpingRopeBinding;

public class AddJumpingRopeActivity extends AppCompatActivity {

    ActivityAddJumpingRopeBinding binding;
    private  MyOptionsPickerView<String> singlePicker;
    /**
     * Index of the confirmed rope type. It stays -1 until the picker's submit callback runs, and
     * save refuses to proceed while it is -1.
     */
    private int typeId = -1;
    /**
     * Wheel position passed back into the picker so it reopens on the last confirmed row.
     */
    private int typeOption = -1;
    /**
     * One RopeType instance supplies both the picker strings and the met values, which are read by
     * the same index.
     */
    RopeType ropeTypes = new RopeType();

    int singlePickerID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddJumpingRopeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.jumpType.setOnClickListener(v -> jumpPickerView(typeOption, binding.jumpType, getString(R.string.type)));

        // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
        binding.back.setOnClickListener(v -> finish());

        binding.save.setOnClickListener(v -> {
            // The type is checked before the duration, so only the first missing input is
            // reported.
            if (typeId < 0) {
                Toast.makeText(AddJumpingRopeActivity.this, getString(R.string.please_pick_type), Toast.LENGTH_LONG).show();
            } else if (binding.duration.getText().length() < 1) {
                Toast.makeText(AddJumpingRopeActivity.this, getString(R.string.please_set_mins), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = getIntent();
                intent.putExtra("duration", Integer.parseInt(binding.duration.getText().toString()));
                intent.putExtra("index", typeId);
                // The met value is looked up at the same index that was shown in the picker. For
                // example, confirming the first row sends index 0 and the met of
                // getRopeTypes().get(0).
                intent.putExtra("met", ropeTypes.getRopeTypes().get(typeId).met);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Creates a new picker on each call, replacing any earlier one held in singlePicker.
     */
    public void jumpPickerView(int selectedPosition, TextView tv, String title) {
        singlePicker = new MyOptionsPickerView<String>(this);

        singlePicker.setPicker(ropeTypes.getRopeTypesStrings());
        singlePicker.setCustomFont(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));

        ((WheelView) singlePicker.getWheelOptions().getView().findViewById(R.id.options1)).setTextSize(17);
        ((Button) singlePicker.getBtnSubmit()).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        ((Button) singlePicker.getBtnSubmit()).setTextSize(17);

        ((Button) singlePicker.getBtnCancel()).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        ((Button) singlePicker.getBtnCancel()).setTextSize(17);

        ((TextView) singlePicker.findViewById(R.id.tvTitle)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf"));
        ((TextView) singlePicker.findViewById(R.id.tvTitle)).setTextSize(20);

        singlePicker.setTitle(title);
        singlePicker.setCyclic(false);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);
        singlePicker.setSelectOptions(selectedPosition);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Runs on confirm only. It shows the chosen string and stores the index both for
                // saving and for preselection next time.
                tv.setText(ropeTypes.getRopeTypesStrings().get(options1));
                typeId = options1;
                typeOption = options1;
            }
        });
        // Scrolling the wheel without confirming changes no state here. Only the submit callback
        // above updates the fields.
        singlePicker.getWheelOptions().setOption1SelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        singlePicker.show();

        // Stores the wheel view's id as found in the content view after the picker is shown.
        singlePickerID = findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

}
