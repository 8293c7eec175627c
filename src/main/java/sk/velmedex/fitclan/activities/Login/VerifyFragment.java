/*
 * Shows the verification screen with back, continue and resend buttons, of which only back does
 * anything: it calls the host's onBackPressed.
 */
package sk.velmedex.fitclan.activities.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import sk.velmedex.fitclan.R;

public class VerifyFragment extends Fragment {

    /**
     * Set only through setActivity; unlike MainFragment and RegistrationFragment, onCreateView
     * here does not read the host, so the back click needs setActivity to have been called first.
     */
    LoginActivity act;
    LinearLayout back;
    RelativeLayout continueButton;
    View view;
    RelativeLayout resend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_verify, container, false);
        resend = view.findViewById(R.id.resend_button);
        back = view.findViewById(R.id.back);
        continueButton = view.findViewById(R.id.continue_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    public void setActivity(LoginActivity act) {
        this.act = act;
    }
}
