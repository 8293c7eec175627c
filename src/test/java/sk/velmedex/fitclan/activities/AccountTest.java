package sk.velmedex.fitclan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.toast;
import static sk.velmedex.fitclan.AppRule.type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.Login.ForgottenPasswordFragment;
import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.activities.Login.LoginFragment;
import sk.velmedex.fitclan.activities.Login.MainFragment;
import sk.velmedex.fitclan.activities.Post.MainActivity;

/** Launch, log in, registration, password reset and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The last fragment in the manager's list is taken as the one on screen. With no fragment yet
     * it returns null, so the instanceof checks inside await simply stay false until one is added.
     */
    private static Fragment top(LoginActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * Counts fragments of one class, so a screen added twice shows up as 2 instead of being hidden
     * behind the top one.
     */
    private static long count(LoginActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    /**
     * Returns only once MainFragment is on top, so callers can read its buttons straight away.
     */
    private static LoginActivity welcome() {
        LoginActivity activity = AppRule.launch(LoginActivity.class);
        await(() -> top(activity) instanceof MainFragment);
        return activity;
    }

    private static View loginForm(LoginActivity activity) {
        // The log_in button is read from the current top fragment, so the start screen must be
        // showing when this is called.
        click(top(activity).getView().findViewById(R.id.log_in));
        await(() -> top(activity) instanceof LoginFragment);
        return top(activity).getView();
    }

    private static void logIn(LoginActivity activity, String password) {
        View form = loginForm(activity);
        type(form.findViewById(R.id.email_input), "jana@fitclan.example");
        type(form.findViewById(R.id.password_input), password);
        click(form.findViewById(R.id.login_button));
    }

    private static void register(LoginActivity activity, String email, String firstName, String lastName) {
        // No await follows this click: the next line reads the fields from whatever fragment is on
        // top, which the tests expect to be the sign-up form.
        click(top(activity).getView().findViewById(R.id.join_button));
        View form = top(activity).getView();
        type(form.findViewById(R.id.email_input), email);
        type(form.findViewById(R.id.password_input), "heslo456");
        type(form.findViewById(R.id.first_name_input), firstName);
        type(form.findViewById(R.id.last_name_input), lastName);
        click(form.findViewById(R.id.register_button));
    }

    @Test
    public void emailLoginStoresTheUserAndOpensTheFeed() {
        LoginActivity activity = welcome();
        logIn(activity, "tajne123");
        // A successful login finishes LoginActivity, so waiting for isFinishing marks the end of
        // the whole request chain before the stored user and categories are read.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("Jana Kováčová", activity.getStoredUser().full_name);
        // category 28 moves in front of 12
        assertEquals(28, activity.getStoredCategories().get(1).id);
        assertEquals(12, activity.getStoredCategories().get(2).id);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndKeepsTheForm() {
        LoginActivity activity = welcome();
        logIn(activity, "zle");
        // The expected text is the server's own message, matched word for word.
        await(() -> "Nesprávny e-mail alebo heslo".equals(toast()));
        assertTrue(top(activity) instanceof LoginFragment);
        // A refused login must leave no token stored.
        assertNull(activity.getStoredToken());
    }

    @Test
    public void theLoginFormWorksAfterTheSystemRecreatesIt() {
        // A controller is used instead of launch so the activity can be recreated, as after a
        // configuration change.
        ActivityController<LoginActivity> controller = AppRule.controller(LoginActivity.class, new Intent(AppRule.app(), LoginActivity.class));
        await(() -> top(controller.get()) instanceof MainFragment);
        loginForm(controller.get());
        controller.recreate();
        LoginActivity again = controller.get();
        // After recreate, the fragment manager restores its fragments, so the LoginFragment is
        // searched for among them rather than assumed to be on top.
        LoginFragment form = (LoginFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(LoginFragment.class::isInstance).findFirst().get();
        click(form.getView().findViewById(R.id.forgoten_password_button));
        // Counting instead of checking the top shows that the restored form's button opened
        // exactly one reset screen.
        await(() -> count(again, ForgottenPasswordFragment.class) == 1);
    }

    @Test
    public void aLoginThatFailsAfterTheFormIsLeftIsStillTold() {
        LoginActivity activity = welcome();
        View form = loginForm(activity);
        // With the backend stopped, the coming login request can only fail.
        app.backend.stop();
        // The click is followed at once by popping the form, so the failure is handled after the
        // fragment has left the screen. The toast must still appear.
        form.findViewById(R.id.login_button).performClick();
        activity.getSupportFragmentManager().popBackStackImmediate();
        await(() -> "Prihlasenie sa nepodarilo".equals(toast()));
    }

    @Test
    public void launchWithAStoredTokenOpensTheFeed() throws Exception {
        // signIn stores a session before the launch, so LoginActivity starts with a token.
        app.signIn();
        LoginActivity activity = AppRule.launch(LoginActivity.class);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void launchWithAnExpiredTokenShowsTheStartScreenOnce() throws Exception {
        app.signIn();
        AppRule.app().getSharedPreferences("Fitclan", 0).edit().putString("token", "vyprsany").commit();
        LoginActivity activity = AppRule.launch(LoginActivity.class);
        await(activity::isFinishing);
        // Exactly one MainFragment must exist, and exactly one activity must be started: started
        // returns null on the second call, so nothing further was opened.
        assertEquals(1, count(activity, MainFragment.class));
        assertNotNull(started(activity));
        assertNull(started(activity));
    }

    @Test
    public void aServerErrorOnTheCategoriesDoesNotHoldTheStart() throws Exception {
        // The categories endpoint answers with HTTP 500, and the start must still go on to the
        // feed.
        app.backend.fail("menu-items/news", 500);
        app.signIn();
        LoginActivity activity = AppRule.launch(LoginActivity.class);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void aRefusedCategoriesCallLeavesOneStartScreen() throws Exception {
        // an answer with result false
        app.backend.fail("menu-items/news", 200);
        LoginActivity activity = welcome();
        // the answer arrives
        Thread.sleep(300);
        // Runs the callbacks posted by the refused answer, so it is handled before the count.
        ShadowLooper.idleMainLooper();
        // The refusal must not add a second start screen on top of the one welcome already waited
        // for.
        assertEquals(1, count(activity, MainFragment.class));
        ((MainFragment) top(activity)).onActivityResult(64206, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void launchOfflineWithAStoredUserOpensTheFeedWithoutTheServer() throws Exception {
        app.signIn();
        app.backend.stop();
        // With both the server and the reported network gone, only the stored user can open the
        // feed.
        shadowOf((ConnectivityManager) AppRule.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity activity = AppRule.launch(LoginActivity.class);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void registrationCreatesAnAccountThatCanLogIn() throws Exception {
        LoginActivity activity = welcome();
        register(activity, "peter@fitclan.example", "Peter", "Malý");
        // A successful registration returns to the start screen with a toast instead of logging
        // in.
        await(() -> top(activity) instanceof MainFragment);
        assertEquals("Registrácia prebehla úspešne, môžeš sa prihlásiť", toast());
        assertEquals("Peter Malý", app.signIn("peter@fitclan.example", "heslo456").get("full_name").getAsString());
    }

    @Test
    public void registrationWithATakenEmailShowsTheError() {
        LoginActivity activity = welcome();
        // This address already belongs to the known account, so registration is refused.
        register(activity, "jana@fitclan.example", "Jana", "Druhá");
        await(() -> "Tento e-mail už je zaregistrovaný".equals(toast()));
    }

    @Test
    public void registrationPromptsForEmptyFields() {
        LoginActivity activity = welcome();
        click(top(activity).getView().findViewById(R.id.join_button));
        View form = top(activity).getView();
        // Submitting the empty form shows the prompts as field hints, not as a toast.
        click(form.findViewById(R.id.register_button));
        assertEquals(activity.getString(R.string.please_enter_email), ((EditText) form.findViewById(R.id.email_input)).getHint().toString());
        assertEquals(activity.getString(R.string.please_enter_last_name), ((EditText) form.findViewById(R.id.last_name_input)).getHint().toString());
    }

    @Test
    public void passwordResetOfAKnownEmailReturnsToTheLogin() {
        LoginActivity activity = welcome();
        View login = loginForm(activity);
        click(login.findViewById(R.id.forgoten_password_button));
        await(() -> top(activity) instanceof ForgottenPasswordFragment);
        View form = top(activity).getView();
        type(form.findViewById(R.id.email_input), "jana@fitclan.example");
        // A known address makes the reset succeed, and the form returns to the login fragment.
        click(form.findViewById(R.id.renew_button));
        await(() -> top(activity) instanceof LoginFragment);
        assertEquals(activity.getString(R.string.reset_successfull), toast());
    }

    @Test
    public void aResetAnsweredAfterTheFormIsLeftIsStillTold() {
        LoginActivity activity = welcome();
        click(loginForm(activity).findViewById(R.id.forgoten_password_button));
        await(() -> top(activity) instanceof ForgottenPasswordFragment);
        View form = top(activity).getView();
        type(form.findViewById(R.id.email_input), "jana@fitclan.example");
        // As in the login case, the click is followed at once by leaving the form, so the success
        // toast comes from a fragment that is no longer shown.
        form.findViewById(R.id.renew_button).performClick();
        activity.getSupportFragmentManager().popBackStackImmediate();
        await(() -> activity.getString(R.string.reset_successfull).equals(toast()));
    }

    @Test
    public void passwordResetOfAnUnknownEmailShowsTheError() {
        LoginActivity activity = welcome();
        click(loginForm(activity).findViewById(R.id.forgoten_password_button));
        await(() -> top(activity) instanceof ForgottenPasswordFragment);
        View form = top(activity).getView();
        type(form.findViewById(R.id.email_input), "nikto@fitclan.example");
        click(form.findViewById(R.id.renew_button));
        await(() -> "Používateľ s týmto e-mailom neexistuje".equals(toast()));
        // An unknown address keeps the reset form open so the user can correct it.
        assertTrue(top(activity) instanceof ForgottenPasswordFragment);
        // The same form, now with the server stopped, must report a connection failure instead of
        // a server message.
        app.backend.stop();
        click(form.findViewById(R.id.renew_button));
        await(() -> activity.getString(R.string.connection_failed).equals(toast()));
    }

    @Test
    public void logoutClearsTheAccountAndTheTask() throws Exception {
        app.signIn();
        MainActivity main = AppRule.launch(MainActivity.class);
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view_left);
        // Fires the logout menu item directly, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        Intent login = started(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Back cannot return to the feed of the user who left.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(main.isFinishing());
        // Logout must also clear the stored token.
        assertNull(main.getStoredToken());
        // Starting LoginActivity with the logout intent and no token must stop on the start screen
        // instead of finishing on to the feed.
        LoginActivity activity = AppRule.launch(LoginActivity.class, login);
        await(() -> top(activity) instanceof MainFragment);
        assertTrue(!activity.isFinishing());
    }
}
