/*
 * Tests the post lists of MainActivity and UnreadPostActivity against the rule's backend. It
 * covers the first page and paging, category and search filtering, the empty state, unread
 * tracking, and likes from a row and from the detail. The list has header views above the posts,
 * so posts and row subtract or add getHeaderViewsCount to turn list positions into post indexes.
 * Other tests in the package reuse these helpers and feed. feed launches MainActivity with the
 * given Intent and returns once posts arrive or the empty no_articles view exists.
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

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;

/** The feed, a category's feed, search, unread posts and likes. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.listview_post);
    }

    /** The posts loaded, without the search bar's row. */
    static int posts(Activity activity) {
        // A list with no adapter yet counts as zero posts, so awaits can poll it before loading
        // ends.
        return list(activity).getAdapter() == null ? 0 : list(activity).getAdapter().getCount() - list(activity).getHeaderViewsCount();
    }

    /** The row of a post as the list shows it. */
    public static View row(Activity activity, int post) {
        ListView list = list(activity);
        // Post index 0 maps to list position getHeaderViewsCount(), for example 1 with one header
        // row; passing null makes the adapter build a new view.
        return list.getAdapter().getView(post + list.getHeaderViewsCount(), null, list);
    }

    public static MainActivity feed(Intent intent) {
        MainActivity main = AppRule.launch(MainActivity.class, intent);
        // An empty feed never gets posts, so no_articles being set also ends the wait.
        await(() -> posts(main) > 0 || main.no_articles != null);
        return main;
    }

    static Intent category(String slug) {
        // The category extra is JSON holding only a slug, the same form that the drawer's category
        // items send.
        return new Intent(AppRule.app(), MainActivity.class).putExtra("category", "{\"slug\":\"" + slug + "\"}");
    }

    @Test
    public void feedShowsTheNewestPageAndLoadsTheNextAtTheEnd() {
        MainActivity main = feed(new Intent(AppRule.app(), MainActivity.class));
        // The first page holds 10 posts.
        assertEquals(10, posts(main));
        String first = texts(row(main, 0));
        assertTrue(first.contains("Zdravé tuky v strave"));
        assertTrue(first.contains("Ktoré tuky jesť a ktorým sa vyhnúť."));
        // Author and date share one line, joined by " | ".
        assertTrue(first.contains("Viliam Horváth | 2026-11-24 08:00:00"));
        assertTrue(first.contains("Výživa"));
        assertTrue(first.contains(main.getString(R.string.be_first_to_like)));
        // Row 4 is a premium post and shows the premium label.
        assertTrue(texts(row(main, 4)).contains(main.getString(R.string.premium)));
        // a recycled row bound to a post without category and author shows neither
        main.adapter.getItem(1).categories.clear();
        main.adapter.getItem(1).user = null;
        // Row 0's view is passed in as convertView, so the empty category and date prove the
        // adapter clears what post 0 had set.
        View recycled = list(main).getAdapter().getView(1 + list(main).getHeaderViewsCount(), row(main, 0), list(main));
        assertEquals("", ((TextView) recycled.findViewById(R.id.category_text)).getText().toString());
        assertEquals("", ((TextView) recycled.findViewById(R.id.date)).getText().toString());
        list(main).setSelection(10);
        // Position 10 reaches the end of the list and triggers the next page, which adds two posts
        // for 12 in all.
        await(() -> posts(main) == 12);
    }

    @Test
    public void toTopScrollsBackToTheFirstPost() {
        MainActivity main = feed(new Intent(AppRule.app(), MainActivity.class));
        list(main).setSelection(8);
        AppRule.await(() -> list(main).getFirstVisiblePosition() > 1);
        // toTop is a click handler; a null View is enough for it here.
        main.toTop(null);
        // Position 1 is the first post, just below the search bar's header row at 0.
        AppRule.await(() -> list(main).getFirstVisiblePosition() == 1);
    }

    @Test
    public void categoryFeedShowsOnlyThatCategory() {
        MainActivity main = feed(category("trening"));
        // The trening category has 5 posts, and each one must carry that slug.
        assertEquals(5, posts(main));
        for (int i = 0; i < 5; i++) {
            assertTrue(main.adapter.getItem(i).categories.stream().anyMatch(c -> c.slug.equals("trening")));
        }
    }

    @Test
    public void emptyFeedShowsNoArticles() {
        MainActivity main = feed(category("interne"));
        assertEquals(0, posts(main));
        assertEquals(main.main_layout, main.no_articles.getParent());
        // the empty first page once more, as after a cancelled search, shows it once
        int children = main.main_layout.getChildCount();
        View first = main.no_articles;
        main.loadPosts(0);
        await(() -> main.no_articles != first);
        assertEquals(children, main.main_layout.getChildCount());
    }

    @Test
    public void searchFindsWithinTheFeedAndHighlightsTheMatch() {
        MainActivity main = feed(category("vyziva"));
        EditText bar = main.findViewById(R.id.search_edit_text);
        // a leading space makes an empty first word
        bar.setText(" tuky");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // SEARCHED marks the adapter's search mode, and only one vyziva post matches.
        await(() -> main.adapter.SEARCHED && posts(main) == 1);
        TextView title = row(main, 0).findViewById(R.id.post_title);
        assertEquals("Zdravé tuky v strave", title.getText().toString().trim());
        // Exactly one background span highlights the match in the title.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), BackgroundColorSpan.class).length);
        click(main.findViewById(R.id.cancel_button));
        // Cancelling leaves search mode and brings back the category's four posts.
        await(() -> !main.adapter.SEARCHED && posts(main) == 4);
    }

    @Test
    public void emptySearchTermIsRefused() {
        MainActivity main = feed(new Intent(AppRule.app(), MainActivity.class));
        ((EditText) main.findViewById(R.id.search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty bar is refused with a toast, and the adapter stays out of search mode.
        assertEquals("Hľadaný výraz nemôže byť prázdny", toast());
        assertFalse(main.adapter.SEARCHED);
    }

    @Test
    public void unreadLeavesOutThePostsReadToTheEnd() {
        UnreadPostActivity unread = AppRule.launch(UnreadPostActivity.class);
        await(() -> posts(unread) == 10);
        click(row(unread, 0));
        Intent detail = started(unread);
        PostDetailActivity post = AppRule.launch(PostDetailActivity.class, detail);
        android.webkit.WebView web = post.findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView renders nothing, so the page-finished callback is invoked by hand
        // with an asset URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:android_asset/");
        // the reader scrolls past the end of the body
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(post.findViewById(R.id.scrollView).getViewTreeObserver(), "dispatchOnScrollChanged");
        // Once the opened post counts as read, the server's first unread post is 111.
        await(() -> app.api("news/unread?limit=1").getAsJsonArray("news").get(0).getAsJsonObject().get("id").getAsInt() == 111);
        UnreadPostActivity again = AppRule.launch(UnreadPostActivity.class);
        await(() -> posts(again) == 10);
        // The unread list, opened again, now starts with post 111.
        assertEquals(111, again.adapter.getItem(0).id);
    }

    @Test
    public void likeInARowChangesAtOnceAndIsRecorded() {
        MainActivity main = feed(new Intent(AppRule.app(), MainActivity.class));
        View row = row(main, 0);
        click(row.findViewById(R.id.like_button));
        // The model and the row text are checked straight after the click, with no wait; likes
        // then polls the server's count.
        assertTrue(main.adapter.getItem(0).liked);
        assertTrue(texts(row(main, 0)).contains("1 človeku sa to páči"));
        await(() -> likes(112) == 1);
        // A freshly launched feed reads the like back from the server.
        MainActivity fresh = feed(new Intent(AppRule.app(), MainActivity.class));
        assertTrue(fresh.adapter.getItem(0).liked);
        assertEquals(1, fresh.adapter.getItem(0).like_count);
        click(row(fresh, 0).findViewById(R.id.like_button));
        assertFalse(fresh.adapter.getItem(0).liked);
        await(() -> likes(112) == 0);
    }

    /**
     * Reads a post's like_count from the server's news/<id>/id endpoint.
     */
    private int likes(int post) {
        return app.api("news/" + post + "/id").get("like_count").getAsInt();
    }

    @Test
    public void likeInTheDetailIsReportedBackToTheRow() {
        MainActivity main = feed(new Intent(AppRule.app(), MainActivity.class));
        click(row(main, 2));
        Intent open = started(main);
        // The row's position travels as an extra so that the result can be applied to the same
        // row.
        assertEquals(2, open.getIntExtra("position", -1));
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, open);
        click(detail.findViewById(R.id.like_button));
        assertEquals("1 človeku sa to páči", ((TextView) detail.findViewById(R.id.likes_comments)).getText().toString());
        // The detail's result Intent is delivered to main as its activity result, as if the detail
        // had finished.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(main.adapter.getItem(2).liked);
        assertEquals(1, main.adapter.getItem(2).like_count);
        // The row, drawn again, shows the like_filled image.
        assertEquals(R.drawable.like_filled, shadowOf(((ImageView) row(main, 2).findViewById(R.id.like_image)).getDrawable()).getCreatedFromResId());
    }
}
