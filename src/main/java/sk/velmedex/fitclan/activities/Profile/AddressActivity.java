package sk.velmedex.fitclan.activities.Profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

public class AddressActivity extends BaseActivity{
    RelativeLayout save;

    EditText first_name;
    EditText last_name;
    EditText street;
    EditText zip;
    EditText city;

    Spinner country;

    User user;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        user = getStoredUser();
        Log.e("TAG", gson.toJson(user));
        intent = getIntent();
        setUpLayout();
        country = (Spinner) findViewById(R.id.country);
        String[] items = new String[]
                {getString(R.string.select_country), getString(R.string.sk), getString(R.string.cz)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_layout, items);
        country.setAdapter(adapter);
        country.setSelection(-1);
        fillAddress();
    }

    public void setUpLayout(){
        country = (Spinner) findViewById(R.id.country);
        first_name = (EditText) findViewById(R.id.first_name);
        last_name = (EditText) findViewById(R.id.last_name);
        street = (EditText) findViewById(R.id.street);
        zip = (EditText) findViewById(R.id.zip);
        city = (EditText) findViewById(R.id.city);

        save = (RelativeLayout) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final User user = new User();
                if (first_name.getText().length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_first_name), Toast.LENGTH_SHORT).show();
                } else if (last_name.getText().length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_last_name), Toast.LENGTH_SHORT).show();
                } else if (street.getText().length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_street), Toast.LENGTH_SHORT).show();
                } else if (zip.getText().length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_zip), Toast.LENGTH_SHORT).show();
                } else if (city.getText().length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_city), Toast.LENGTH_SHORT).show();
                } else if (country.getSelectedItemPosition() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_country), Toast.LENGTH_SHORT).show();
                } else {
                    user.first_name = first_name.getText().toString();
                    user.last_name = last_name.getText().toString();
                    user.street = street.getText().toString();
                    user.zip = zip.getText().toString();
                    user.city = city.getText().toString();
                    user.country = country.getSelectedItemPosition() == 1 ? "SK" : "CZ";
                    updateProfile(user);
                }
            }
        });
    }

    public void fillAddress(){
        if (user.hasAddress()){
            if (user.country.equals("SK")) country.setSelection(1,true);
            else country.setSelection(2,true);

            first_name.setText(user.first_name);
            last_name.setText(user.last_name);
            street.setText(user.street);
            zip.setText(user.zip);
            city.setText(user.city);

            first_name.setSelection(first_name.getText().length());
        }
    }

    public void updateProfile(final User user){
        loading.show();
        methods.updateProfile(user).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                    ResponseObject output = response.body();
                    AddressActivity.this.user.first_name = user.first_name;
                    AddressActivity.this.user.last_name = user.last_name;
                    AddressActivity.this.user.street = user.street;
                    AddressActivity.this.user.zip = user.zip;
                    AddressActivity.this.user.city = user.city;
                    AddressActivity.this.user.country = user.country;
                    storeUser(AddressActivity.this.user);
                    intent.putExtra("changed", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Helper.retroResponseErrorToast(AddressActivity.this, response);
                }
                loading.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                loading.dismiss();
                Toast.makeText(AddressActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
