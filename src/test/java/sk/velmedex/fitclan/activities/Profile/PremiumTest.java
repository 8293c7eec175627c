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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    public AppRule app = new AppRule();

    static final String JANA = "jana@fitclan.example";

    @Before
    public void signIn() throws Exception {
        app.signIn();
    }

    /** The detail of the premium post in row 4 of the feed. */
    static PostDetailActivity premiumPost() {
        MainActivity main = FeedTest.feed(new Intent(AppRule.app(), MainActivity.class));
        assertTrue(texts(FeedTest.row(main, 4)).contains(main.getString(R.string.premium)));
        click(FeedTest.row(main, 4));
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, started(main));
        AppRule.await(() -> true);
        return detail;
    }

    @Test
    public void aPremiumPostShowsThePaywallInsteadOfTheBody() {
        PostDetailActivity detail = premiumPost();
        assertNotNull(detail.findViewById(R.id.buy_premium));
        assertNull(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL());
        assertEquals(View.GONE, detail.findViewById(R.id.similar_list_container).getVisibility());
        click(detail.findViewById(R.id.buy_premium));
        assertEquals(PremiumBuyActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void thePaywallOfAPostOpenedByIdLeadsToThePremiumInfo() {
        Intent push = new Intent(AppRule.app(), PostDetailActivity.class).putExtra("id", "104");
        PostDetailActivity detail = AppRule.launch(PostDetailActivity.class, push);
        await(() -> detail.findViewById(R.id.buy_premium) != null);
        click(detail.findViewById(R.id.buy_premium));
        assertEquals(ProfileBuyPremiumActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void premiumInfoLeadsToThePurchaseOrFirstToTheAddress() {
        ProfileBuyPremiumActivity info = AppRule.launch(ProfileBuyPremiumActivity.class);
        assertEquals("file:///android_asset/premium.html", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        click(info.findViewById(R.id.buy_premium));
        Dialog address = ShadowDialog.getLatestDialog();
        assertTrue(texts(address.getWindow().getDecorView()).contains(info.getString(R.string.address)));
        click(address.findViewById(R.id.dialog_alert_button));
        assertEquals(AddressActivity.class.getName(), started(info).getComponent().getClassName());

        User user = info.getStoredUser();
        user.street = "Hlavná 1";
        user.zip = "811 01";
        user.city = "Bratislava";
        user.country = "SK";
        info.storeUser(user);
        click(info.findViewById(R.id.buy_premium));
        assertEquals(PremiumBuyActivity.class.getName(), started(info).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "night")
    public void premiumInfoIsDarkInDarkMode() {
        ProfileBuyPremiumActivity info = AppRule.launch(ProfileBuyPremiumActivity.class);
        assertEquals("file:///android_asset/premiumDark.html", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Opens the payment page and follows it to its result address, as the WebView does. */
    private PremiumBuyActivity pay() throws Exception {
        PremiumBuyActivity buy = AppRule.launch(PremiumBuyActivity.class);
        WebView web = buy.findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith(app.backend.url() + "/payment/page"));
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String result = app.http("GET", page, null, null, null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
        return buy;
    }

    @Test
    public void theBillingStandInAnswersUnpaid() throws Exception {
        PremiumBuyActivity buy = pay();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(texts(failed.getWindow().getDecorView()).contains(buy.getString(R.string.payment_unsuccessful)));
        assertFalse(buy.getStoredUser().subscriptionActive());
        assertFalse(app.backend.user(JANA).get("is_premium").getAsBoolean());
    }

    @Test
    public void aRecordedPaymentMakesTheUserPremiumAndOpensThePaywall() throws Exception {
        app.backend.recordPayment(JANA);
        PremiumBuyActivity buy = pay();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains(buy.getString(R.string.payment_successful)));
        await(() -> app.backend.user(JANA).get("is_premium").getAsBoolean());
        click(done.findViewById(R.id.dialog_alert_button));
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        PostDetailActivity detail = premiumPost();
        await(() -> shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertNull(detail.findViewById(R.id.buy_premium));
    }

    @Test
    public void backAsksBeforeLeavingThePurchase() {
        PremiumBuyActivity buy = AppRule.launch(PremiumBuyActivity.class);
        buy.back(null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(buy.getString(R.string.buying_process)));
        click(ask.findViewById(R.id.positive_button));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void theAddressIsCheckedSentAndStored() {
        AddressActivity address = AppRule.launch(AddressActivity.class);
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
        assertTrue(shadowOf(address).getResultIntent().getBooleanExtra("changed", false));
        assertEquals("Jana Kováčová\nHlavná 1\n811 01 Bratislava\nSK", address.getStoredUser().address());
        assertEquals("Bratislava", app.backend.user(JANA).get("city").getAsString());
        AddressActivity again = AppRule.launch(AddressActivity.class);
        assertEquals("Hlavná 1", ((TextView) again.findViewById(R.id.street)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.country)).getSelectedItemPosition());
    }
}
