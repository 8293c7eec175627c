/*
 * Provides the shared base for the app's screens: theme and orientation setup, a loading dialog,
 * an API client, a simple alert dialog, and a left navigation drawer that routes to the other
 * activities. Session data (user, auth, user params, categories, token and a token-upload failure
 * flag) is kept as JSON or plain strings in the private "Fitclan" preferences file, and copies of
 * the user and token can also be written under the cache directory. Subclasses must call
 * super.onCreate before using methods or loading, and must call setDrawer after their layout is
 * set for the drawer and back handling to work.
 */
package sk.velmedex.fitclan.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.login.LoginManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.About.AboutActivity;
import sk.velmedex.fitclan.activities.Calculator.AddTrainingActivity;
import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.activities.Post.BookmarkedPostsActivity;
import sk.velmedex.fitclan.activities.Post.MainActivity;
import sk.velmedex.fitclan.activities.Post.UnreadPostActivity;
import sk.velmedex.fitclan.activities.Profile.ProfileActivity;
import sk.velmedex.fitclan.activities.Services.CoachActivity;
import sk.velmedex.fitclan.activities.Services.RefrenceActivity;
import sk.velmedex.fitclan.activities.Services.ServiceActivity;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.api.DeviceCode;
import sk.velmedex.fitclan.classes.api.IApiMethods;
import sk.velmedex.fitclan.classes.api.ServiceGenerator;
import sk.velmedex.fitclan.classes.objects.Auth;
import sk.velmedex.fitclan.classes.objects.Category;
import sk.velmedex.fitclan.classes.objects.User;
import sk.velmedex.fitclan.classes.objects.UserParams;
import sk.velmedex.fitclan.classes.objects.response.ResponseObject;

/**
 * Every screen that extends this class gets the fields below initialised in onCreate, so they are
 * usable only after super.onCreate has run.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Used by getFacebookPageURL and the facebook drawer item; these are non-final statics, so any
     * code can reassign them for every screen at once.
     */
    public static String FACEBOOK_PAGE_ID = "sample.page";
    public static String FACEBOOK_URL = "https://www.facebook.com/samplepage";

    /**
     * One Gson instance serialises every object stored in preferences, in the cache files and in
     * intent extras.
     */
    public Gson gson = new Gson();
    /**
     * Created in onCreate and dismissed in onStop if it is still showing.
     */
    public ProgressDialog loading;
    /**
     * Retrofit proxy for the API interface; null until onCreate has run.
     */
    public IApiMethods methods;

    public DrawerLayout drawerLayout;
    /**
     * Set only by setDrawer; onBackPressed checks it before touching drawerLayout, which stays
     * null otherwise.
     */
    public boolean drawerSet = false;
    /**
     * Loop index for building the category menu; as a field it is shared with the click listeners,
     * so after the loop it holds the category count rather than the clicked row.
     */
    int position;
    /**
     * Header arrow in the drawer that restores the top-level menu; it is visible only inside a
     * submenu.
     */
    ImageView back;

    /**
     * Set through setMain and read only by the logout item, which finishes that activity as well.
     */
    public MainActivity main = null;
    /**
     * True only when the system reports night mode; stays false when the night bits are undefined.
     */
    public boolean isDark = false;

    /**
     * setTheme only affects views inflated after it, so a subclass must inflate its layout after
     * calling super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Masking keeps only the night-mode bits; an undefined value matches neither case and
        // leaves the manifest theme in place.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                setTheme(R.style.AppThemeDark);
                isDark = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                setTheme(R.style.AppTheme);
                isDark = false;
                break;
        }

        // Every screen builds its own client here; requests go through methods, and callbacks such
        // as the one in sendRegistrationToServer arrive asynchronously.
        methods = ServiceGenerator.generate("https://api.sample.example/api/", this, false).create(IApiMethods.class);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Indeterminate and not cancelable, so the user cannot dismiss it with back or an outside
        // touch; the calling code must hide it itself.
        loading = new ProgressDialog(this, R.style.LoadingDialogStyle);
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.setMessage(getString(R.string.loading_data_text));

        Log.i("Device ID", DeviceCode.getCode(this));
    }

    /**
     * Shows a modal dialog whose body text is passed through Helper.fromHtml; because it is not
     * cancelable, the OK button is the only way to close it.
     */
    public void alert(String text, String title) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);

        ((TextView) dialog.findViewById(R.id.dialog_alert_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_alert_text)).setText(Helper.fromHtml(text));


        dialog.findViewById(R.id.dialog_alert_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uploads the token and records the outcome in preferences: any HTTP response, whatever its
     * status, clears the failure flag, and only a network or conversion failure sets it, so
     * getTokenFail reports whether a retry is pending.
     */
    public void sendRegistrationToServer(String token) {
        methods.putToken(token).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                // Runs for error status codes as well, because Retrofit reports them through
                // onResponse.
                removeTokenFail();
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t) {
                SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
                editor.putBoolean("onNewTokenFail", true);
                editor.apply();
            }
        });
    }

    /**
     * Defaults to false, so a flag that was never written or has been removed means there was no
     * failed upload.
     */
    public boolean getTokenFail() {
        return getSharedPreferences("Fitclan", MODE_PRIVATE).getBoolean("onNewTokenFail", false);
    }

    public void removeTokenFail() {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.remove("onNewTokenFail");
        editor.apply();
    }

    /**
     * Each store method replaces one key in the "Fitclan" file with Gson output; apply writes to
     * disk in the background.
     */
    public void storeUser(User user) {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.putString("user", gson.toJson(user));
        editor.apply();
    }

    public void storeAuth(Auth auth) {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.putString("auth", gson.toJson(auth));
        editor.apply();
    }

    public void removeAuth() {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.remove("auth");
        editor.apply();
    }

    /**
     * When no auth is stored, the default is the JSON of a new Auth, so this returns a
     * default-built object instead of null; the other getters that use the same pattern behave
     * alike.
     */
    public Auth getStoredAuth() {
        return gson.fromJson(getSharedPreferences("Fitclan", MODE_PRIVATE).getString("auth", gson.toJson(new Auth())), Auth.class);
    }

    /**
     * User Params
     */

    public void storeUserParams(UserParams userParams) {
        // Overwrites any earlier params; logout removes them with removeUserParams.
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.putString("userParams", gson.toJson(userParams));
        editor.apply();
    }

    public void removeUserParams() {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.remove("userParams");
        editor.apply();
    }

    public UserParams getStoredUserParams() {
        return gson.fromJson(getSharedPreferences("Fitclan", MODE_PRIVATE).getString("userParams", gson.toJson(new UserParams())), UserParams.class);
    }

    /**
     * Reorders the list passed in, in place, before saving it: the category with id 28 is moved
     * ahead of the one with id 12. The caller's list is changed too.
     */
    public void storeCategories(List<Category> categories) {
        Category red_carpet = new Category();
        int lastIndex = 0, index = 0;

        // A single pass records the index of the last id 28 and the last id 12; when no id 12
        // exists, lastIndex stays 0 and the moved category goes to the front.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == 28) {
                index = i;
                red_carpet = categories.get(i);
            }
            if(categories.get(i).id == 12) {
                lastIndex = i;
            }
        }

        // move category 28 in front of category 12
        if (red_carpet.id != 0) {
            // Inserting first shifts later items, which is why the removal adds one when the
            // original lay after the insertion point. For ids [12, 5, 28]: index 2, lastIndex 0,
            // the list becomes [28, 12, 5, 28], and removing index 3 leaves [28, 12, 5]. For [28,
            // 12]: index 0, lastIndex 1, the list becomes [28, 28, 12], and removing index 0
            // leaves [28, 12].
            categories.add(lastIndex, red_carpet);
            categories.remove(index < lastIndex ? index : index + 1);
        }

        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.putString("categories", gson.toJson(categories));
        editor.apply();
    }

    public void removeUser() {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.remove("user");
        editor.apply();
    }

    /**
     * Clears the preference token, which makes isLogged return false; the token file in the cache
     * is left as it is.
     */
    public void removeToken() {
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.remove("token");
        editor.apply();
    }

    public User getStoredUser() {
        return gson.fromJson(getSharedPreferences("Fitclan", MODE_PRIVATE).getString("user", gson.toJson(new User())), User.class);
    }

    /**
     * Returns null when the file read gives null or an empty string, which differs from
     * getStoredUser, which returns a default User.
     */
    public User getStoredUserFromFS() {
        String userJSON = Helper.readFile(getCacheDir() + "/user/", "user.json");
        if (userJSON == null || userJSON.equals("")) {
            return null;
        } else {
            return gson.fromJson(userJSON, User.class);
        }
    }

    public String getStoredTokenFromFS() {
        return Helper.readFile(getCacheDir() + "/user/", "token.txt");
    }

    /**
     * These pass on Helper.writeFile's boolean result; both files go in the same user folder under
     * the cache directory, which the system may clear.
     */
    public boolean storeUserToFS(User user) {
        String userJSON = gson.toJson(user);
        return Helper.writeFile(getCacheDir() + "/user/", "user.json", userJSON);
    }

    public boolean storeTokenToFS(String token) {
        return Helper.writeFile(getCacheDir() + "/user/", "token.txt", token);
    }

    /**
     * Categories
     */

    public List<Category> getStoredCategories() {
        // The anonymous TypeToken subclass keeps the generic List<Category> type that Gson needs
        // to build Category elements; with List.class alone, generics erase it.
        Type type = new TypeToken<List<Category>>() {
        }.getType();
        return gson.fromJson(getSharedPreferences("Fitclan", MODE_PRIVATE).getString("categories", gson.toJson(new ArrayList<Category>())), type);
    }

    /**
     * Token
     */

    public void storeToken(String token) {
        // Plain string, not JSON; isLogged reads this key to decide whether a session exists.
        SharedPreferences.Editor editor = getSharedPreferences("Fitclan", MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Unlike the object getters, this returns null when no token is stored.
     */
    public String getStoredToken() {
        return getSharedPreferences("Fitclan", MODE_PRIVATE).getString("token", null);
    }

    /**
     * Check if is logged
     */

    public Boolean isLogged() {
        // The login state depends only on the token's presence in preferences, not on a stored
        // user or auth.
        if (Helper.isStringEmpty(getStoredToken())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Show corrected count of likes and comments
     */

    public String likesAndComments(int likesCount, int commentsCount) {
        // Builds the parts and joins them with " | " only when both counts are positive; a zero or
        // negative count leaves its part out. For 1 like and 3 comments the result is "1 človeku
        // sa to páči | 3 komentáre".
        String likesAndComments = "";
        if (likesCount > 0) {
            likesAndComments = likesAndComments + likesCountLang(likesCount);
        }
        if (likesCount > 0 && commentsCount > 0) {
            likesAndComments = likesAndComments + " | ";
        }
        if (commentsCount > 0) {
            likesAndComments = likesAndComments + commentsCountLang(commentsCount);
        }

        // An empty result, which happens only when neither count is positive, becomes the prompt
        // string from resources.
        likesAndComments = (likesAndComments.equals("")) ? getString(R.string.be_first_to_like) : likesAndComments;
        return likesAndComments;
    }

    /**
     * Likes lang for likes count
     */

    public String likesCountLang(int likesCount) {
        // Exactly 1 takes the singular phrase; every other value, 0 and negatives included, takes
        // the plural.
        return (likesCount == 1) ? likesCount + " človeku sa to páči" : likesCount + " ľuďom sa to páči";
    }

    /**
     * Comment lang
     */

    public String commentsCountLang(int commentsCount) {
        // Three forms: 1, then anything below 5 (2 to 4 here, but also 0 and negatives), then 5
        // and above; for example 7 gives "7 komentárov".
        if (commentsCount == 1) {
            return commentsCount + " komentár";
        } else if (commentsCount < 5) {
            return commentsCount + " komentáre";
        } else {
            return commentsCount + " komentárov";
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        View view = this.getCurrentFocus();
        // With nothing focused, getCurrentFocus returns null, so a fresh View is created to give
        // getWindowToken an object to call on instead of throwing a NullPointerException.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Divides by the density of the given context rather than this activity; for example, 300 px
     * at density 2.0 gives 150.0.
     */
    public float convertPxToDp(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / metrics.density;
    }

    /**
     * Takes a View so it matches the click-handler signature, and simply finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Dismissing here prevents the dialog from staying shown over a stopped activity; it will not
     * reappear on restart unless code shows it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void setMain(MainActivity activity) {
        this.main = activity;
    }

    /**
     * Requires the current layout to contain drawer_layout and nav_view_left. The given image
     * opens the drawer, and isMain decides whether the current screen stays on the back stack when
     * another one is opened.
     */
    public void setDrawer(final ImageView imageView, final boolean isMain) {
        drawerSet = true;
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(findViewById(R.id.nav_view_left));
            }
        });

        final NavigationView navigationView = findViewById(R.id.nav_view_left);
        back = navigationView.getHeaderView(0).findViewById(R.id.back);

        // Replaces the submenu with the top-level menu again and hides the arrow, which the
        // categories and services items made visible.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationView.getMenu().clear();
                navigationView.inflateMenu(R.menu.drawer_menu);
                back.setVisibility(View.INVISIBLE);
            }
        });

        navigationView.animate();
        // Passing null keeps each icon's own colours instead of the view's default tint, which
        // matters for the coloured category icons below.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                Intent intent;
                switch (menuItem.getItemId()) {
                    // Turns the drawer into a category list without leaving the screen; each
                    // category is read from preferences again on every call, and the JSON is
                    // parsed each time.
                    case R.id.categories:
                        back.setVisibility(View.VISIBLE);
                        Log.e("Categories", getStoredCategories().size() + "");
                        navigationView.getMenu().clear();
                        // Counts hidden categories so that menu positions stay contiguous while
                        // item ids keep the full-list index.
                        int hide = 0;
                        for (position = 0; position < getStoredCategories().size(); position++) {
                            if (!getStoredCategories().get(position).hide) {
                                // The item id is the category's index in the stored list. With
                                // categories [A, B hidden, C], A gets id 0 at menu position 0, B
                                // is skipped with hide at 1, and C gets id 2 at menu position 1.
                                navigationView.getMenu().add(R.menu.drawer_menu, position, 0, getStoredCategories().get(position).name).setIcon(Helper.getResId(getStoredCategories().get(position).icon, getApplicationContext()));
                                navigationView.getMenu().getItem(position - hide).setVisible(true);
                                navigationView.getMenu().getItem(position - hide).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        Log.println(Log.ERROR, "position", position + "");
                                        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                                        // Uses the item id, not the shared position field, to find
                                        // the chosen category, so the list index from the example
                                        // above (2 for C) is used; the list is read at click time,
                                        // so a change made in between could shift it.
                                        intent.putExtra("category", gson.toJson(getStoredCategories().get(item.getItemId())));
                                        startActivity(intent);
                                        finish();
                                        return false;
                                    }
                                });

                                // Only a category whose icon name is "red_carpet" gets the wrong
                                // colour for both its title and its icon; a null icon is checked
                                // first so no exception is thrown.
                                if (getStoredCategories().get(position).icon != null && getStoredCategories().get(position).icon.equals("red_carpet")) {
                                    setTextColorForMenuItem(navigationView.getMenu().getItem(position - hide), R.color.wrong);
                                    navigationView.getMenu().getItem(position - hide).getIcon().setTint(getResources().getColor(R.color.wrong));
                                }
                            } else {
                                hide++;
                            }
                        }
                        navigationView.invalidate();
                        navigationView.requestLayout();
                        // Inflating adds the empty menu's items after the category items and does
                        // not replace them.
                        navigationView.inflateMenu(R.menu.empty_menu);
                        break;
                    case R.id.services:
                        navigationView.getMenu().clear();
                        navigationView.inflateMenu(R.menu.service_menu);
                        back.setVisibility(View.VISIBLE);
                        break;
                    // With isMain true the current screen stays under the new one; on any other
                    // screen it is finished so screens do not stack up through repeated drawer
                    // use.
                    case R.id.bookmarks:
                        intent = new Intent(BaseActivity.this, BookmarkedPostsActivity.class);
                        startActivity(intent);
                        if (!isMain) {
                            finish();
                        }

                        break;
                    case R.id.unread:
                        intent = new Intent(BaseActivity.this, UnreadPostActivity.class);
                        startActivity(intent);
                        if (!isMain) {
                            finish();
                        }

                        break;
                    // Here finish runs before startActivity; finish only schedules the close, so
                    // the new activity is still launched from this context.
                    case R.id.references:
                        intent = new Intent(BaseActivity.this, RefrenceActivity.class);
                        if (!isMain) {
                            finish();
                        }

                        startActivity(intent);
                        break;
                    case R.id.trainers:
                        intent = new Intent(BaseActivity.this, CoachActivity.class);
                        if (!isMain) {
                            finish();
                        }

                        startActivity(intent);
                        break;
                    case R.id.calculator:
                        intent = new Intent(BaseActivity.this, AddTrainingActivity.class);
                        if (!isMain) {
                            finish();
                        }

                        startActivity(intent);
                        break;
                    // Opens the external shop page with a view intent; unlike the instagram item
                    // there is no fallback if no app can handle it.
                    case R.id.shop:
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://shop.sample.example/"));
                        startActivity(intent);

                        break;
                    case R.id.profile:
                        intent = new Intent(BaseActivity.this, ProfileActivity.class);
                        if (!isMain) {
                            finish();
                        }

                        startActivity(intent);
                        break;
                    // Clears the token, user and user params, and signs out of the Facebook login
                    // SDK; auth and categories stay in preferences. The new task flags clear the
                    // back stack so the user cannot return to the signed-in screens.
                    case R.id.logout:
                        removeUser();
                        if (main != null) {
                            main.finish();
                        }
                        LoginManager.getInstance().logOut();
                        intent = new Intent(BaseActivity.this, LoginActivity.class);
                        intent.putExtra("logout", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        removeToken();
                        removeUser();
                        removeUserParams();
                        startActivity(intent);
                        finish();
                        break;
                    // On the main screen this restarts MainActivity; elsewhere it finishes the
                    // current screen, which returns to the one below it.
                    case R.id.home:
                        if (isMain) {
                            intent = new Intent(BaseActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                            drawerLayout.closeDrawer(GravityCompat.START);
                        }
                        break;
                    case R.id.about:
                        intent = new Intent(BaseActivity.this, AboutActivity.class);
                        if (!isMain) {
                            finish();
                        }

                        startActivity(intent);
                        break;
                    // The three service items share ServiceActivity and differ only in the
                    // service_id extra (1, 2 or 3).
                    case R.id.diet_plan:
                        intent = new Intent(BaseActivity.this, ServiceActivity.class);
                        intent.putExtra("service_id", 1);
                        if (!isMain) {
                            finish();
                        }
                        startActivity(intent);
                        break;
                    case R.id.training_plan:
                        intent = new Intent(BaseActivity.this, ServiceActivity.class);
                        intent.putExtra("service_id", 2);
                        if (!isMain) {
                            finish();
                        }
                        startActivity(intent);
                        break;
                    case R.id.complete_coatching:
                        intent = new Intent(BaseActivity.this, ServiceActivity.class);
                        intent.putExtra("service_id", 3);
                        if (!isMain) {
                            finish();
                        }
                        startActivity(intent);
                        break;
                    case R.id.facebook:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));

                        break;
                    case R.id.instagram:
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampleclub/"));
                        likeIng.setPackage("com.instagram.android");
                        // First tries the installed Instagram app by package; if it is absent,
                        // ActivityNotFoundException triggers a generic view intent for the same
                        // URL.
                        try {
                            startActivity(likeIng);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.instagram.com/sampleclub/")));
                        }
                        break;
                }

                return true;
            }
        });
    }


    /**
     * Wraps the whole current title in one foreground colour span; the colour is resolved from the
     * resource id against this activity's theme.
     */
    public void setTextColorForMenuItem( MenuItem menuItem,
                                         @ColorRes int color)
    {
        SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, color)), 0,     spanString.length(), 0);
        menuItem.setTitle(spanString);
    }

    /**
     * Facebook page URL, depending on the installed Messenger version
     */

    public String getFacebookPageURL(Context context) {
        // Gives a deep link that depends on whether the com.facebook.orca package is installed and
        // on its version code: at or above 3002850 the facewebmodal form, below it the page id
        // form, and the plain web URL when the package is missing.
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.orca", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            }
            return "fb://page/" + FACEBOOK_PAGE_ID;
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Check if fb app is installed
     */

    public boolean isAppInstalled() {
        // Checks only whether the com.facebook.katana package exists; getApplicationInfo throws
        // NameNotFoundException when it does not, which turns into false.
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0 );
            return true;
        } catch(PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * An open drawer takes the first back press and closes; the drawerSet check keeps screens
     * without a drawer from using the null drawerLayout.
     */
    @Override
    public void onBackPressed() {
        if (drawerSet) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 222 is examined, and only a result other than RESULT_OK is logged; any
        // other code gets nothing beyond the superclass handling.
        switch (requestCode) {
            case 222:
                if (resultCode != RESULT_OK) {
                    Log.e("Update", "Update flow failed! Result code: " + resultCode);
                }
                break;
        }
    }
}
