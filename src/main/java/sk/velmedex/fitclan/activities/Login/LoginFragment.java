/*
 * Shows the email and password login screen inside LoginActivity. A tap on login sends the
 * credentials; on success the token is stored and the host's getUserData and getCategories take
 * over, choosing between MainActivity and the start screen. The forgotten-password button adds
 * ForgottenPasswordFragment on top with a back-stack entry, so the host's back action returns
 * here. All shared state, from the loading indicator to the completion flags, lives in the host
 * reached through act.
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
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.api.IApiMethods;
import sk.velmedex.fitclan.classes.api.ServiceGenerator;
import sk.velmedex.fitclan.classes.objects.response.ResponseLogin;

public class LoginFragment extends Fragment {


    View view;
    EditText email, password;
    RelativeLayout login,forgotten;
    LinearLayout back;

    LoginActivity act;

    public int SPLASH_TIME_OUT = 2000;

    public LoginFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_login, container, false);
        // A fragment that the system recreates gets no setActivity call, so its host is taken here.
        act = (LoginActivity) getActivity();

        back = view.findViewById(R.id.back);
        login = view.findViewById(R.id.login_button);
        email = view.findViewById(R.id.email_input);
        password = view.findViewById(R.id.password_input);
        forgotten = view.findViewById(R.id.forgoten_password_button);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh callback manager is put on the host before each attempt; the host's
                // onActivityResult forwards results to whichever instance is current.
                act.callbackManager = CallbackManager.Factory.create();
                // Both fields are sent as typed; empty or malformed input is left for the server
                // to reject.
                login(email.getText().toString(), password.getText().toString());
            }
        });


        forgotten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add rather than replace keeps this fragment under the new one, and
                // addToBackStack lets the host's onBackPressed pop back to it.
                FragmentTransaction Ftransaction = act.getSupportFragmentManager().beginTransaction();
                Ftransaction.setCustomAnimations(R.anim.fadeout, R.anim.none);
                ForgottenPasswordFragment forgottenPasswordFragment = new ForgottenPasswordFragment();
                forgottenPasswordFragment.setActivity(act);
                Ftransaction.add(R.id.fragment_container, forgottenPasswordFragment);
                Ftransaction.addToBackStack("LoginFragment");
                Ftransaction.commit();
            }
        });

        return view;
    }


    public void setActivity(LoginActivity act) {
        this.act = act;
    }


    /**
     * Posts the credentials with its own API instance and keeps the host's loading indicator shown
     * until a result is known.
     */
    public void login(String email, String password) {


        act.loading.show();


        IApiMethods methods = ServiceGenerator.generate("https://api.service.example/api/", act,false).create(IApiMethods.class);
        Call<ResponseLogin> call = methods.login(email, password);
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {



                if (response.isSuccessful()) {


                    ResponseLogin result = response.body();

                    // Both flags are cleared before the two fetches start, so flags left over from
                    // an earlier run cannot make the first callback open MainActivity too early.
                    act.categoriesFinished = false;
                    act.userFinished = false;


                    // The loading indicator stays up from here; the callbacks of the two fetches
                    // hide it.
                    act.storeToken(result.token);

                    act.getUserData();
                    act.getCategories();


                } else {
                    // A rejected login shows the server's message and leaves the entered fields in
                    // place for another try.
                    Helper.retroResponseErrorToast(act, response);
                    act.loading.hide();

                }

            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {

                act.loading.hide();
                // A network failure also clears the stored user through removeUser and shows a
                // fixed short toast.
                act.removeUser();
                Toast.makeText(act, "Prihlasenie sa nepodarilo", Toast.LENGTH_SHORT).show();
            }
        });
    }




}
