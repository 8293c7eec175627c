/*
 * Covers the premium path: the paywall that replaces a premium post's body, the info page that
 * requires an address before buying, the payment web page, the leave dialog and the address form.
 * premiumPost opens the premium row of the feed as a controller, so a test can later deliver an
 * activity result to that same detail. pay launches the purchase screen, waits for its payment
 * page address, then plays the page finish and the redirect through the web view client. What the
 * page redirects to depends on whether the backend has a payment recorded for the user, so
 * recordPayment must come before the purchase.
 */
package sk.velmedex.fitclan.activities.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;
import static sk.velmedex.fitclan.AppRule.toast;
import static sk.velmedex.fitclan.AppRule.type;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.activities.Post.FeedTest;
import sk.velmedex.fitclan.activities.Post.MainActivity;
import sk.velmedex.fitclan.activities.Post.PostDetailActivity;
import sk.velmedex.fitclan.classes.objects.User;

/** The paywall, the premium info, the purchase through the billing stand-in, and the address. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    /**
     * Email of the signed-in account, used to record a payment for it on the backend.
     */
    static final String JANA = "jana@fitclan.example";

    /** The detail of the premium post in row 4 of the feed. */
    static ActivityController<PostDetailActivity> premiumPost() {
        MainActivity main = FeedTest.feed(new Intent(AppRule.app(), MainActivity.class));
        // Guards the fixture: row 4 must show the premium label, otherwise the paywall tests would
        // run against a free post.
        assertTrue(texts(FeedTest.row(main, 4)).contains(main.getString(R.string.premium)));
        click(FeedTest.row(main, 4));
        // Built as a controller rather than a bare activity, so the unlock test can hand a result
        // back to this same detail.
        ActivityController<PostDetailActivity> detail = AppRule.controller(PostDetailActivity.class, started(main));
        AppRule.await(() -> true);
        return detail;
    }

    @Test
    public void aPremiumPostShowsThePaywallInsteadOfTheBody() {
        PostDetailActivity detail = premiumPost().get();
        assertNotNull(detail.findViewById(R.id.buy_premium));
        // With the paywall shown, no HTML reaches the web view and the similar-posts block is
        // hidden.
        assertNull(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        assertEquals(View.GONE, detail.findViewById(R.id.similar_list_container).getVisibility());
        click(detail.findViewById(R.id.buy_premium));
        // From a post opened out of the feed, the paywall goes straight to the purchase screen.
        assertEquals(PremiumBuyActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void thePaywallOfAPostOpenedByIdLeadsToThePremiumInfo() {
        // Opened only by id, as a push tap does, the paywall leads to the premium info screen
        // instead of the purchase.
        Intent push = new Intent(AppRule.app(), PostDetailActivity.class).putExtra("id", "104");
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, push);
        await(() -> detail.findViewById(R.id.buy_premium) != null);
        click(detail.findViewById(R.id.buy_premium));
        assertEquals(ProfileBuyPremiumActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void premiumInfoLeadsToThePurchaseOrFirstToTheAddress() {
        ProfileBuyPremiumActivity info = AppRule.launch(ProfileBuyPremiumActivity.class);
        // In light mode the info page loads its asset page directly.
        assertEquals("file:///android_asset/premium.html", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        click(info.findViewById(R.id.buy_premium));
        Dialog address = ShadowDialog.getLatestDialog();
        assertTrue(texts(address.getWindow().getDecorView()).contains(info.getString(R.string.address)));
        // Without a stored address, buying first shows a dialog about the address, and its button
        // opens the address form instead of the purchase.
        click(address.findViewById(R.id.dialog_alert_button));
        assertEquals(AddressActivity.class.getName(), started(info).getComponent().getClassName());

        User user = info.getStoredUser();
        user.street = "Hlavná 1";
        user.zip = "811 01";
        user.city = "Bratislava";
        user.country = "SK";
        // Storing street, zip, city and country on the user is enough for the next tap to start
        // the purchase.
        info.storeUser(user);
        click(info.findViewById(R.id.buy_premium));
        assertEquals(PremiumBuyActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "night")
    public void premiumInfoIsDarkInDarkMode() {
        ProfileBuyPremiumActivity info = AppRule.launch(ProfileBuyPremiumActivity.class);
        // Dark mode swaps in the dark asset page instead of the light one.
        assertEquals("file:///android_asset/premiumDark.html", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Opens the payment page as the paywall starts it and follows the page to the given result
     * address, or to the one the page moves to when none is given, as the WebView does.
     */
    private PremiumBuyActivity pay(Intent purchase, String result) throws Exception {
        PremiumBuyActivity buy = AppRule.launch(PremiumBuyActivity.class, purchase);
        WebView web = buy.findViewById(R.id.webview);
        // The payment page address is set asynchronously, hence the wait.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page must be served by the backend's payment path, so the purchase cannot open some
        // other page.
        assertTrue(page.startsWith(app.backend.url() + "/payment/page"));
        // The page is reported as finished before the redirect is offered, in the same order the
        // WebView delivers these events.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // With no result given, the page is fetched with app.http and its answer is used as the
        // address the page moves to. That answer is an unpaid result unless a payment was recorded
        // first.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result != null ? result : app.http("GET", page, null, null, null));
        return buy;
    }

    private static Intent purchase() {
        return new Intent(AppRule.app(), PremiumBuyActivity.class);
    }

    @Test
    public void anUnpaidAnswerShowsTheFailureAndUnlocksNothing() throws Exception {
        PremiumBuyActivity buy = pay(purchase(), null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(texts(failed.getWindow().getDecorView()).contains(buy.getString(R.string.payment_unsuccessful)));
        // An unpaid answer shows the failure dialog and leaves the subscription inactive.
        assertFalse(buy.getStoredUser().subscriptionActive());
    }

    @Test
    public void anAddressWithSuccessButNoPaymentLeavesThePaywall() throws Exception {
        // Success written in the address alone unlocks nothing. The screen checks with the
        // backend, finds no payment, shows its message, and the post still shows the paywall.
        PremiumBuyActivity buy = pay(purchase(), app.backend.url() + "/payment/result?email=jana%40fitclan.example&success=true");
        await(() -> "Platba nebola nájdená".equals(toast()));
        assertFalse(buy.getStoredUser().subscriptionActive());
        assertNotNull(premiumPost().get().findViewById(R.id.buy_premium));
    }

    @Test
    public void aRecordedPaymentUnlocksThePostOnceThePortalConfirmsIt() throws Exception {
        // The payment is recorded before the purchase, so the page redirects to a successful
        // result.
        app.backend.recordPayment(JANA);
        ActivityController<PostDetailActivity> detail = premiumPost();
        click(detail.get().findViewById(R.id.buy_premium));
        Intent purchase = started(detail.get());
        // The intent the paywall started is reused so the result can later be matched to that
        // request.
        PremiumBuyActivity buy = pay(purchase, null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains(buy.getString(R.string.payment_successful)));
        // The subscription turns active asynchronously after the success dialog appears, hence the
        // wait.
        await(() -> buy.getStoredUser().subscriptionActive());
        click(done.findViewById(R.id.dialog_alert_button));
        // Robolectric does not return activity results on its own. receiveResult hands the
        // purchase screen's result code and data back to the detail, which then loads the body and
        // drops the paywall.
        shadowOf(detail.get()).receiveResult(purchase, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        await(() -> shadowOf((WebView) detail.get().findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertNull(detail.get().findViewById(R.id.buy_premium));
    }

    @Test
    public void backAsksBeforeLeavingThePurchase() {
        PremiumBuyActivity buy = AppRule.launch(PremiumBuyActivity.class);
        // back is called with a null view, so it must not depend on the tapped view. It asks
        // before leaving, and confirming finishes the purchase screen.
        buy.back(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(buy.getString(R.string.buying_process)));
        click(ask.findViewById(R.id.positive_button));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void theAddressIsCheckedSentAndStored() {
        AddressActivity address = AppRule.launch(AddressActivity.class);
        // A user with no address opens an empty form. Saving checks the fields in order, so the
        // first name is reported first and the country last.
        assertEquals("", ((TextView) address.findViewById(R.id.first_name)).getText().toString());
        click(address.findViewById(R.id.save));
        assertEquals(address.getString(R.string.no_first_name), toast());
        type(address.findViewById(R.id.first_name), "Jana");
        type(address.findViewById(R.id.last_name), "Kováčová");
        type(address.findViewById(R.id.street), "Hlavná 1");
        type(address.findViewById(R.id.zip), "811 01");
        type(address.findViewById(R.id.city), "Bratislava");
        click(address.findViewById(R.id.save));
        assertEquals(address.getString(R.string.no_country), toast());
        ((Spinner) address.findViewById(R.id.country)).setSelection(1);
        click(address.findViewById(R.id.save));
        await(address::isFinishing);
        // The changed extra in the result tells the calling screen that the address was updated.
        assertTrue(shadowOf(address).getResultIntent().getBooleanExtra("changed", false));
        // The address puts the first and last name, the street, the zip and city separated by a
        // space, and the country code on separate lines.
        assertEquals("Jana Kováčová\nHlavná 1\n811 01 Bratislava\nSK", address.getStoredUser().address());
        // The city also reached the server, not just the stored user.
        assertEquals("Bratislava", app.api("auth/me").get("city").getAsString());
        AddressActivity again = AppRule.launch(AddressActivity.class);
        assertEquals("Hlavná 1", ((TextView) again.findViewById(R.id.street)).getText().toString());
        // Reopening the form fills it from the stored user, including the spinner position.
        assertEquals(1, ((Spinner) again.findViewById(R.id.country)).getSelectedItemPosition());
        app.backend.stop();
        click(again.findViewById(R.id.save));
        await(() -> again.getString(R.string.connection_failed).equals(toast()));
        // When the save request fails, a connection toast shows and the form stays open.
        assertFalse(again.isFinishing());
    }
}
