/*
 * Collects a boxing session: the user picks a type from a wheel picker filled with the names from
 * Box.getBoxTypes() and enters a duration. On save, the chosen list index and the parsed duration
 * go back on the launching intent with RESULT_OK. The picker's confirm callback sets typeId, which
 * validForm checks before the save handler reads it. While the picker is on screen, Back closes
 * the picker instead of leaving the activity.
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

import java.util.ArrayList;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.objects.Box;

public class AddBoxActivity extends BaseActivity {
    RelativeLayout save;
    TextView type;
    EditText duration;

    /**
     * Id of the picker's wheel view, as found under the content view when the picker was last
     * shown. onBackPressed compares against it.
     */
    int singlePickerID = 0;

    /**
     * The intent that started this activity, reused to carry the result extras back to the caller.
     */
    Intent intent;

    /**
     * Index into Box.getBoxTypes() of the confirmed type. It stays -1 until a choice is confirmed,
     * and validForm rejects -1.
     */
    int typeId = -1;

    MyOptionsPickerView singlePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_box);
        intent = getIntent();
        setUpLayout();
    }

    public void setUpLayout() {
        type = findViewById(R.id.type);
        duration = findViewById(R.id.duration);

        save = findViewById(R.id.save);

        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current typeId so the picker opens on the previous choice. Before any
                // choice it receives -1.
                boxTypePickerView(typeId, type, getString(R.string.type));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validForm()) {
                    intent.putExtra("id", typeId);
                    // Duration is sent as a whole number parsed from the field text. The type is
                    // sent as its list index, not its name.
                    intent.putExtra("duration", Integer.parseInt(duration.getText().toString()));
                    // The result rides on the same intent that launched this screen, so any extras
                    // it already carried go back with it.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new picker on every call and replaces singlePicker. The fonts and sizes below are
     * applied to the new instance each time.
     */
    public void boxTypePickerView(int selectedPosition, TextView tv, String title) {
        singlePicker = new MyOptionsPickerView<String>(this);

        // Names are copied in list order, so a wheel position equals the index in
        // Box.getBoxTypes(). For example, confirming the third name stores typeId 2.
        final ArrayList box_types = new ArrayList();
        for (int i = 0; i < Box.getBoxTypes().size(); i++) {
            box_types.add(Box.getBoxTypes().get(i).name);
        }

        singlePicker.setPicker(box_types);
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
                // Runs only when the user confirms. It shows the chosen name and records its index
                // for validForm and the save handler.
                tv.setText(box_types.get(options1).toString());
                typeId = options1;
            }
        });
        singlePicker.show();

        // Records the wheel view's id as seen in the activity's content view, so Back can later
        // tell whether the picker is still attached.
        singlePickerID = findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Checks the type first, then the duration. Only the first missing input gets a toast, and
     * true means both the type and a non-empty duration are present.
     */
    public boolean validForm() {
        if (typeId < 0) {
            Toast.makeText(AddBoxActivity.this, getString(R.string.please_pick_type), Toast.LENGTH_SHORT).show();
            return false;
        } else if (duration.length() < 1) {
            Toast.makeText(AddBoxActivity.this, getString(R.string.please_set_mins), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the picker only when one was built and its wheel view is still found
        // under the content view with the recorded id. Otherwise, including before the picker was
        // ever opened, the default back action runs.
        if (singlePicker != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()) != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId() == singlePickerID) {
            singlePicker.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
