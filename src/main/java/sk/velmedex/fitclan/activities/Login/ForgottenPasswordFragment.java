/*
 * Shows the forgotten-password screen inside LoginActivity: a tap on the renew button sends the
 * typed email to the reset endpoint through the host's shared API methods. The host's loading
 * indicator is shown before the call and hidden on every outcome. On success a toast appears and,
 * one second later, the host's back action closes this screen, which LoginFragment put on the back
 * stack. Every callback reaches the host through act, so the fragment only works while attached to
 * a LoginActivity.
 */
package sk.velmedex.fitclan.activities.Login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

public class ForgottenPasswordFragment extends Fragment {


    View view;
    EditText email;
    RelativeLayout reset;

    /**
     * Host activity that supplies the loading indicator, the API methods and the back action; it
     * is set both by setActivity and in onCreateView.
     */
    LoginActivity act;

    public ForgottenPasswordFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_forgottenpassword, container, false);
        // A fragment that the system recreates gets no setActivity call, so its host is taken here.
        act = (LoginActivity) getActivity();


        email = view.findViewById(R.id.email_input);
        reset =  view.findViewById(R.id.renew_button);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no trimming and no check for an empty field, so
                // the server's answer decides whether it is accepted.
                resetPassword(email.getText().toString());
            }
        });
        return view;
    }

    public void setActivity(LoginActivity act) {
        this.act = act;
    }

    public void resetPassword(String email){

        act.loading.show();

        // Uses the methods instance that LoginActivity.onCreate builds once, so the host's
        // onCreate must have run before any reset is sent.
        Call<ResponseObject> call = act.methods.resetPassword(email);
        call.enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                if(response.isSuccessful()){

                    Toast.makeText(act, act.getString(R.string.reset_successfull), Toast.LENGTH_SHORT).show();

                    Handler postHandler = new Handler();
                    // The one-second delay keeps the success toast visible before the back action
                    // pops this fragment off the back stack and shows the login screen again.
                    postHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            act.onBackPressed();
                        }
                    }, 1000);

                }else {
                    // A non-2xx answer leaves this screen open so the user can correct the address
                    // and try again.
                    Helper.retroResponseErrorToast(act, response);
                }

                act.loading.hide();

            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                act.loading.hide();
                Toast.makeText(act, act.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        });



    }


}
