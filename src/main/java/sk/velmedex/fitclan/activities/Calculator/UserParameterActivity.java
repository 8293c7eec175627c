/*
 * Lets the user view and edit body parameters (age, height, weight, fat, gender, active-athlete
 * flag), shows a BMR value recomputed after each change, and sends the edited user to the server.
 * Each field is a TextView that opens a wheel picker when tapped. Picking a value sets the view's
 * text, and a TextWatcher on that view copies the value into the shared user object and calls
 * setBMR. The save button checks the form, copies every field into user again, and calls
 * updateProfile, which stores the user and closes the screen only after the server reports
 * success.
 */
package sk.velmedex.fitclan.activities.Calculator;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

/**
 * Inherits loading, methods, alert, getStoredUser and storeUser from BaseActivity; the parent also
 * provides the dialog and network plumbing used here.
 */
public class UserParameterActivity extends BaseActivity {

    RelativeLayout mainLayout;
    RelativeLayout info;
    ScrollView scrollView;
    LinearLayout contentLayout;
    RelativeLayout save;
    ImageView back;
    TextView age, height, weight, gender, fat, active_athlete, bmr;
    /**
     * The launching intent, reused as the result intent so the caller receives the "changed"
     * extra.
     */
    Intent intent;
    /**
     * Holds only the most recently shown picker; each picker method replaces it, and onBackPressed
     * dismisses this one.
     */
    MyOptionsPickerView<String> singlePicker;
    /**
     * Id of the current picker's wheel view, recorded when the picker is shown so onBackPressed
     * can tell whether that picker is still attached to the content view.
     */
    int singlePickerID = 0;
    /**
     * Shared model edited by every TextWatcher and read by setBMR, so the BMR always reflects the
     * latest picked values.
     */
    User user;
    /**
     * Gender code: 0 means not chosen, 1 male, 2 female. This matches the picker item order and
     * the check in setUpLayout.
     */
    int genderValue;
    /**
     * Pending active-athlete choice, set by the picker before the text changes so the watcher can
     * copy it into user.
     */
    boolean activeValue;

    int childHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_parameter);
        intent = getIntent();
        // user must be loaded before setUpLayout, which reads its fields to fill the views and
        // writes defaults back into it.
        user = getStoredUser();
        setUpLayout();

        mainLayout = findViewById(R.id.main_layout);
        contentLayout = findViewById(R.id.content_layout);
        // Sizes are only known after the first layout pass, so the save button's position is
        // decided in a global-layout callback.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the button is repositioned once, not on every later
                // layout pass.
                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int h = contentLayout.getHeight();
                scrollView = findViewById(R.id.scroll_view);
                // If the content and the save button don't fit, place the button below the content
                boolean heightChanged = (scrollView.getHeight() < h + save.getHeight() + 100);
                if (heightChanged) {
                    // The new params are copied from the button's current params; the bottom
                    // alignment is then dropped so the BELOW rule decides where the button goes.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(save.getLayoutParams());
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.content_layout);
                    layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    layoutParams.setMargins(Helper.dpToPx(16), Helper.dpToPx(8), Helper.dpToPx(16), Helper.dpToPx(16));
                    save.setLayoutParams(layoutParams);
                    save.requestLayout();
                }
            }
        });

    }

    /**
     * Binds each field view and fills it from user, using a default where the stored value is 0.
     * It then attaches a tap listener that opens the matching picker and a TextWatcher that writes
     * back into user.
     */
    public void setUpLayout() {
        age = findViewById(R.id.age);

        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a 15–80 wheel at the shown number. This relies on the text always holding
                // a plain integer, which the default and the picker ensure.
                integerPickerView(15, 80, Integer.parseInt(age.getText() + ""), age, getString(R.string.age));
            }
        });
        // A stored 0 means unset, so the default 33 is shown and also written into user so the BMR
        // is computed from it.
        if (user.age != 0) {
            age.setText(user.age + "");
        } else {
            age.setText("33");
            user.age = 33;
        }

        // Attached after the initial setText, so filling in the stored value doesn't call setBMR
        // before the bmr view is looked up at the end of setUpLayout.
        age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                user.age = Integer.parseInt(age.getText() + "");
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        height = findViewById(R.id.height);

        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as age, over 130–220 with a default of 175.
                integerPickerView(130, 220, Integer.parseInt(height.getText() + ""), height, getString(R.string.height));
            }
        });
        if (user.height != 0) {
            height.setText(user.height + "");
        } else {
            height.setText("175");
            user.height = 175;
        }

        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                user.height = Integer.parseInt(height.getText() + "");
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        weight = findViewById(R.id.weight);

        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as age, over 40–140 with a default of 75.
                integerPickerView(40, 140, Integer.parseInt(weight.getText() + ""), weight, getString(R.string.weight));
            }
        });
        if (user.weight != 0) {
            weight.setText(user.weight + "");
        } else {
            weight.setText("75");
            user.weight = 75;
        }

        weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                user.weight = Integer.parseInt(weight.getText() + "");
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        fat = findViewById(R.id.fat);

        fat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text may use a comma as the decimal separator, because the decimal picker
                // formats with the default locale. It is turned into a dot so Double.parseDouble
                // accepts it.
                Double value = Double.parseDouble(fat.getText().toString().replace(",", "."));
                decimalPickerView(5.0, 50.0, value, fat, getString(R.string.fat));
            }
        });
        // Defaults to 20.0 when fat is 0. The default is written as text with a dot, which the
        // comma replacement above also leaves valid.
        if (user.fat!=0) {
            fat.setText(user.fat + "");
        } else {
            fat.setText("20.0");
            user.fat = 20.0;
        }

        fat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double value = Double.parseDouble(fat.getText().toString().replace(",", "."));
                user.fat = value;
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gender = findViewById(R.id.gender);

        gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the placeholder is shown, the wheel opens at index 0. Otherwise it opens
                // at 2 for female or 1 for male.
                if (gender.getText().toString().equals(getString(R.string.pick_gender))) {
                    genderPickerView(0, gender, getString(R.string.gender));
                } else {
                    genderPickerView(gender.getText().toString().equals(getString(R.string.female)) ? 2 : 1, gender, getString(R.string.gender));
                }
            }
        });

        // Gender codes 1 and 2 map to the male and female labels, and genderValue is primed so a
        // save without re-picking keeps the stored gender.
        if (user.gender != 0) {
            gender.setText(getString(user.gender == 1 ? R.string.male : R.string.female));
            genderValue = user.gender;
        } else {
            gender.setText(getString(R.string.pick_gender));
        }

        gender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text alone can't give the code, so the watcher reads genderValue, which the
                // picker sets before it changes the text.
                user.gender = genderValue;
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        save = findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are parsed again from their text rather than trusted from the watchers,
                // so user holds exactly what is displayed when it is sent.
                if (validateForm()) {
                    user.age = Integer.parseInt(age.getText() + "");
                    user.height = Integer.parseInt(height.getText() + "");
                    user.weight = Integer.parseInt(weight.getText() + "");
                    Double value = Double.parseDouble(fat.getText().toString().replace(",", "."));
                    user.fat = value;
                    user.gender = genderValue;
                    user.activeAthlete = activeValue;
                    updateProfile(user);
                }
            }
        });

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserParameterActivity.this.finish();
            }
        });

        active_athlete = findViewById(R.id.active_athlete);

        // Unlike the other fields there is no default here; the label is yes or no straight from
        // the stored flag.
        activeValue = user.activeAthlete;
        active_athlete.setText(getString(user.activeAthlete ? R.string.yes : R.string.no));

        active_athlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is yes and 1 is no, matching the item order in activePickerView.
                activePickerView(user.activeAthlete ? 0 : 1, active_athlete, getString(R.string.active_athlete));
            }
        });

        active_athlete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                user.activeAthlete = activeValue;
                setBMR();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bmr = findViewById(R.id.bmr);
        // Called once after all views are bound, so the first BMR shown uses the stored values or
        // the defaults written above.
        setBMR();

        info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an explanation of the active-athlete option, using that option's label as
                // the title.
                alert(getString(R.string.pick_active), getString(R.string.active_athlete));
            }
        });
    }

    /**
     * Stores the freshly computed value in user.bmr so it is sent with the profile, then displays
     * it with the per-day unit text.
     */
    public void setBMR() {
        user.bmr = user.bmr();
        bmr.setText(user.bmr() + " " + getString(R.string.kcla_per_day));
    }

    /**
     * Parses with the default locale's number format and requires the whole string to be used. For
     * example, "12x" fails at index 2 with a ParseException, and in a comma-decimal locale "12,5"
     * gives 12.5.
     */
    public double parseDecimal(String value) throws java.text.ParseException
    {
        NumberFormat itemNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        ParsePosition itemParsePosition = new ParsePosition(0);
        Number itemNumber = itemNumberFormat.parse(value, itemParsePosition);
        if (itemParsePosition.getIndex() != value.length())
        {
            throw new java.text.ParseException("Invalid input", itemParsePosition.getIndex());
        }
        return itemNumber.doubleValue();
    }

    /**
     * Builds a cyclic wheel of one-decimal values from min to max. Picking one sets the target
     * text, which fires that view's TextWatcher.
     */
    public void decimalPickerView(double min, double max, double currentValue, TextView textView, String title) {
        singlePicker = new MyOptionsPickerView<>(this);
        final ArrayList<String> items = new ArrayList<>();
        // For 5.0 to 50.0 this yields 451 items: 5.0, 5.1, … 50.0.
        double i = min;
        // Compared in whole tenths, so the sums of 0.1 that drift below max still reach it.
        while (Math.round(i * 10) <= Math.round(max * 10)) {
            // Formatted in the default locale, so the separator may be a comma. Readers of this
            // text replace it before parsing.
            items.add(String.format("%.1f", i));
            i=i+0.1;
        }

        singlePicker.setPicker(items);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(true);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);
        // Index is the offset in tenths. For example, 20.0 with min 5.0 gives round(200 − 50) =
        // 150, and items[150] is "20.0".
        singlePicker.setSelectOptions((int) Math.round(currentValue*10 - min*10));
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                textView.setText(items.get(options1));
                setBMR();
            }
        });

        singlePicker.show();

        View picker = findViewById(android.R.id.content);
        // Records the wheel view's id after show() so onBackPressed can match this picker.
        singlePickerID = picker.findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Builds a cyclic wheel of whole numbers from min to max inclusive, styled with the app fonts.
     * For example, 15–80 gives 66 items, and a current value of 33 selects index 18.
     */
    public void integerPickerView(int min, int max, int currentValue, TextView textView, String title) {
        singlePicker = new MyOptionsPickerView<>(this);
        final ArrayList<String> items = new ArrayList<>();
        int i = min;
        while (i <= max) {
            items.add(i+"");
            i++;
        }
        WheelView wheelView = singlePicker.getWheelOptions().getView().findViewById(R.id.options1);
        wheelView.setTextSize(17);

        Button btnSubmit = (Button) singlePicker.getBtnSubmit();
        btnSubmit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnSubmit.setTextSize(17);

        Button btnCancel = (Button) singlePicker.getBtnCancel();
        btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnCancel.setTextSize(17);

        TextView title_text = (TextView) singlePicker.findViewById(R.id.tvTitle);
        title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf"));
        title_text.setTextSize(20);

        singlePicker.setPicker(items);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(true);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);
        // The index is currentValue − min, so a value outside the range would point past the list.
        singlePicker.setSelectOptions(currentValue-min);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                textView.setText(items.get(options1));
                setBMR();
            }
        });

        singlePicker.show();

        View picker = findViewById(android.R.id.content);
        singlePickerID = picker.findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Non-cyclic three-item wheel whose indices equal the gender codes: 0 placeholder, 1 male, 2
     * female.
     */
    public void genderPickerView(int currentValue, TextView textView, String title) {
        singlePicker = new MyOptionsPickerView<>(this);
        final ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.pick_gender));
        items.add(getString(R.string.male));
        items.add(getString(R.string.female));


        WheelView wheelView = singlePicker.getWheelOptions().getView().findViewById(R.id.options1);
        wheelView.setTextSize(17);

        Button btnSubmit = (Button) singlePicker.getBtnSubmit();
        btnSubmit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnSubmit.setTextSize(17);

        Button btnCancel = (Button) singlePicker.getBtnCancel();
        btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnCancel.setTextSize(17);

        TextView title_text = (TextView) singlePicker.findViewById(R.id.tvTitle);
        title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf"));
        title_text.setTextSize(20);
        singlePicker.setPicker(items);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(false);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);
        singlePicker.setSelectOptions(currentValue);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choosing the placeholder is ignored, so a picked gender can't be reset to 0.
                if (options1 != 0) {
                    // Set before setText because the text change makes the gender watcher copy
                    // genderValue into user.
                    genderValue = options1;
                    textView.setText(items.get(options1));
                    setBMR();
                }
            }
        });

        singlePicker.show();

        View picker = findViewById(android.R.id.content);
        singlePickerID = picker.findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Non-cyclic two-item wheel: index 0 is yes and 1 is no.
     */
    public void activePickerView(int currentValue, TextView textView, String title) {
        singlePicker = new MyOptionsPickerView<>(this);
        final ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.yes));
        items.add(getString(R.string.no));

        WheelView wheelView = singlePicker.getWheelOptions().getView().findViewById(R.id.options1);
        wheelView.setTextSize(17);

        Button btnSubmit = (Button) singlePicker.getBtnSubmit();
        btnSubmit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnSubmit.setTextSize(17);

        Button btnCancel = (Button) singlePicker.getBtnCancel();
        btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));
        btnCancel.setTextSize(17);

        TextView title_text = (TextView) singlePicker.findViewById(R.id.tvTitle);
        title_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Bold.ttf"));
        title_text.setTextSize(20);
        singlePicker.setPicker(items);
        singlePicker.setTitle(title);
        singlePicker.setCyclic(false);
        singlePicker.setSubmitButtonText(R.string.ok);
        singlePicker.setCancelButtonText(R.string.cancel);
        singlePicker.setSelectOptions(currentValue);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Set before setText so the active-athlete watcher copies the new value into user.
                activeValue = options1 == 0;
                textView.setText(items.get(options1));
                setBMR();
            }
        });

        singlePicker.show();

        View picker = findViewById(android.R.id.content);
        singlePickerID = picker.findViewById(singlePicker.getWheelOptions().getView().getId()).getId();
    }

    /**
     * Checks fields in display order and stops at the first problem with a toast. The gender text
     * always holds at least the placeholder, so the genderValue == 0 check is what catches an
     * unchosen gender.
     */
    public boolean validateForm() {

        if (age.getText().length() < 1) {
            Toast.makeText(this, getString(R.string.no_age), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (height.getText().length() < 1) {
            Toast.makeText(this, getString(R.string.no_height), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (weight.getText().length() < 1) {
            Toast.makeText(this, getString(R.string.no_weight), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (fat.getText().length() < 1) {
            Toast.makeText(this, getString(R.string.no_fat), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (gender.getText().length() < 1) {
            Toast.makeText(this, getString(R.string.no_gender), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (genderValue == 0) {
            Toast.makeText(this, getString(R.string.no_gender), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shows the loading dialog, then sends the user asynchronously. Each callback path dismisses
     * the dialog.
     */
    public void updateProfile(final User user) {
        loading.show();
        methods.updateProfile(user).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                    ResponseObject responseObject = response.body();
                    if (responseObject.result) {
                        // The "changed" extra tells the caller the profile was updated. The stored
                        // user is replaced, and the screen closed, only on success.
                        intent.putExtra("changed", true);
                        setResult(RESULT_OK, intent);
                        storeUser(user);
                        UserParameterActivity.this.finish();
                    } else {
                        // The server answered but reported a failure; its error message is shown
                        // in an alert.
                        alert(responseObject.error, "Chyba");
                    }
                } else {
                    // A non-success HTTP status is reported through the shared helper toast.
                    Helper.retroResponseErrorToast(UserParameterActivity.this, response);
                }
                loading.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                // Network or conversion failure: only a connection toast is shown, and the screen
                // stays open with its edits.
                loading.dismiss();
                Toast.makeText(UserParameterActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back dismisses the latest picker only if its wheel view is still found under the content
        // view with the recorded id. Otherwise the normal back handling closes the screen without
        // saving.
        if (singlePicker != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()) != null && findViewById(android.R.id.content).findViewById(singlePicker.getWheelOptions().getView().getId()).getId() == singlePickerID) {
            singlePicker.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
