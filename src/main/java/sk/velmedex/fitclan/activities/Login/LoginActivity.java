/*
 * Runs the app's start and login flow. onCreate first asks the Play update service whether an
 * immediate update is available; if so the update flow starts, otherwise, or when the check fails,
 * loading decides what to show. With a network and a stored login it fetches the user and the
 * categories at the same time, and the two callbacks share the userFinished and categoriesFinished
 * flags, so whichever finishes second opens MainActivity. Without a login, offline without a
 * usable stored user, or on errors, it adds MainFragment to the container. The fragments reach
 * back into this activity for methods, loading, callbackManager and the two flags.
 */
package sk.velmedex.fitclan.activities.Login;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Post.MainActivity;
import sk.velmedex.fitclan.classes.AppStatus;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.api.IApiMethods;
import sk.velmedex.fitclan.classes.api.ServiceGenerator;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.response.ResponseCategoriesObject;

public class LoginActivity extends BaseActivity {

    /**
     * Delay in milliseconds before loading makes its online or offline decision, so the splash
     * layout stays up at least this long.
     */
    int SPLASH_TIME_OUT = 500; //Splash screen timer

    /**
     * Shared by every method that swaps fragments; each use begins a fresh transaction, so it
     * carries no state from one use to the next.
     */
    public FragmentTransaction Ftransaction;
    /**
     * The intent that started this activity; its boolean "logout" extra decides whether loading
     * skips all checks.
     */
    Intent startIntent;

    public String email;

    /**
     * Each flag is set when its fetch has produced a usable result; whichever callback finishes
     * second sees the other flag set and moves on. LoginFragment resets both to false before a new
     * login.
     */
    public boolean categoriesFinished = false;
    public boolean userFinished = false;

    public CallbackManager callbackManager;

    /**
     * API interface used by the fragments, built once in onCreate; getUserData and getCategories
     * build their own instances instead.
     */
    public IApiMethods methods;

    AppUpdateManager appUpdateManager;
    Task<AppUpdateInfo> appUpdateInfoTask;
    /**
     * Request code that ties the update flow's result in onActivityResult to the flow started here
     * and in onResume.
     */
    int MY_REQUEST_CODE = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        methods = ServiceGenerator.generate("https://api.service.example/api/", this, false).create(IApiMethods.class);

        // Crash reports left over from earlier runs are sent now, and collection is switched on
        // for this run.
        FirebaseCrashlytics.getInstance().sendUnsentReports();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        startIntent = getIntent();

        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Returns a task that checks for an update.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Only an available update that allows the immediate, blocking type is started; an
                // update that allows only the flexible type, or no update at all, falls through to
                // loading.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                // Pass the info returned by 'getAppUpdateInfo()'.
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                LoginActivity.this,
                                MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // A true "logout" extra makes loading add the start fragment straight away,
                    // without the delay or any network checks.
                    loading(startIntent.getBooleanExtra("logout", false));
                }
            }

        });

        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed update check must not block the start, so loading runs as if no update
                // existed.
                loading(startIntent.getBooleanExtra("logout", false));
            }
        });


        // Created for the social login callbacks; onActivityResult forwards every result to it, so
        // it must exist before any result arrives.
        callbackManager = CallbackManager.Factory.create();



    }



    /**
     * With onlyStartFragment true it adds MainFragment at once. Otherwise, after SPLASH_TIME_OUT,
     * it checks the network: online with a login it starts both fetches and leaves the next screen
     * to their callbacks; online without a login it fetches categories and shows MainFragment;
     * offline it opens MainActivity from a stored user and token or else shows MainFragment.
     */
    public void loading(boolean onlyStartFragment) {

        if(!onlyStartFragment){

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {



                    if (AppStatus.getInstance(LoginActivity.this).isOnline()) {


                        if(isLogged()){
                            getUserData();
                            // Both requests run at the same time and their callbacks may arrive in
                            // either order, which is why each side sets its own flag and checks
                            // the other.
                            getCategories();
                        }else{
                            // Categories are still fetched and stored while the start screen is
                            // shown.
                            getCategories();


                            Ftransaction = getSupportFragmentManager().beginTransaction();
                            Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                            MainFragment mainFragment = new MainFragment();
                            mainFragment.setActivity(LoginActivity.this);
                            Ftransaction.add(R.id.fragment_container, mainFragment);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // activity saved its state while the delayed runnable was waiting.
                            Ftransaction.commitAllowingStateLoss();
                        }





                    } else {


                        // Offline, MainActivity opens only with a stored user whose id is above 1
                        // and a stored token; a stored user with id 1, or no token, gets the start
                        // screen instead.
                        if (getStoredUser() != null && getStoredUser().id > 1 && getStoredToken()!=null) {
                            //open Dashboard

                            Intent MainIntent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(MainIntent);
                            // finish removes this activity, so back from MainActivity does not
                            // return to the splash.
                            finish();
                        } else {
                            Ftransaction = getSupportFragmentManager().beginTransaction();
                            Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                            MainFragment mainFragment = new MainFragment();
                            mainFragment.setActivity(LoginActivity.this);
                            Ftransaction.add(R.id.fragment_container, mainFragment);
                            Ftransaction.commitAllowingStateLoss();
                        }

                    }






                }
            }, SPLASH_TIME_OUT);



        }else{
            Ftransaction = getSupportFragmentManager().beginTransaction();
            Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
            MainFragment mainFragment = new MainFragment();
            mainFragment.setActivity(LoginActivity.this);
            Ftransaction.add(R.id.fragment_container, mainFragment);
            Ftransaction.commitAllowingStateLoss();

        }

    }

    @Override
    public void onBackPressed() {
        // super pops the back stack when a fragment such as ForgottenPasswordFragment was added
        // with addToBackStack, or else closes the activity; overridePendingTransition then sets
        // the fade used for that close.
        super.onBackPressed();
        overridePendingTransition(R.anim.fadeout, R.anim.fadein);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to the social login manager first, because its login screen reports
        // back through this method.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MY_REQUEST_CODE) {
            // A result other than RESULT_OK means the immediate update was not completed; the
            // stored update-info task is consulted again, so the flow restarts while it still
            // reports an allowed immediate update, and loading runs otherwise.
            if (resultCode != RESULT_OK) {

                appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                        {
                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                        // Pass the info returned by 'getAppUpdateInfo()'.
                                        appUpdateInfo,
                                        AppUpdateType.IMMEDIATE,
                                        LoginActivity.this,
                                        MY_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            loading(startIntent.getBooleanExtra("logout", false));
                        }
                    }

                });


            }
        }

        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Fetches the logged-in user's details and stores them. A 401 means the stored login is no
     * longer accepted, so the start screen is shown. On success userFinished is set and, if the
     * categories already arrived, MainActivity opens. Any other HTTP error shows the start screen
     * together with the server's message.
     */
    public void getUserData() {

        IApiMethods methods = ServiceGenerator.generate("https://api.service.example/api/", this, false).create(IApiMethods.class);
        Call<User> call = methods.userDetail();
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                if(response.code()==401){
                    loading.hide();

                    Ftransaction = getSupportFragmentManager().beginTransaction();
                    Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                    MainFragment mainFragment = new MainFragment();
                    mainFragment.setActivity(LoginActivity.this);
                    Ftransaction.add(R.id.fragment_container, mainFragment);
                    Ftransaction.commitAllowingStateLoss();

                } else if (response.isSuccessful()) {
                    userFinished=true;

                    User result = response.body();
                    Log.e("User Login", gson.toJson(result));

                    storeUser(result);


                    // If the categories callback has not run yet, nothing more happens here; that
                    // callback will see userFinished and do the navigation.
                    if (categoriesFinished) {


                        // A null stored user right after storeUser sends the user to the start
                        // screen with the email-not-verified message instead of MainActivity.
                        if (getStoredUser() != null) {
                            Intent MainIntent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(MainIntent);
                            finish();
                        } else {


                            loading.hide();

                            Ftransaction = getSupportFragmentManager().beginTransaction();
                            Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                            MainFragment mainFragment = new MainFragment();
                            mainFragment.setActivity(LoginActivity.this);
                            Ftransaction.add(R.id.fragment_container, mainFragment);
                            Ftransaction.commitAllowingStateLoss();
                            Toast.makeText(LoginActivity.this, getString(R.string.email_not_verified), Toast.LENGTH_LONG).show();
                        }

                    }


                } else {
                    Ftransaction = getSupportFragmentManager().beginTransaction();
                    Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                    MainFragment mainFragment = new MainFragment();
                    mainFragment.setActivity(LoginActivity.this);
                    Ftransaction.add(R.id.fragment_container, mainFragment);
                    Ftransaction.commitAllowingStateLoss();
                    Helper.retroResponseErrorToast(LoginActivity.this, response);
                }

                // Runs after every branch, so the indicator is hidden even while the categories
                // callback is still pending.
                loading.hide();

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A network failure shows the start screen; the stored token and user are left in
                // place.
                Toast.makeText(LoginActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();

                Ftransaction = getSupportFragmentManager().beginTransaction();
                Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                MainFragment mainFragment = new MainFragment();
                mainFragment.setActivity(LoginActivity.this);
                Ftransaction.add(R.id.fragment_container, mainFragment);
                Ftransaction.commitAllowingStateLoss();
            }
        });
    }


    /**
     * Fetches the category list and stores it. Success with a true result flag stores the items,
     * sets categoriesFinished and opens MainActivity if the user already arrived. A false result
     * flag shows the start screen, but only for a logged-in start. HTTP errors other than the
     * handled 401 are passed to onFailure.
     */
    public void getCategories() {


        IApiMethods methods = ServiceGenerator.generate("https://api.service.example/api/", this, false).create(IApiMethods.class);
        Call<ResponseCategoriesObject> call = methods.categoryList();
        call.enqueue(new Callback<ResponseCategoriesObject>() {
            @Override
            public void onResponse(Call<ResponseCategoriesObject> call, Response<ResponseCategoriesObject> response) {
                // Without a login the start screen is already shown, so only a logged-in start is
                // steered from here.
                if(response.code()==401 && isLogged()){
                    loading.hide();

                    Ftransaction = getSupportFragmentManager().beginTransaction();
                    Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                    MainFragment mainFragment = new MainFragment();
                    mainFragment.setActivity(LoginActivity.this);
                    Ftransaction.add(R.id.fragment_container, mainFragment);
                    Ftransaction.commitAllowingStateLoss();

                } else if (response.isSuccessful()) {
                    ResponseCategoriesObject result = response.body();

                    // The body carries its own result flag besides the HTTP status; both must be
                    // positive before the items are stored.
                    if (result.result) {
                        categoriesFinished=true;
                        storeCategories(result.items);
                        loading.hide();


                        if (userFinished) {

                            if (getStoredUser() != null) {

                                Intent MainIntent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(MainIntent);
                                finish();
                            } else {



                                loading.hide();

                                Ftransaction = getSupportFragmentManager().beginTransaction();
                                Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                                MainFragment mainFragment = new MainFragment();
                                mainFragment.setActivity(LoginActivity.this);
                                Ftransaction.add(R.id.fragment_container, mainFragment);
                                Ftransaction.commitAllowingStateLoss();
                                Toast.makeText(LoginActivity.this, getString(R.string.email_not_verified), Toast.LENGTH_LONG).show();

                            }

                        }


                    } else if (isLogged()) {


                        loading.hide();

                        Ftransaction = getSupportFragmentManager().beginTransaction();
                        Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                        MainFragment mainFragment = new MainFragment();
                        mainFragment.setActivity(LoginActivity.this);
                        Ftransaction.add(R.id.fragment_container, mainFragment);
                        Ftransaction.commitAllowingStateLoss();

                    }


                } else {
                    // Any other server error goes the way of a failed request.
                    onFailure(call, new HttpException(response));
                }

            }

            @Override
            public void onFailure(Call<ResponseCategoriesObject> call, Throwable t) {


                loading.hide();

                // Without a server answer, categories stored by an earlier run are enough:
                // categoriesFinished is set and, if the user data already arrived, MainActivity
                // opens. With nothing stored the start screen is shown.
                if (getStoredCategories() != null) {
                    categoriesFinished=true;

                    if (userFinished) {

                        Intent MainIntent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(MainIntent);
                        finish();

                    }

                } else {
                    Ftransaction = getSupportFragmentManager().beginTransaction();
                    Ftransaction.setCustomAnimations(R.anim.slow_fadeout, R.anim.none);
                    MainFragment mainFragment = new MainFragment();
                    mainFragment.setActivity(LoginActivity.this);
                    Ftransaction.add(R.id.fragment_container, mainFragment);
                    Ftransaction.commitAllowingStateLoss();
                }


            }
        });
    }

    /**
     * Runs on every return to the activity, so an immediate update that was interrupted, for
     * example by leaving the app, is brought back with the same request code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checks that the update is not stalled during 'onResume()'.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {

                            // If an in-app update is already running, resume the update.
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                try {
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            AppUpdateType.IMMEDIATE,
                                            this,
                                            MY_REQUEST_CODE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }
}
