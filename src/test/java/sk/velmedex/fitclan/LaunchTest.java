package sk.velmedex.fitclan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.activities.Login.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launchLoggedOutShowsWelcome() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        AppRule.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
        View welcome = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertNotNull(welcome.findViewById(R.id.log_in));
        assertNotNull(welcome.findViewById(R.id.join_button));
    }
}
