/*
 * Drives the left navigation drawer of MainActivity for a signed-in user. It checks which screen
 * or outside page each item leads to, how the category items are built and tinted, and how
 * likesAndComments words the like and comment counts. The setup opens the drawer once. After that,
 * select performs an item and returns the Intent that AppRule.started reports for main. The
 * services and categories items replace the menu's contents in place, so tests read
 * drawer.getMenu() again after selecting them.
 */
package sk.velmedex.fitclan.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import sk.velmedex.fitclan.AppRule;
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
import sk.velmedex.fitclan.classes.objects.Category;

/** The drawer of every drawer screen, and the likes and comments text of every post row. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Each test runs under the rule from AppRule.signedIn, so MainActivity and its drawer open for
     * a signed-in account.
     */
    @Rule
    public AppRule app = AppRule.signedIn();

    MainActivity main;
    NavigationView drawer;

    @Before
    public void openFeed() {
        // the categories as LoginActivity stores them
        LoginActivity login = AppRule.launch(LoginActivity.class);
        // LoginActivity must finish before the feed is launched, because the category test reads
        // the categories it leaves behind.
        AppRule.await(login::isFinishing);
        main = AppRule.launch(MainActivity.class);
        drawer = main.findViewById(R.id.nav_view_left);
        // The menu button opens the nav_view_left drawer, so every test begins with the drawer
        // open.
        click(main.findViewById(R.id.menu));
    }

    /**
     * Performs a drawer item by id as a tap would, then returns the Intent main started in
     * response; when an item only changes the menu, the result is ignored.
     */
    private Intent select(int item) {
        drawer.getMenu().performIdentifierAction(item, 0);
        return started(main);
    }

    @Test
    public void eachItemOpensItsScreen() {
        // A LinkedHashMap keeps insertion order, so the items are always checked in the same
        // sequence and a failure points at the same first item.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.home, MainActivity.class);
        screens.put(R.id.bookmarks, BookmarkedPostsActivity.class);
        screens.put(R.id.unread, UnreadPostActivity.class);
        screens.put(R.id.calculator, AddTrainingActivity.class);
        screens.put(R.id.profile, ProfileActivity.class);
        screens.put(R.id.about, AboutActivity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            assertEquals(screen.getValue().getName(), select(screen.getKey()).getComponent().getClassName());
        }
        // Selecting services changes the drawer into the services list, which the header's back
        // button reveals.
        select(R.id.services);
        View back = drawer.getHeaderView(0).findViewById(R.id.back);
        assertEquals(View.VISIBLE, back.getVisibility());
        int[] services = {R.id.diet_plan, R.id.training_plan, R.id.complete_coatching};
        // Service ids follow the array order: diet_plan sends service_id 1, training_plan sends 2
        // and complete_coatching sends 3. The default of 0 would mean the extra was absent.
        for (int i = 0; i < services.length; i++) {
            Intent intent = select(services[i]);
            assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("service_id", 0));
        }
        assertEquals(RefrenceActivity.class.getName(), select(R.id.references).getComponent().getClassName());
        assertEquals(CoachActivity.class.getName(), select(R.id.trainers).getComponent().getClassName());
        // Back restores the main items, which the presence of logout confirms.
        click(back);
        assertNotNull(drawer.getMenu().findItem(R.id.logout));
    }

    @Test
    public void categoriesListTheShownOnesAndOpenTheirFeed() {
        select(R.id.categories);
        Menu menu = drawer.getMenu();
        // After categories is selected, the same menu holds only the four category items that the
        // login stored.
        assertEquals(4, menu.size());
        assertEquals("Červený koberec", menu.getItem(1).getTitle().toString());
        // red_carpet is tinted
        SpannableString title = (SpannableString) menu.getItem(1).getTitle();
        assertEquals(main.getColor(R.color.wrong), title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // Tinting is per category: item 0 keeps a plain title, not a SpannableString.
        assertTrue(!(menu.getItem(0).getTitle() instanceof SpannableString));
        menu.performIdentifierAction(menu.getItem(2).getItemId(), 0);
        Intent feed = started(main);
        assertEquals(MainActivity.class.getName(), feed.getComponent().getClassName());
        // The category travels as Gson JSON in the category extra, and item 2 decodes to the slug
        // vyziva.
        assertEquals("vyziva", new com.google.gson.Gson().fromJson(feed.getStringExtra("category"), Category.class).slug);
    }

    @Test
    public void shopAndSocialOpenOutsideTheApp() {
        assertEquals("https://shop.sample.example/", select(R.id.shop).getDataString());
        assertEquals(BaseActivity.FACEBOOK_URL, select(R.id.facebook).getDataString());
        // without the Instagram app, the browser opens the page
        shadowOf(AppRule.app()).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Browser"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.browser", "org.browser.Browser"), browser);
        Intent instagram = select(R.id.instagram);
        assertEquals("https://www.instagram.com/sampleclub/", instagram.getDataString());
        // A null package means the intent is not bound to the Instagram app and resolves to any
        // https viewer.
        assertEquals(null, instagram.getPackage());
    }

    @Test
    public void likesAndCommentsUseTheSlovakPlurals() {
        // Zero likes and zero comments give the be_first_to_like string instead of counts. When
        // only one count is zero, its half is dropped, as the 4 komentáre case with no likes part
        // shows.
        assertEquals(main.getString(R.string.be_first_to_like), main.likesAndComments(0, 0));
        assertEquals("1 človeku sa to páči", main.likesAndComments(1, 0));
        // When both counts are present they are joined by " | ". The noun form follows the number:
        // 1 and 2 take different forms of the likes phrase, and 1, 4 and 5 take three forms of
        // komentár.
        assertEquals("2 ľuďom sa to páči | 1 komentár", main.likesAndComments(2, 1));
        assertEquals("4 komentáre", main.likesAndComments(0, 4));
        assertEquals("5 komentárov", main.likesAndComments(0, 5));
    }
}
