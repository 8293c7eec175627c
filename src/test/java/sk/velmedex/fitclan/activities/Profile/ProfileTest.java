/*
 * Exercises the profile screen, its settings switches and the about screen for the signed-in user.
 * open builds a fresh profile through a controller before each test, so tests can pause, resume or
 * recreate it and watch how the screen rereads the stored user. Edits go through the profile's
 * inline inputs to the backend and are checked both on screen and through app.api or a fresh
 * token. Switches are checked by what they write to the Fitclan preferences, or by the night mode
 * the next screen sees.
 */
package sk.velmedex.fitclan.activities.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.toast;
import static sk.velmedex.fitclan.AppRule.type;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.BuildConfig;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.About.AboutActivity;

/** The profile, its settings, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    /**
     * Rebuilt before every test. profile must be read again after recreate, because the controller
     * then holds a new activity.
     */
    ActivityController<ProfileActivity> controller;
    ProfileActivity profile;

    @Before
    public void open() {
        controller = AppRule.controller(ProfileActivity.class, new Intent(AppRule.app(), ProfileActivity.class));
        profile = controller.get();
    }

    private String shown(int id) {
        // Reads a TextView by id; any other kind of view throws a ClassCastException.
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredUser() {
        assertEquals("jana@fitclan.example", shown(R.id.email));
        assertEquals("jana", shown(R.id.username));
        assertEquals("2025-03-14 09:30:00", shown(R.id.registered));
        assertEquals(profile.getString(R.string.premium_inactive), shown(R.id.active_premium));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.add_address).getVisibility());
        // The signed-in user has no address yet, so the add button shows and the address text
        // stays hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.address).getVisibility());
        click(profile.findViewById(R.id.add_address));
        assertEquals(AddressActivity.class.getName(), started(profile).getComponent().getClassName());
        click(profile.findViewById(R.id.more_info));
        // The more-info link opens the premium info screen, which asks for an address before
        // buying.
        assertEquals(ProfileBuyPremiumActivity.class.getName(), started(profile).getComponent().getClassName());
    }

    @Test
    public void emailAndUserNameChangesReachTheServer() {
        click(profile.findViewById(R.id.profile_email_edit));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.email_input).getVisibility());
        type(profile.findViewById(R.id.email_input), "jana.nova@fitclan.example");
        click(profile.findViewById(R.id.confirm_email));
        // Editing takes two steps: the edit button reveals the input and confirm sends it. The
        // label changes only after the server answers, hence the wait.
        await(() -> shown(R.id.email).equals("jana.nova@fitclan.example"));
        assertEquals("jana.nova@fitclan.example", profile.getStoredUser().email);
        click(profile.findViewById(R.id.profile_username_edit));
        type(profile.findViewById(R.id.username_input), "janka");
        click(profile.findViewById(R.id.confirm_username));
        await(() -> shown(R.id.username).equals("janka"));
        // The new user name is checked on the server as well, not just on screen.
        assertEquals("janka", app.api("auth/me").get("user_login").getAsString());
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() throws Exception {
        click(profile.findViewById(R.id.profile_password_edit));
        // The password inputs appear only after the edit button is tapped.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.old_new_passowrd).getVisibility());
        type(profile.findViewById(R.id.old_password), "zle-heslo");
        type(profile.findViewById(R.id.new_password), "noveheslo1");
        click(profile.findViewById(R.id.confirm_password));
        // A wrong current password is rejected, and the rejection appears as a toast.
        await(() -> "Súčasné heslo nie je správne".equals(toast()));
        type(profile.findViewById(R.id.old_password), "tajne123");
        click(profile.findViewById(R.id.confirm_password));
        // A successful change hides the password inputs again.
        await(() -> profile.findViewById(R.id.old_new_passowrd).getVisibility() == View.GONE);
        // A token can be obtained with the new password, which shows the server changed it.
        assertTrue(app.token("jana@fitclan.example", "noveheslo1").length() > 0);
    }

    @Test
    public void addressShowsWhenThereIsOneAndRefreshesOnReturn() {
        sk.velmedex.fitclan.classes.objects.User user = profile.getStoredUser();
        user.street = "Hlavná 1";
        user.zip = "811 01";
        user.city = "Bratislava";
        user.country = "SK";
        // storeUser only writes the stored user. The screen rereads it when it resumes, which the
        // pause and resume below simulate.
        profile.storeUser(user);
        // back from AddressActivity
        controller.pause().resume();
        // With a full name and an address, the lines are the name, the street, the zip and city,
        // and the country, and the add button is hidden.
        assertEquals("Jana Kováčová\nHlavná 1\n811 01 Bratislava\nSK", shown(R.id.address));
        assertEquals(View.GONE, profile.findViewById(R.id.add_address).getVisibility());
        // a name without its last part, then a user whose full name never came
        user.last_name = null;
        profile.storeUser(user);
        controller.pause().resume();
        // With last_name null, the first line holds only the first name.
        assertEquals("Jana\nHlavná 1\n811 01 Bratislava\nSK", shown(R.id.address));
        user.full_name = null;
        profile.storeUser(user);
        controller.pause().resume();
        // Once full_name is null, the add button shows again even though street, zip, city and
        // country are still set.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.add_address).getVisibility());
    }

    @Test
    public void syncSwitchWritesWhatTheFeedReads() {
        Switch sync = profile.findViewById(R.id.syncSwitch);
        assertTrue(sync.isChecked());
        click(sync);
        SharedPreferences settings = profile.getSharedPreferences("Fitclan", 0);
        assertFalse(settings.getBoolean("syncBookmarks", true));
        // Sync starts on. Switching it off writes syncBookmarks false and raises syncChanged, the
        // flag the feed reads to notice the choice changed.
        assertTrue(settings.getBoolean("syncChanged", false));
    }

    @Test
    public void darkModeSwitchTurnsTheNextScreenDark() {
        Switch dark = profile.findViewById(R.id.darkModeSwitch);
        assertFalse(dark.isChecked());
        click(dark);
        AboutActivity next = AppRule.launch(AboutActivity.class);
        // The switch changes the app-wide night mode, so a screen launched afterwards is dark.
        assertTrue(next.isDark);
    }

    @Test
    public void theSystemsDarkThemeLeavesTheSwitchsModeAlone() {
        // The current default night mode is kept so the test can check that the system's dark
        // theme does not change it.
        int mode = AppCompatDelegate.getDefaultNightMode();
        RuntimeEnvironment.setQualifiers("+night");
        controller.recreate();
        // The +night qualifier and recreate switch the system theme. Idling the looper lets the
        // recreation finish before the new activity is read.
        ShadowLooper.idleMainLooper();
        profile = controller.get();
        assertTrue(profile.isDark);
        assertTrue(((Switch) profile.findViewById(R.id.darkModeSwitch)).isChecked());
        // The system theme alone makes the screen dark and the switch checked, while the app's
        // default night mode stays untouched.
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode());
        click(profile.findViewById(R.id.darkModeSwitch));
        // Turning the switch off then forces MODE_NIGHT_NO, which overrides the system's dark
        // theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePages() {
        AboutActivity about = AppRule.launch(AboutActivity.class);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        click(about.findViewById(R.id.privacy_policy));
        Intent policy = started(about);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the host of the privacy policy link is checked, so its path may change without
        // breaking the test.
        assertEquals("service.example", Uri.parse(policy.getDataString()).getHost());
        click(about.findViewById(R.id.eworks));
        assertEquals("https://web.studio.example/", started(about).getDataString());
    }
}
