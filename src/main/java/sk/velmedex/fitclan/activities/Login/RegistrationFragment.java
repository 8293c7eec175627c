/*
 * Runs the sign-up form: it reads email, password, first and last name from four inputs and sends
 * them through the host's methods.registerUser as an asynchronous Retrofit call. While the call is
 * in flight the host's loading indicator is shown, and each callback hides it again. A successful
 * response shows the server's message and goes back, popping this form. An error response is
 * handed to Helper.retroResponseErrorToast, and a network failure shows a fixed toast.
 */
package sk.velmedex.fitclan.activities.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

/**
 * Sign-up form. act comes from setActivity, or from the host when the system recreates the
 * fragment.
 */
public class RegistrationFragment extends Fragment {

    LoginActivity act;

    EditText email;
    EditText password;
    EditText firstName;
    EditText lastName;
    RelativeLayout register;
    LinearLayout back;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_registration, container, false);
        // A fragment that the system recreates gets no setActivity call, so its host is taken here.
        act = (LoginActivity) getActivity();
        register = view.findViewById(R.id.register_button);
        back = view.findViewById(R.id.back);
        email = view.findViewById(R.id.email_input);
        firstName = view.findViewById(R.id.first_name_input);
        lastName = view.findViewById(R.id.last_name_input);
        password = view.findViewById(R.id.password_input);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only gets a prompt as its hint; registerUser below is called
                // either way, with whatever text each field holds, empty strings included.
                if (email.getText().toString().length() < 1)
                    email.setHint(R.string.please_enter_email);
                if (firstName.getText().toString().length() < 1)
                    firstName.setHint(R.string.please_enter_first_name);
                if (lastName.getText().toString().length() < 1)
                    lastName.setHint(R.string.please_enter_last_name);
                if (password.getText().toString().length() < 1)
                    password.setHint(R.string.please_enter_password);
                registerUser(email.getText().toString(),
                        password.getText().toString(),
                        firstName.getText().toString(),
                        lastName.getText().toString());
            }
        });
        return view;
    }

    public void setActivity(LoginActivity act) {
        this.act = act;
    }

    /**
     * The host must be set before this runs, since the indicator and the Retrofit methods are both
     * read from act.
     */
    public void registerUser(String email, String password, String firstName, String lastName) {
        act.loading.show();
        act.methods.registerUser(email, password, firstName, lastName).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if (response.isSuccessful()) {
                    // Only 2xx responses reach here; the message comes from the parsed body and
                    // the toast uses the application context.
                    Toast.makeText(act.getApplicationContext(), response.body().message, Toast.LENGTH_LONG).show();
                    // Going back pops this fragment off the back stack and shows the screen below
                    // it again.
                    act.onBackPressed();
                } else {
                    Helper.retroResponseErrorToast(act, response);
                }
                // Runs after both branches, so the indicator is hidden whether the server accepted
                // the data or not.
                act.loading.hide();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                // A failure means no HTTP response arrived at all, such as on a network error; the
                // indicator is hidden before the toast.
                act.loading.hide();
                Toast.makeText(act, "Registrácia sa nepodarila", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
