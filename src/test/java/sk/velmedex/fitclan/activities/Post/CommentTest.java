/*
 * Checks the comment screen of post 110: how rows show author, text, time and the delete button,
 * how the author falls back, and sending and deleting a comment. It also checks the feed row's
 * comment button online and offline. Setup writes two comments on the server before any screen
 * opens, first one by another user and then one by the signed-in account, so row 0 is the other
 * user's and row 1 is the account's own. open launches CommentActivity with the post_id extra and
 * waits for the adapter to fill. row builds a fresh view for an index rather than reading one off
 * the screen.
 */
package sk.velmedex.fitclan.activities.Post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;
import static sk.velmedex.fitclan.AppRule.toast;
import static sk.velmedex.fitclan.AppRule.type;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.adapters.CommentAdapter;
import sk.velmedex.fitclan.classes.objects.Comment;

/** Reading, adding and deleting comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    String jana;

    @Before
    public void comments() throws Exception {
        // The signed-in account's token, kept for reading the server's comments directly.
        jana = app.token("jana@fitclan.example", "tajne123");
        String peter = app.otherUser("peter@fitclan.example", "Peter", "Malý");
        // Comment text is sent form-encoded, with its UTF-8 letters and spaces escaped.
        app.http("POST", "/api/news/comment", peter, "application/x-www-form-urlencoded", "id=110&comment=Super+%C4%8Dl%C3%A1nok");
        app.http("POST", "/api/news/comment", jana, "application/x-www-form-urlencoded", "id=110&comment=Vysk%C3%BA%C5%A1am");
    }

    static ListView list(CommentActivity activity) {
        return activity.findViewById(R.id.listview_comments);
    }

    static CommentActivity open() {
        // post_id selects the post whose comments load, and the wait ends at the first non-empty
        // adapter.
        CommentActivity activity = AppRule.launch(CommentActivity.class, new Intent(AppRule.app(), CommentActivity.class).putExtra("post_id", 110));
        await(() -> list(activity).getAdapter().getCount() > 0);
        return activity;
    }

    static View row(CommentActivity activity, int index) {
        return list(activity).getAdapter().getView(index, null, list(activity));
    }

    @Test
    public void commentsShowTheirAuthorTextAndTime() {
        CommentActivity activity = open();
        assertEquals(2, list(activity).getAdapter().getCount());
        String first = texts(row(activity, 0));
        assertTrue(first.contains("Peter Malý"));
        assertTrue(first.contains("Super článok"));
        // The time is shown as yyyy-MM-dd HH:mm:ss; (?s) lets .* run across the newlines that
        // texts puts between views.
        assertTrue(first.matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*"));
        // only the user's own comment can be deleted
        assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void authorFallsBackToTheWordPressAuthorThenADash() {
        CommentActivity activity = open();
        CommentAdapter adapter = (CommentAdapter) list(activity).getAdapter();
        Comment imported = new Comment();
        imported.user = null;
        imported.comment_authorWP = "Redakcia";
        imported.comment = "<b>Ahoj</b>";
        Comment anonymous = new Comment();
        anonymous.user = null;
        anonymous.comment = "Bez mena";
        // The loaded comments are replaced by two hand-built ones that have no user.
        adapter.emptyData();
        adapter.setData(java.util.Arrays.asList(imported, anonymous));
        // texts separates each view's text with a newline, so these prefixes fix the author first
        // and the body second. The first body's HTML tags are dropped before display.
        assertTrue(texts(row(activity, 0)).startsWith("Redakcia\nAhoj\n"));
        // With neither a user nor a WordPress author, a dash is shown as the author.
        assertTrue(texts(row(activity, 1)).startsWith("-\nBez mena\n"));
    }

    @Test
    public void sendingAddsTheCommentOnceAndClearsTheField() {
        CommentActivity activity = open();
        TextView field = activity.findViewById(R.id.comment_field);
        type(field, "Skvelé rady");
        // The send is performed directly, and the main looper is then stepped by hand below.
        activity.findViewById(R.id.send).performClick();
        // the app's callbacks one at a time, until the post's answer has cleared the field
        long end = System.currentTimeMillis() + 10000;
        while (field.length() > 0 && System.currentTimeMillis() < end) {
            if (!ShadowLooper.shadowMainLooper().isIdle()) {
                ShadowLooper.shadowMainLooper().runOneTask();
            }
        }
        // the comments reload, so the spinner still shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // The reload has delivered new rows only once the count moves off 2.
        await(() -> list(activity).getAdapter().getCount() != 2);
        await(() -> texts(activity.findViewById(R.id.comment_field)).equals("\n"));
        // the reload replaces the thread: no comment shows twice
        assertEquals(3, list(activity).getAdapter().getCount());
        assertTrue(texts(row(activity, 2)).contains("Skvelé rady"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        CommentActivity activity = open();
        click(activity.findViewById(R.id.send));
        AppRule.await(() -> true);
        // The server still holds only the two setup comments.
        assertEquals(2, new com.google.gson.Gson().fromJson(app.http("GET", "/api/news/110/comments", jana, null, null),
                com.google.gson.JsonObject.class).getAsJsonArray("items").size());
    }

    @Test
    public void deletingMyCommentAsksFirst() throws Exception {
        CommentActivity activity = open();
        click(row(activity, 1).findViewById(R.id.delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting row 1, the account's own comment, needs the dialog's confirmation, and it
        // removes the comment from both the list and the server.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> list(activity).getAdapter().getCount() == 1);
        assertEquals(1, new com.google.gson.Gson().fromJson(app.http("GET", "/api/news/110/comments", jana, null, null),
                com.google.gson.JsonObject.class).getAsJsonArray("items").size());
    }

    @Test
    public void rowCommentButtonOpensCommentsOnlineAndRefusesOffline() {
        MainActivity main = FeedTest.feed(new Intent(AppRule.app(), MainActivity.class));
        // Row 2 of the feed is post 110, whose id goes in the post_id extra.
        click(FeedTest.row(main, 2).findViewById(R.id.comment_button));
        Intent comments = started(main);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(110, comments.getIntExtra("post_id", 0));
        // Without an active network, the same button shows the offline_commenting toast instead of
        // starting the screen.
        shadowOf((ConnectivityManager) AppRule.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(FeedTest.row(main, 2).findViewById(R.id.comment_button));
        assertEquals(main.getString(R.string.offline_commenting), toast());
    }
}
