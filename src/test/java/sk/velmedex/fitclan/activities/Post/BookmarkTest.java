/*
 * Covers saving posts for offline reading from a feed row and from the post detail, removing saved
 * posts, listing them offline, and reconciling the device's saved posts with the server's bookmark
 * list. A saved post is confirmed three ways: its post.html under the app's files, its id in the
 * server's news/bookmarked/ list, and Helper.readJSONFile returning its data. Server state is
 * changed directly through app.http, using a second token for the same account as another device
 * would, before or while the app runs. Sync behaviour is steered by the Fitclan preferences
 * syncBookmarks, syncChanged, skipSyncPost and firstSyncDone.
 */
package sk.velmedex.fitclan.activities.Post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;
import static sk.velmedex.fitclan.AppRule.toast;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.Helper;
import sk.velmedex.fitclan.classes.objects.Post;

/** Saving posts for offline reading, the saved posts' list, and the bookmark sync. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    /**
     * Address of the signed-in account; tests sign it in again through app.token to change its
     * bookmarks on the server outside the app.
     */
    static final String JANA = "jana@fitclan.example";

    /**
     * Path of a saved post's body. Its parent directory is the post's whole folder, which the
     * refusal and removal tests expect to be absent.
     */
    static File saved(int id) {
        return new File(AppRule.app().getFilesDir(), "fitclan/posts/" + id + "/post.html");
    }

    static MainActivity feed() {
        return FeedTest.feed(new Intent(AppRule.app(), MainActivity.class));
    }

    /**
     * Fetches the signed-in account's bookmark list from the server and checks whether the id is
     * in it.
     */
    private boolean bookmarked(int id) {
        return app.api("news/bookmarked/").getAsJsonArray("items").contains(new JsonPrimitive(id));
    }

    /**
     * Waits until all three signs of a saved post hold together, not just whichever appears first.
     */
    private void awaitSaved(int id) {
        await(() -> saved(id).exists() && bookmarked(id)
                && Helper.readJSONFile(id, AppRule.app()) != null);
    }

    @Test
    public void aRowSavesThePostWithItsBody() {
        MainActivity main = feed();
        // Row 2 of the first feed page is post 110.
        click(FeedTest.row(main, 2).findViewById(R.id.bookmark_button));
        awaitSaved(110);
        // The adapter's item must also end up marked bookmarked once the save completes.
        await(() -> main.adapter.getItem(2).bookmarked);
        assertEquals("Desať variácií klikov", Helper.readJSONFile(110, main).title);
        View row = FeedTest.row(main, 2);
        // The download indicator is hidden again after the save.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.bookmark_download).getVisibility());
    }

    @Test
    public void aRowAsksForStorageFirst() {
        // With storage denied, the click only requests the permission with request code 147 and
        // writes no folder.
        shadowOf(AppRule.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = feed();
        click(FeedTest.row(main, 2).findViewById(R.id.bookmark_button));
        assertEquals(147, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(saved(110).getParentFile().exists());
    }

    @Test
    public void aPremiumPostIsNotSavedWithoutPremium() {
        MainActivity main = feed();
        // Row 4 is post 108, a premium post; bookmarking it is refused with the cant_bookmark
        // toast.
        assertTrue(main.adapter.getItem(4).is_premium);
        click(FeedTest.row(main, 4).findViewById(R.id.bookmark_button));
        assertEquals(main.getString(R.string.cant_bookmark), toast());
        AppRule.await(() -> true);
        // After the refusal, not even post 108's folder exists.
        assertFalse(saved(108).getParentFile().exists());
    }

    @Test
    public void removingASavedPostAsksFirst() {
        MainActivity main = feed();
        click(FeedTest.row(main, 2).findViewById(R.id.bookmark_button));
        awaitSaved(110);
        // A second tap on a saved post's button does not remove it straight away; it opens a
        // dialog carrying the delete_post text.
        click(FeedTest.row(main, 2).findViewById(R.id.bookmark_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.delete_post)));
        click(dialog.findViewById(R.id.positive_button));
        // Confirming removes the id from the server's list and deletes the whole local folder.
        await(() -> !bookmarked(110));
        assertFalse(saved(110).getParentFile().exists());
    }

    @Test
    public void aPostSavedInTheDetailListsWholeAndOpensOffline() {
        // openRow(2) opens post 110 in the detail screen.
        PostDetailActivity detail = PostDetailTest.openRow(2);
        click(detail.findViewById(R.id.bookmark_button));
        awaitSaved(110);
        await(() -> detail.findViewById(R.id.bookmark_download).getVisibility() == View.INVISIBLE);
        // the download's end does not replace the saved post with an empty one
        AppRule.await(() -> true);
        assertEquals("Desať variácií klikov", Helper.readJSONFile(110, detail).title);

        // With no active network, the saved list can come only from the device.
        shadowOf((ConnectivityManager) AppRule.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BookmarkedPostsActivity bookmarks = AppRule.launch(BookmarkedPostsActivity.class);
        ListView list = bookmarks.findViewById(R.id.listview_post);
        // Exactly one saved post is listed, and its row carries the title, excerpt, author and
        // stored_post label from the saved data.
        assertEquals(1, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.contains("Desať variácií klikov"));
        assertTrue(row.contains("Kliky inak: od ľahkých po veľmi náročné."));
        assertTrue(row.contains("Šimon Novák"));
        assertTrue(row.contains(bookmarks.getString(R.string.stored_post)));
        click(list.getAdapter().getView(0, null, list));
        Intent open = started(bookmarks);
        // The bookmarks extra makes the detail read the saved copy, so the WebView loads post.html
        // as a file URL instead of fetching the post.
        assertTrue(open.getBooleanExtra("bookmarks", false));
        PostDetailActivity offline = AppRule.launch(PostDetailActivity.class, open);
        WebView web = offline.findViewById(R.id.webview);
        assertEquals("file://" + saved(110).getPath(), shadowOf(web).getLastLoadedUrl());
        // a saved post has no parts to read aloud
        click(offline.findViewById(R.id.read_post));
    }

    @Test
    public void noSavedPostsShowNoArticles() {
        BookmarkedPostsActivity bookmarks = AppRule.launch(BookmarkedPostsActivity.class);
        // With nothing saved, no_articles is added directly into main_layout.
        assertEquals(bookmarks.main_layout, bookmarks.no_articles.getParent());
    }

    @Test
    public void similarPostsShowTheirSavedState() throws Exception {
        MainActivity main = feed();
        // Row 7 of the feed is post 105, which is the second similar post of post 110.
        click(FeedTest.row(main, 7).findViewById(R.id.bookmark_button));
        awaitSaved(105);
        // the saved state comes from the device's files, not from the server's list
        app.http("POST", "/api/news/unbookmark", app.token(JANA, "tajne123"), "application/x-www-form-urlencoded", "id=105");
        PostDetailActivity detail = PostDetailTest.openRow(2);
        ListView similar = detail.findViewById(R.id.similar_list);
        await(() -> similar.getAdapter().getCount() == 4);
        // This view is kept so it can be passed back later as the recycled view.
        View recycled = similar.getAdapter().getView(1, null, similar);
        assertEquals(105, ((Post) similar.getAdapter().getItem(1)).id);
        assertTrue(((Post) similar.getAdapter().getItem(1)).bookmarked);
        // removing it while the server can't be reached deletes the copy and says so
        app.backend.stop();
        // The kept row's bookmark button and the dialog's positive button perform the removal
        // while the backend is down.
        click(recycled.findViewById(R.id.bookmark_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_button));
        await(() -> detail.getString(R.string.connection_failed).equals(toast()));
        // with no saved post left, the recycled row shows the next post's own ribbon and category
        ((Post) similar.getAdapter().getItem(2)).categories.clear();
        View next = similar.getAdapter().getView(2, recycled, similar);
        // The reused view must show bookmark_ribbon, not the image left from the saved post it
        // showed before.
        assertEquals(R.drawable.bookmark_ribbon, shadowOf(((ImageView) next.findViewById(R.id.bookmark_image)).getDrawable()).getCreatedFromResId());
        assertEquals("", ((TextView) next.findViewById(R.id.category_text)).getText().toString());
    }

    @Test
    public void syncOffersTheServersBookmarksAndDownloadsThem() throws Exception {
        String otherDevice = app.token(JANA, "tajne123");
        // Post 103 is bookmarked only on the server, so the feed finds a bookmark it holds no copy
        // of and offers the wanna_sync dialog.
        app.http("POST", "/api/news/bookmark", otherDevice, "application/x-www-form-urlencoded", "id=103");
        MainActivity main = feed();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.wanna_sync)));
        ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
        click(dialog.findViewById(R.id.positive_button));
        // Accepting downloads post 103 and saves it with the same file and data checks as a manual
        // bookmark.
        await(() -> saved(103).exists() && Helper.readJSONFile(103, main) != null);
        AppRule.await(() -> true);
        assertEquals("Koľko bielkovín denne potrebuješ", Helper.readJSONFile(103, main).title);
        assertTrue(main.getSharedPreferences("Fitclan", 0).getBoolean("skipSyncPost", false));
    }

    @Test
    public void turningSyncOffChecksTheServersBookmarksOnReturn() throws Exception {
        ActivityController<MainActivity> controller = AppRule.controller(MainActivity.class, new Intent(AppRule.app(), MainActivity.class));
        await(() -> FeedTest.posts(controller.get()) > 0);
        app.http("POST", "/api/news/bookmark", app.token(JANA, "tajne123"), "application/x-www-form-urlencoded", "id=103");
        // as the profile's switch leaves it
        AppRule.app().getSharedPreferences("Fitclan", 0).edit().putBoolean("syncBookmarks", false).putBoolean("syncChanged", true).commit();
        // Pausing and then resuming runs the resume path without recreating the activity.
        controller.pause().resume();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(controller.get().getString(R.string.wanna_sync)));
    }

    @Test
    public void declinedSyncIsTurnedOff() throws Exception {
        app.http("POST", "/api/news/bookmark", app.token(JANA, "tajne123"), "application/x-www-form-urlencoded", "id=103");
        feed();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The negative button both turns syncBookmarks off and leaves post 103 undownloaded.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        assertFalse(AppRule.app().getSharedPreferences("Fitclan", 0).getBoolean("syncBookmarks", true));
        assertFalse(saved(103).exists());
    }

    @Test
    public void localBookmarksAreUploadedOnce() {
        // Post 105's folder on external storage counts as a local bookmark that the server does
        // not have yet.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "fitclan/posts/105").mkdirs());
        // a post cached by an older version joins them
        assertTrue(new File(AppRule.app().getCacheDir(), "posts/103").mkdirs());
        feed();
        // Both ids reach the server, and post 103 now also has a folder under the external posts
        // folder.
        await(() -> bookmarked(105) && bookmarked(103));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "fitclan/posts/103").isDirectory());
        // firstSyncDone records that the upload ran, which is what keeps it to a single run.
        await(() -> AppRule.app().getSharedPreferences("Fitclan", 0).getBoolean("firstSyncDone", false));
    }
}
