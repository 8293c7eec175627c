/*
 * Records a run: the user enters a distance and a duration. On save, both are parsed and put on
 * the launching intent as "runDistance" (a double) and "duration" (an int) before returning
 * RESULT_OK. An empty field, or a distance that fails to parse, shows a toast and keeps the screen
 * open.
 */
package sk.velmedex.fitclan.activities.Calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;

public class AddRunActivity extends BaseActivity {
    RelativeLayout save;
    EditText distance;
    EditText duration;

    /**
     * The launching intent, reused to carry the parsed values back to the caller.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_run);

        intent = getIntent();
        distance = findViewById(R.id.distance);
        duration = findViewById(R.id.duration);

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance is checked before duration, so when both are empty only the distance
                // message appears.
                if (distance.getText().length() < 1) {
                    Toast.makeText(AddRunActivity.this, getString(R.string.no_distance), Toast.LENGTH_LONG).show();
                } else if (duration.getText().length() < 1) {
                    Toast.makeText(AddRunActivity.this, getString(R.string.please_set_mins), Toast.LENGTH_LONG).show();
                } else {
                    // Appending "" turns the Editable into a String. Distance may be fractional,
                    // with a decimal point or comma, while duration must parse as a whole number.
                    try {
                        intent.putExtra("runDistance", Double.parseDouble((distance.getText() + "").replace(',', '.')));
                    } catch (NumberFormatException e) {
                        Toast.makeText(AddRunActivity.this, getString(R.string.no_distance), Toast.LENGTH_LONG).show();
                        // Leaves without setting a result so the user can correct the field. For
                        // example, "5,2" becomes 5.2 and passes, while "abc" ends up here.
                        return;
                    }
                    intent.putExtra("duration", Integer.parseInt(duration.getText() + ""));
                    // The caller reads "runDistance" and "duration" from this same intent.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
