/*
 * Serves as the first login screen. On view creation it reads the host LoginActivity and requests
 * external storage read and write permissions when either is missing. If a stored token and user
 * both exist, it opens MainActivity and finishes the host. The log-in and join buttons each stack
 * a LoginFragment or RegistrationFragment over this one in fragment_container, recorded on the
 * back stack so Back returns here. Activity results are logged and forwarded to a Facebook
 * CallbackManager made at the end of onCreateView.
 */
package sk.velmedex.fitclan.activities.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.Post.MainActivity;

public class MainFragment extends Fragment {

    LoginActivity act;
    RelativeLayout join;
    LinearLayout login;
    LinearLayout facebookLogin;
    View view;

    CallbackManager callbackManager;

    AccessToken accessToken;

    public void setActivity(LoginActivity act) {
        this.act = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // Reading the host here makes the click handlers work even when setActivity was never
        // called; the cast throws if the host is not a LoginActivity.
        this.act = (LoginActivity) getActivity();
        // If either permission is missing, both are requested together under request code 147.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(act,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    147);
        }
        // Both stored values must be non-null; finishing the host keeps Back in MainActivity from
        // returning to the login screen.
        if (act.getStoredToken() != null && act.getStoredUser() != null) {
            startActivity(new Intent(act, MainActivity.class));
            act.finish();
        }
        login = view.findViewById(R.id.log_in);
        join = view.findViewById(R.id.join_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction trans = act.getSupportFragmentManager().beginTransaction();
                trans.setCustomAnimations(R.anim.fadeout, R.anim.none);
                LoginFragment signInFragment = new LoginFragment();
                signInFragment.setActivity(act);
                // add rather than replace leaves this fragment's view underneath, and the back
                // stack entry lets Back pop the new fragment to show this one again.
                trans.add(R.id.fragment_container, signInFragment);
                trans.addToBackStack("MainFragment");
                trans.commit();
            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction trans = act.getSupportFragmentManager().beginTransaction();
                trans.setCustomAnimations(R.anim.fadeout, R.anim.none);
                RegistrationFragment registrationFragment = new RegistrationFragment();
                registrationFragment.setActivity(act);
                trans.add(R.id.fragment_container, registrationFragment);
                trans.addToBackStack("MainFragment");
                trans.commit();
            }
        });
        callbackManager = CallbackManager.Factory.create();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.println(Log.ERROR, "Result", String.valueOf(data));
        // onCreateView must have run first, since that is where callbackManager is created.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
