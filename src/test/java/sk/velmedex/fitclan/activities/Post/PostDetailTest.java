/*
 * Drives the post detail screen under Robolectric with a signed-in app rule. openRow taps a feed
 * row, launches the detail from the intent the feed recorded, and waits until the web view has its
 * HTML and the similar-posts list has filled; most tests start from that state. body and web read
 * back what the detail handed to its WebView, so the assertions check the generated HTML and not a
 * rendered page. Link tests pass addresses straight to the web view client's
 * shouldOverrideUrlLoading and inspect the next started intent. The push tests call the Firebase
 * messaging service directly, then launch the detail from the notification's saved intent.
 */
package sk.velmedex.fitclan.activities.Post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;
import static sk.velmedex.fitclan.AppRule.toast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.MyFirebaseMessagingService;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.Profile.PremiumBuyActivity;
import sk.velmedex.fitclan.classes.Consts;
import sk.velmedex.fitclan.classes.objects.Post;

/** The post detail, its links, reading aloud, and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * Every test gets the signed-in rule, and several stop its backend partway through to force
     * failed requests.
     */
    @Rule
    public AppRule app = AppRule.signedIn();

    /** Opens the detail of a feed row, as a tap on the row does. */
    static PostDetailActivity openRow(int row) {
        MainActivity main = FeedTest.feed(new Intent(AppRule.app(), MainActivity.class));
        click(FeedTest.row(main, row));
        // The click only records the intent, so it is taken with started and launched by hand;
        // whatever the feed put in it, such as the post extra, reaches the detail this way.
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, started(main));
        WebView web = detail.findViewById(R.id.webview);
        // The HTML is loaded asynchronously, so this waits for the first loadDataWithBaseURL call;
        // body depends on that call having happened.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ListView similar = detail.findViewById(R.id.similar_list);
        // Similar posts load separately from the body, and waiting for at least one keeps later
        // adapter reads from seeing an empty list.
        await(() -> similar.getAdapter().getCount() > 0);
        // A toast at this point means the screen reported a problem while loading, so the helper
        // fails early instead of letting a test fail later for an unclear reason.
        assertNull(toast());
        return detail;
    }

    /**
     * Returns the data of the last loadDataWithBaseURL call. It throws a NullPointerException if
     * nothing has been loaded yet, which is why callers go through openRow or wait first.
     */
    static String body(PostDetailActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    static WebView web(PostDetailActivity detail) {
        return detail.findViewById(R.id.webview);
    }

    @Test
    public void detailShowsTheHeaderTheBodyAndTheSimilarPosts() {
        // row 2 is "Desať variácií klikov" of Tréning
        PostDetailActivity detail = openRow(2);
        // texts flattens the visible texts under the header, so one contains check covers the
        // title, the author and time line, and the prompt shown when nobody has liked the post
        // yet.
        String header = texts(detail.findViewById(R.id.content));
        assertTrue(header.contains("Desať variácií klikov"));
        assertTrue(header.contains("Šimon Novák | 2026-11-20 08:00:00"));
        assertTrue(header.contains(detail.getString(R.string.be_first_to_like)));
        assertTrue(body(detail).contains("<p>Pokračuj diamantovými klikmi.</p>"));
        // the asset script, then an inline call that shows the lazily loaded images
        Elements scripts = Jsoup.parse(body(detail)).select("script");
        // The asset script must be the second-to-last script element and the inline loadImages
        // call the last, so that the call comes after the script it needs; the constant in Consts
        // ends with the same call.
        assertEquals("file:///android_asset/fitclan.js", scripts.get(scripts.size() - 2).attr("src"));
        assertEquals("loadImages()", scripts.last().data());
        assertEquals("loadImages()", Jsoup.parse(Consts.fitclanJS).select("script").last().data());
        // a video frame whose src is its last attribute gets its link too
        assertTrue(detail.makeIFrameClickable("<iframe width=\"9\" src=\"https://v.example/video.php?id=7\"></iframe>")
                .contains("<a href=\"https://v.example/video.php?id=7\">"));
        // In light mode the white text rule must be absent, because only the night qualifier adds
        // it, as darkModeAddsItsStyle shows.
        assertFalse(body(detail).contains("color: #FFFFFF"));
        ListView similar = detail.findViewById(R.id.similar_list);
        // This post has exactly four similar posts. Tapping the first one starts another detail
        // that carries that post in its post extra.
        await(() -> similar.getAdapter().getCount() == 4);
        click(similar.getAdapter().getView(0, null, similar));
        Intent next = started(detail);
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("post").contains("Intervalový tréning na spaľovanie tukov"));
    }

    @Test
    public void aSimilarPostsLikeThatFailsIsUndone() {
        PostDetailActivity detail = openRow(2);
        ListView similar = detail.findViewById(R.id.similar_list);
        // Stopping the backend before the tap makes the like request fail.
        app.backend.stop();
        similar.getAdapter().getView(0, null, similar).findViewById(R.id.like_button).performClick();
        Post first = (Post) similar.getAdapter().getItem(0);
        // The like shows at once, before any answer arrives. The await then checks that the
        // failure rolls it back to not liked with a count of zero.
        assertTrue(first.liked);
        await(() -> !first.liked && first.like_count == 0);
    }

    @Test
    @Config(qualifiers = "night")
    public void darkModeAddsItsStyle() {
        PostDetailActivity detail = openRow(0);
        // With the night qualifier, the style rule for white body text is added to the HTML.
        assertTrue(body(detail).contains("body{color: #FFFFFF; }"));
    }

    @Test
    public void linksOpenTheirPlaces() {
        PostDetailActivity detail = openRow(0);
        WebView web = web(detail);
        // A link to another article of the site resolves to that post and opens it in a new
        // detail. The resolution needs a fetch, so the test waits for the started activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sportapp.example/clanky/mrtvy-tah");
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent linked = started(detail);
        assertEquals(PostDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertTrue(linked.getStringExtra("post").contains("Mŕtvy ťah pre začiatočníkov"));

        // A shop link leads to the in-app purchase screen rather than a browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/produkt/premium");
        assertEquals(PremiumBuyActivity.class.getName(), started(detail).getComponent().getClassName());

        // A YouTube watch link is rewritten to the vnd.youtube scheme carrying only the video id,
        // so abc123 becomes vnd.youtube:abc123.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.youtube.com/watch?v=abc123");
        assertEquals("vnd.youtube:abc123", started(detail).getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://open.spotify.com/track/xyz");
        // Without the Spotify package installed, the link falls back to the in-app external
        // viewer.
        assertEquals(PostExternalLinkActivity.class.getName(), started(detail).getComponent().getClassName());
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(detail.getPackageManager()).installPackage(spotify);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://open.spotify.com/track/xyz");
        // Once the package is present, the path segments become a spotify: URI joined by colons,
        // so track/xyz becomes spotify:track:xyz.
        assertEquals("spotify:track:xyz", started(detail).getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/clanok");
        Intent other = started(detail);
        // Any other host goes to the external viewer, with the address passed unchanged in its url
        // extra.
        assertEquals(PostExternalLinkActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://other.example/clanok", other.getStringExtra("url"));
    }

    @Test
    public void youtubeWithoutItsAppOpensTheBrowser() {
        PostDetailActivity detail = openRow(0);
        // checkActivities makes Robolectric reject started intents that no registered activity
        // handles, so the vnd.youtube intent cannot open here and the screen must fall back.
        shadowOf(AppRule.app()).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        ComponentName component = new ComponentName("org.browser", "org.browser.Browser");
        // Only a browser for the http scheme is registered, so only the fallback intent can
        // resolve.
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(component, browser);
        shadowOf(web(detail)).getWebViewClient().shouldOverrideUrlLoading(web(detail), "https://www.youtube.com/watch?v=abc123");
        // The fallback uses http, not the https of the tapped link, and keeps the host, path and
        // query.
        assertEquals("http://www.youtube.com/watch?v=abc123", started(detail).getDataString());
    }

    @Test
    public void externalLinkViewerLoadsTheAddressOrCloses() {
        Intent link = new Intent(AppRule.app(), PostExternalLinkActivity.class).putExtra("url", "https://other.example/clanok");
        PostExternalLinkActivity viewer = AppRule.launch(PostExternalLinkActivity.class, link);
        WebView web = viewer.findViewById(R.id.webview);
        // The viewer loads the url extra exactly as given.
        assertEquals("https://other.example/clanok", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://other.example/clanok");
        // Once the page finishes, the loading indicator is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.loading).getVisibility());
        // Launched without a url extra, the viewer finishes at once.
        assertTrue(AppRule.launch(PostExternalLinkActivity.class).isFinishing());
    }

    @Test
    public void readAloudSpeaksTheBodyInSlovakUntilTheScreenIsLeft() {
        PostDetailActivity detail = openRow(2);
        View read = detail.findViewById(R.id.read_post);
        int[] at = new int[2];
        read.getLocationInWindow(at);
        // The read button must have a width and end inside the window width, so a layout that
        // pushes it off screen fails here.
        assertTrue(read.getWidth() > 0 && at[0] + read.getWidth() <= detail.getWindow().getDecorView().getWidth());
        click(read);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric does not initialise TextToSpeech on its own. Calling the init listener with
        // SUCCESS is what lets the screen set the language and start speaking.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The body is spoken in parts. The first part is the heading and its first sentence joined
        // with a period, and it must be spoken in Slovak.
        assertEquals("Kliky. Začni klikmi o lavičku.", shadowOf(speech).getLastSpokenText());
        assertEquals(new Locale("sk"), shadowOf(speech).getCurrentLanguage());
        AppRule.await(() -> "Pokračuj diamantovými klikmi.".equals(shadowOf(speech).getLastSpokenText()));
        // with every part queued, the reader stops polling
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A next scheduled time of zero means nothing is left on the main looper, so no polling
        // task is still reposting itself.
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
        detail.onPause();
        // Pausing the screen shuts the engine down, so reading stops when the user leaves.
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void pushNotificationOpensItsPost() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The post id, title and text arrive as data fields. The notification must show the title
        // and text on the default FCM channel.
        service.onMessageReceived(new RemoteMessage.Builder("fitclan@fcm").addData("id", "103")
                .addData("title", "Nový článok").addData("message", "Koľko bielkovín denne potrebuješ").build());
        NotificationManager manager = (NotificationManager) AppRule.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("fcm_default_channel", notification.getChannelId());
        assertEquals("Nový článok", shadowOf(notification).getContentTitle().toString());
        assertEquals("Koľko bielkovín denne potrebuješ", shadowOf(notification).getContentText().toString());
        // a second message before the first is tapped opens its own post
        service.onMessageReceived(new RemoteMessage.Builder("fitclan@fcm").addData("id", "110").addData("title", "Kliky").build());
        // Index 0 must now carry the new id 110, so the tap intent follows the latest message and
        // not the extras of the first one.
        assertEquals("110", shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent().getStringExtra("id"));
        service.onMessageReceived(new RemoteMessage.Builder("fitclan@fcm").addData("id", "103").addData("title", "Nový článok").build());
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(PostDetailActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent names the detail and carries only the id. The detail fetches the post
        // itself, so the wait covers that load before the title and body are checked.
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, tap);
        await(() -> shadowOf(web(detail)).getLastLoadDataWithBaseURL() != null);
        assertTrue(texts(detail.findViewById(R.id.content)).contains("Koľko bielkovín denne potrebuješ"));
        assertTrue(body(detail).contains("1,6 až 2 g"));
    }

    @Test
    public void newPushTokenIsSentOrMarkedForRetry() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The new token is sent to the server; the await polls auth/me until the field appears.
        service.onNewToken("token-1");
        await(() -> app.api("auth/me").has("firebase_token"));
        assertEquals("token-1", app.api("auth/me").get("firebase_token").getAsString());
        // After a successful send, the retry flag in the Fitclan preferences stays absent.
        assertFalse(AppRule.app().getSharedPreferences("Fitclan", 0).contains("onNewTokenFail"));
        app.backend.stop();
        service.onNewToken("token-2");
        // With the backend down the send fails, and the onNewTokenFail flag is set to true so the
        // token can be sent again later.
        await(() -> AppRule.app().getSharedPreferences("Fitclan", 0).getBoolean("onNewTokenFail", false));
    }
}
