/*
 * Shows a paged list of posts, either the general feed or one category passed in the "category"
 * extra, with a search header that switches paging over to a search query. Paging is driven by the
 * scroll listener from setOnScroll. Each time it asks for more, it uses the fields offset,
 * SEARCHED and term to call loadPosts or searchPost, whose callbacks pass the returned posts to
 * the PostAdapter. Entering or leaving search replaces the adapter and the listener together and
 * resets offset. At start-up and on resume, the "syncBookmarks" preference decides how bookmarks
 * are reconciled. When true, cached posts are moved to external storage and uploaded as bookmarks
 * before the server list is checked. When false, only the server bookmarks are checked against
 * post folders on the device, and a dialog can offer to download any that are missing.
 */
package sk.velmedex.fitclan.activities.Post;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.BaseActivity;
import sk.velmedex.fitclan.activities.Login.LoginActivity;
import sk.velmedex.fitclan.adapters.PostAdapter;
import sk.velmedex.fitclan.classes.AppStatus;
import sk.velmedex.fitclan.classes.DownloadManager;
import sk.velmedex.fitclan.classes.EndlessScrollListener;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.api.IApiMethods;
import sk.velmedex.fitclan.classes.api.ServiceGenerator;
import sk.velmedex.fitclan.classes.objects.Category;
import sk.velmedex.fitclan.classes.objects.Post;
import sk.velmedex.fitclan.classes.objects.response.ResponseBookmarksObject;
import sk.velmedex.fitclan.classes.objects.response.ResponseCategoryPosts;
import sk.velmedex.fitclan.classes.objects.response.ResponsePostsObject;

/**
 * Fitclan postlist
 */
public class MainActivity extends BaseActivity {

    ListView postList;

    PostAdapter adapter;

    /**
     * Page size sent with every list and search request.
     */
    int LIMIT = 10;

    /**
     * Page counter, not an item offset: the scroll listener sends offset * LIMIT and then
     * increments it.
     */
    int offset = 0;

    /**
     * Read by the scroll listener each time it fires, so it chooses between loadPosts and
     * searchPost.
     */
    public boolean SEARCHED = false;

    LinearLayout search;

    String category_id;

    Gson gson = new Gson();

    SearchView searchView;

    EditText search_bar;

    String term;

    LinearLayout cancel;

    public LinearLayout main_layout;

    public View no_articles;

    GifImageView loading;

    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_main);

        FirebaseMessaging.getInstance().subscribeToTopic("news");

        methods = ServiceGenerator.generate("https://api.sample.example/api/", MainActivity.this, false).create(IApiMethods.class);

        adapter = new PostAdapter(MainActivity.this);

        postList = findViewById(R.id.listview_post);

        setMain(this);
        setDrawer(findViewById(R.id.menu), true);

        // The search bar is inflated without a parent and added as list header, so it sits at list
        // position 0; that is why onBackPressed and toTop treat position 1 as the first post.
        search = (LinearLayout) getLayoutInflater().inflate(R.layout.search_bar, null);

        postList.addHeaderView(search);

        main_layout = findViewById(R.id.main_layout);

        search_bar = search.findViewById(R.id.search_edit_text);
        cancel = search.findViewById(R.id.cancel_button);

        // Kept hidden until the first page of results arrives in loadPosts.
        search.setVisibility(View.GONE);

        // A non-empty term resets paging and installs a fresh adapter in search mode, so search
        // results never mix with feed posts already shown. The new scroll listener then pages
        // through searchPost. Returning true consumes the editor action even when the term is
        // empty.
        search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                term = search_bar.getText().toString();

                if (term.length() > 0) {
                    offset = 0;
                    SEARCHED = true;

                    adapter = new PostAdapter(MainActivity.this);
                    postList.setAdapter(adapter);
                    adapter.setSEARCHED(true, term);

                    cancel.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    setOnScroll();
                } else {
                    Toast.makeText(MainActivity.this, "Hľadaný výraz nemôže byť prázdny", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
        });

        Intent i = getIntent();

        // The extra holds a Category as JSON, and only its slug is kept. Without the extra,
        // category_id is "feed", which loadPosts treats as the general list.
        if (i.hasExtra("category")) {
            Category cat = gson.fromJson(i.getStringExtra("category"), Category.class);
            category_id = cat.slug;
        } else {
            category_id = "feed";
        }

        // request fcm token if needed
        if (getTokenFail()) {
            // The instance ID is requested only when getTokenFail() is true. An unsuccessful task
            // is ignored, so nothing is sent to the server.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            sendRegistrationToServer(token);

                            // Log the token
                            Log.e("firebase_token", task.getResult().getToken());
                        }
                    });
        }

        setOnScroll();
        postList.setAdapter(adapter);

        SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
        // The preference defaults to true, so a fresh install goes through sendLocalBookmarks;
        // false only compares server bookmarks with local folders.
        boolean sync = settings.getBoolean("syncBookmarks", true);

        if (!sync) {
            checkBookmarkedPosts();
        } else {
            sendLocalBookmarks();
        }
        // loadPosts and searchPost dereference loading, so they depend on this assignment having
        // happened before they run.
        loading = findViewById(R.id.loading);

    }

    /**
     * The parameter shadows the field: here offset is an item offset (page * LIMIT), so the field
     * is written as MainActivity.this.offset.
     */
    public void loadPosts(final int offset) {
        loading.setVisibility(View.VISIBLE);

        if (category_id.equals("feed")) {

            methods.list(LIMIT, offset).enqueue(new Callback<ResponsePostsObject>() {
                @Override
                public void onResponse(Call<ResponsePostsObject> call, retrofit2.Response<ResponsePostsObject> response) {
                    if (response.isSuccessful()) {
                        final ResponsePostsObject responsePostsObject = response.body();
                        adapter.setData(responsePostsObject.news);

                        // For the first page only, the search header is shown and the list is
                        // scrolled by its height, which starts the header just above the first
                        // post; the scroll listener is reinstalled after the layout change.
                        if (offset == 0) {
                            search.setVisibility(View.VISIBLE);
                            postList.smoothScrollBy(search.getHeight(), 10);
                            setOnScroll();
                        }

                        // An empty first page replaces any earlier placeholder with a newly
                        // inflated no_articles view and resets the page counter. Any non-empty
                        // page removes the placeholder.
                        if (offset == 0 && responsePostsObject.news.isEmpty()) {
                            main_layout.removeView(no_articles);
                            no_articles = getLayoutInflater().inflate(R.layout.no_articles, null);
                            main_layout.addView(no_articles);
                            MainActivity.this.offset = 0;

                        } else {
                            if (no_articles != null) {
                                main_layout.removeView(no_articles);
                            }
                        }
                    } else {
                        // In the feed branch, an unsuccessful HTTP status only shows a toast; the
                        // category branch below logs the user out instead.
                        Helper.retroResponseErrorToast(MainActivity.this, response);
                    }
                    loading.setVisibility(View.INVISIBLE);


                }

                @Override
                public void onFailure(Call<ResponsePostsObject> call, Throwable t) {
                    loading.setVisibility(View.INVISIBLE);
                    Toast.makeText(MainActivity.this, "Nepodarilo sa načítať články", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            methods.listCategory(category_id, LIMIT, offset).enqueue(new Callback<ResponseCategoryPosts>() {

                @Override
                public void onResponse(Call<ResponseCategoryPosts> call, Response<ResponseCategoryPosts> response) {
                    if (response.isSuccessful()) {

                        ResponseCategoryPosts responseCategoryPosts = response.body();

                        // Category responses carry a result flag; when it is false, the error text
                        // from the body is shown in an alert and nothing is added.
                        if (responseCategoryPosts.result) {
                            // Category posts are nested one level deeper, at news.news.
                            adapter.setData(responseCategoryPosts.news.news);

                            if (offset == 0) {
                                search.setVisibility(View.VISIBLE);
                                postList.smoothScrollBy(search.getHeight(), 10);
                                setOnScroll();
                            }

                            if (offset == 0 && responseCategoryPosts.news.news.isEmpty()) {
                                main_layout.removeView(no_articles);
                                no_articles = getLayoutInflater().inflate(R.layout.no_articles, null);
                                main_layout.addView(no_articles);
                                MainActivity.this.offset = 0;

                            } else {
                                if (no_articles != null)
                                    main_layout.removeView(no_articles);
                            }
                        } else
                            alert(responseCategoryPosts.error, "Chyba");
                    } else {
                        // Any unsuccessful HTTP status for a category list clears the stored token
                        // and user, then replaces this screen with LoginActivity.
                        Helper.retroResponseErrorToast(MainActivity.this, response);
                        removeToken();
                        removeUser();
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                    }
                    // Runs after every onResponse branch that stays on this screen; onFailure
                    // hides the indicator on its own.
                    loading.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseCategoryPosts> call, Throwable t) {
                    loading.setVisibility(View.INVISIBLE);
                    Toast.makeText(MainActivity.this, "Nepodarilo sa načítať články", Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    /**
     * The search is also limited by category_id, so from the general list it is sent with "feed".
     */
    public void searchPost(int offset, String term) {
        loading.setVisibility(View.VISIBLE);

        methods.search(term, LIMIT, offset, category_id).enqueue(new Callback<ResponsePostsObject>() {
            @Override
            public void onResponse(Call<ResponsePostsObject> call, Response<ResponsePostsObject> response) {
                if (response.isSuccessful()) {
                    ResponsePostsObject responsePostsObject = response.body();

                    if (responsePostsObject.result) {

                        // If the adapter is no longer in search mode, for example because cancel
                        // ran while this request was in flight, the results are dropped and the
                        // page counter is reset.
                        if (adapter.SEARCHED)
                            adapter.setData(responsePostsObject.news);
                        else
                            MainActivity.this.offset = 0;

                    } else {
                        alert(responsePostsObject.error, "Chyba");
                    }
                } else {
                    Helper.retroResponseErrorToast(MainActivity.this, response);
                }
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponsePostsObject> call, Throwable t) {
                loading.setVisibility(View.INVISIBLE);
                Toast.makeText(MainActivity.this, "Nepodarilo sa načítať články", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only empties the input and refocuses it; search mode stays on until cancel runs.
     */
    public void clear(View v) {
        search_bar.setText("");
        search_bar.requestFocus();
    }

    /**
     * Mirror image of starting a search: a new adapter in feed mode, paging reset to 0, and a new
     * scroll listener so further pages come from loadPosts again.
     */
    public void cancel(View v) {
        cancel.setVisibility(View.GONE);
        offset = 0;
        SEARCHED = false;

        adapter = new PostAdapter(MainActivity.this);
        postList.setAdapter(adapter);

        adapter.setSEARCHED(false, "");

        search_bar.setText("");
        hideKeyboard();
        setOnScroll();
    }

    public void setOnScroll() {
        // SEARCHED and term are read when onLoadMore fires, not when the listener is built.
        // Post-increment gives request offsets 0, 10, 20 for successive calls with LIMIT 10.
        postList.setOnScrollListener(new EndlessScrollListener() {

            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Triggered only when new data needs to be appended to the list
                if (!SEARCHED)
                    loadPosts(offset++ * LIMIT);
                else
                    searchPost(offset++ * LIMIT, term);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When no drawer was set up by setDrawer, back presses do nothing here.
        if (drawerSet) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                // Deep in the list, back returns to the first post at position 1, just below the
                // search header, instead of leaving the screen.
                if (postList.getFirstVisiblePosition() > 1) {
                    postList.smoothScrollToPosition(1);
                    postList.setSelection(1);
                } else {
                    super.onBackPressed();
                }
            }
        }

    }

    /**
     * Filled by checkBookmarkedPosts and read by syncBookmarked, which is reached only through the
     * dialog that checkBookmarkedPosts opens, so the list is set before it is used.
     */
    List<Integer> bookmarkedPostsID;
    File file;

    /**
     * Each bookmarked ID is expected as a directory under getFilesDir()/fitclan/posts/<id>/. The
     * first one missing opens the sync dialog and stops the scan. Network failures are ignored.
     */
    public void checkBookmarkedPosts() {
        methods.bookmarks().enqueue(new Callback<ResponseBookmarksObject>() {
            @Override
            public void onResponse(Call<ResponseBookmarksObject> call, Response<ResponseBookmarksObject> response) {
                if (response.isSuccessful()) {
                    ResponseBookmarksObject responseBookmarksObject = response.body();
                    if (responseBookmarksObject.result) {
                        bookmarkedPostsID = responseBookmarksObject.items;
                        for (int i = 0; i < responseBookmarksObject.items.size(); i++) {
                            file = new File(MainActivity.this.getFilesDir().getPath() + "/fitclan/posts/" + String.valueOf(responseBookmarksObject.items.get(i)) + "/");
                            if (!file.isDirectory()) {
                                sync_dialog();
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBookmarksObject> call, Throwable t) {

            }
        });
    }

    /**
     * For each bookmarked post with no local directory, the post file is downloaded through
     * DownloadManager. Its details are then fetched, its large preview image is prefetched into
     * Picasso's cache, and the post is written as JSON through Helper.createJSONfile. Posts
     * already present are skipped.
     */
    public void syncBookmarked() {
        for (int i = 0; i < bookmarkedPostsID.size(); i++) {
            file = new File(MainActivity.this.getFilesDir().getPath() + "/fitclan/posts/" + String.valueOf(bookmarkedPostsID.get(i)) + "/");
            if (!file.isDirectory()) {
                DownloadManager downloadManager = new DownloadManager(this);
                String fileUrl = "https://api.sample.example/api/post/download/" + String.valueOf(bookmarkedPostsID.get(i));
                downloadManager.initDownload(fileUrl, bookmarkedPostsID.get(i));
                methods.detail(bookmarkedPostsID.get(i)).enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {
                        if (response.isSuccessful()) {
                            final Post post = response.body();

                            if (post.image != null) {
                                // The image path holds a "{size}" placeholder, which is replaced
                                // with "lg" to choose the large variant.
                                final String img_preview = "https://media.sample.example/" + post.image.replace("{size}", "lg");
                                Picasso.with(MainActivity.this)
                                        .load(img_preview)
                                        .fetch();

                            }
                            Helper.createJSONfile(post, MainActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {

                    }
                });

            }

        }
    }

    public void toTop(View v) {
        // Position 1 is the first post, because the search header takes position 0.
        postList.setSelection(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // The returned "status" defaults to the item's current liked value, so a result
                // without it leaves the item unchanged; position -1 means no item to update.
                if (data.getIntExtra("position", -1) != -1) {
                    boolean liked = data.getBooleanExtra("status", adapter.getItem(data.getIntExtra("position", -1)).liked);
                    adapter.setLiked(liked, data.getIntExtra("position", -1));
                }
            }
        }
        // Runs for every request code and result, so the list is redrawn whenever any child
        // activity returns.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        adapter.notifyDataSetChanged();

        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);

        SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // "syncChanged" is a one-shot flag: it is removed below whether or not it was set, so the
        // chosen sync path reruns only once per change.
        boolean syncEnded = settings.getBoolean("syncChanged", false);
        boolean sync = settings.getBoolean("syncBookmarks", true);

        if (syncEnded) {

            if (sync) {
                sendLocalBookmarks();
            } else {
                checkBookmarkedPosts();
            }
        }

        editor.remove("syncChanged");
        editor.apply();

    }

    /**
     * When "skipSyncPost" is stored as true, the dialog is built but never shown, so no sync
     * happens and the preferences stay as they are.
     */
    public void sync_dialog() {
        SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
        boolean skipSync = settings.getBoolean("skipSyncPost", false);

        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_sync);

        TextView title = dialog.findViewById(R.id.dialog_alert_title);

        title.setText(getString(R.string.bookmark_sync));

        TextView dialog_content = dialog.findViewById(R.id.dialog_alert_text);

        dialog_content.setText(getString(R.string.wanna_sync));

        View negativeButton = dialog.findViewById(R.id.negative_button);
        View positiveButton = dialog.findViewById(R.id.positive_button);

        final CheckBox dontShowAgain = dialog.findViewById(R.id.skip);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons store the "don't show again" checkbox together with the sync
                // choice, and commit writes them synchronously before the dialog closes.
                boolean skipSync = dontShowAgain.isChecked();

                SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("skipSyncPost", skipSync);
                editor.putBoolean("syncBookmarks", false);
                editor.commit();

                dialog.dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean skipSync = dontShowAgain.isChecked();

                SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("skipSyncPost", skipSync);
                editor.putBoolean("syncBookmarks", true);
                editor.commit();

                // Accepting also starts the downloads at once, using the IDs collected by
                // checkBookmarkedPosts.
                syncBookmarked();

                dialog.dismiss();
            }
        });

        // Not cancelable, so only the two buttons can close it and a choice is always stored.
        dialog.setCancelable(false);
        if (!skipSync)
            dialog.show();
    }

    public void sendLocalBookmarks() {
        // Both storage permissions are needed. Otherwise they are requested with code 142, and
        // onRequestPermissionsResult calls this method again once both are granted. While offline,
        // nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            AppStatus connection = AppStatus.getInstance(this);

            if (connection.isOnline()) {
                SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);

                File fitclan = new File(Environment.getExternalStorageDirectory() + "/fitclan/posts/");
                if (!fitclan.exists())
                    fitclan.mkdirs();

                File from = new File(getCacheDir() + "/posts/");
                File to = new File(Environment.getExternalStorageDirectory() + "/fitclan/posts/");
                // Posts saved in the cache directory are moved into the external fitclan/posts
                // folder before any upload, so that folder is the one listed below.
                Helper.moveInto(from, to);

                final boolean firstSyncDone = settings.getBoolean("firstSyncDone", false);

                if (!firstSyncDone) {

                    // Folder names are read as post IDs. Each addBookmark call is posted with the
                    // same 400 ms delay, so all of them run together shortly afterwards, and
                    // checkBookmarkedPosts below runs before they do.
                    final int[] post_id = Helper.getFileNames(Environment.getExternalStorageDirectory() + "/fitclan/posts/");

                    for (int i = 0; i < Helper.getFileNames(Environment.getExternalStorageDirectory() + "/fitclan/posts/").length; i++) {
                        final int finalI = i;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addBookmark(post_id[finalI]);
                            }
                        }, 400);
                    }
                    checkBookmarkedPosts();

                } else {
                    checkBookmarkedPosts();
                }
            }

        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    142
            );
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            switch (requestCode) {
                case 142:
                    // Reads two entries, matching the two permissions requested with code 142; a
                    // denial leaves the bookmarks unsynced.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        sendLocalBookmarks();
                    }

                    break;
            }
        }
    }

    public void addBookmark(int id) {
        final SharedPreferences settings = getSharedPreferences("Fitclan", MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        // The flag is only staged here. It is applied on success, or set back to false on an error
        // status or network failure, so with several calls the last response to arrive decides the
        // final value.
        editor.putBoolean("firstSyncDone", true);
        methods.addBookmark(id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    editor.apply();
                } else {
                    editor.putBoolean("firstSyncDone", false);
                    editor.apply();
                    Toast.makeText(MainActivity.this, getString(R.string.sync_failed), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                editor.putBoolean("firstSyncDone", false);
                editor.apply();
            }
        });
    }

}
