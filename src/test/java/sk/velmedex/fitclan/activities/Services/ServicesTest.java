/*
 * Checks the services part of the app: the coach list built from string resources, the references
 * fetched from the server, a service's detail with its benefits, packages and reference, and the
 * order flow that hands a package to an outside page. installMailApp registers a mailto handler
 * with the package manager so the contact buttons have something to start; without it, no intent
 * is started. service launches the detail for a service id and waits until its package list has
 * loaded.
 */
package sk.velmedex.fitclan.activities.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.velmedex.fitclan.AppRule.await;
import static sk.velmedex.fitclan.AppRule.click;
import static sk.velmedex.fitclan.AppRule.started;
import static sk.velmedex.fitclan.AppRule.texts;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.velmedex.fitclan.AppRule;
import sk.velmedex.fitclan.R;
import sk.velmedex.fitclan.classes.objects.Reference;

/** Coaches, references, the services' details and ordering a package. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public AppRule app = AppRule.signedIn();

    static void installMailApp() {
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName component = new ComponentName("org.mail", "org.mail.Compose");
        shadowOf(AppRule.app().getPackageManager()).addActivityIfNotPresent(component);
        // Both the activity and its filter must be registered for a SENDTO mailto intent to
        // resolve.
        shadowOf(AppRule.app().getPackageManager()).addIntentFilterForActivity(component, mail);
    }

    static ServiceActivity service(int id) {
        // In these tests, id 1 is a service with a reference and id 3 is one without.
        ServiceActivity activity = AppRule.launch(ServiceActivity.class, new Intent(AppRule.app(), ServiceActivity.class).putExtra("service_id", id));
        await(() -> ((ListView) activity.findViewById(R.id.product_list)).getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void coachesShowFromTheStringsAndTheFooterWritesAMail() {
        CoachActivity coaches = AppRule.launch(CoachActivity.class);
        ListView list = coaches.findViewById(R.id.coach_list);
        // Five rows, and row 4, the last one, carries the contact footer.
        assertEquals(5, list.getAdapter().getCount());
        View simon = list.getAdapter().getView(1, null, list);
        String texts = texts(simon);
        assertTrue(texts.contains("Šimon"));
        assertTrue(texts.contains("Silový tréner"));
        assertTrue(texts.contains("\"Každé opakovanie sa počíta.\""));
        // The photo must come from the coach's drawable resource.
        assertEquals(R.drawable.coach_simon, shadowOf(((ImageView) simon.findViewById(R.id.coach_image)).getDrawable()).getCreatedFromResId());
        View contact = list.getAdapter().getView(4, null, list).findViewById(R.id.contact_us);
        click(contact);
        // Before a mail app is installed, the tap starts nothing because nothing can handle the
        // intent.
        assertNull(started(coaches));
        installMailApp();
        click(contact);
        Intent mail = started(coaches);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@contact.example", mail.getDataString());
    }

    @Test
    public void referencesListTheServersReferencesWithTheirLineBreaks() {
        RefrenceActivity references = AppRule.launch(RefrenceActivity.class);
        ListView list = references.findViewById(R.id.reference_list);
        // The three references come from the server asynchronously, hence the wait.
        await(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Martin, 34 rokov", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // Line breaks in the server's text are kept in the TextView.
        assertEquals("Za tri mesiace som schudol osem kíl.\nKonečne mám energiu aj po práci.",
                ((TextView) first.findViewById(R.id.reference_content)).getText().toString());
        // a reference without text in that recycled row leaves it empty
        ((Reference) list.getAdapter().getItem(1)).reference = null;
        // The first row's view is passed back in as the recycled view, so any text left over from
        // it must be cleared.
        View second = list.getAdapter().getView(1, first, list);
        assertEquals("", ((TextView) second.findViewById(R.id.reference_content)).getText().toString());
    }

    @Test
    public void serviceShowsItsBenefitsPackagesAndReference() {
        installMailApp();
        ServiceActivity diet = service(1);
        assertEquals("Jedálniček na mieru", ((TextView) diet.findViewById(R.id.service_menu_title)).getText().toString());
        assertEquals("Strava podľa tvojho cieľa a chuti", ((TextView) diet.findViewById(R.id.service_subtitle)).getText().toString());
        assertEquals(R.drawable.cover_diet, shadowOf(((ImageView) diet.findViewById(R.id.service_image)).getDrawable()).getCreatedFromResId());
        assertEquals("Čo získaš", ((TextView) diet.findViewById(R.id.service_benefit_title)).getText().toString());
        // Each of the three benefits is added as its own child view.
        assertEquals(3, ((LinearLayout) diet.findViewById(R.id.benefit_list)).getChildCount());
        ListView packages = diet.findViewById(R.id.product_list);
        assertEquals(2, packages.getAdapter().getCount());
        String second = texts(packages.getAdapter().getView(1, null, packages));
        // A package row lists its name, its length, the price with a space as thousands separator
        // and a comma decimal, as in 1 290,5 €, the payment type, and each perk on its own
        // bulleted line.
        assertTrue(second.contains("Jedálniček na štvrťrok\n3 mesiace\n1 290,5 €\njednorazovo\n● 12 týždňov jedálnička\n● 3 úpravy\n"));
        assertEquals("Martin, 34 rokov", ((TextView) diet.findViewById(R.id.name)).getText().toString());
        click(diet.findViewById(R.id.contact_us));
        assertEquals("mailto:info@contact.example", started(diet).getDataString());
        click(diet.findViewById(R.id.other_references));
        assertEquals(RefrenceActivity.class.getName(), started(diet).getComponent().getClassName());
        // Opening the other references also finishes the service detail.
        assertTrue(diet.isFinishing());
    }

    @Test
    public void serviceWithoutAReferenceHidesTheBlock() {
        ServiceActivity coaching = service(3);
        assertEquals(View.GONE, coaching.findViewById(R.id.name).getVisibility());
        // With no reference, both the name and the link to other references are hidden.
        assertEquals(View.GONE, coaching.findViewById(R.id.other_references).getVisibility());
    }

    @Test
    public void orderingAPackagePostsTheOrderAndOpensItsPage() {
        ServiceActivity diet = service(1);
        ListView packages = diet.findViewById(R.id.product_list);
        click(packages.getAdapter().getView(0, null, packages).findViewById(R.id.order));
        Intent order = started(diet);
        assertEquals("jedalnicek-mesiac", order.getStringExtra("slug"));
        // The order button starts the link screen with the package slug and its price as an int
        // extra, 49 for the first package.
        assertEquals(49, order.getIntExtra("price", 0));
        ServiceExternalLinkActivity link = AppRule.launch(ServiceExternalLinkActivity.class, order);
        // The link screen posts the order, then opens the order page and finishes, so waiting for
        // it to finish covers the request.
        await(link::isFinishing);
        Intent page = started(link);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The order page address carries the slug in its path and the package name and price as
        // query parameters, with the space in the name encoded as a plus sign.
        assertEquals(app.backend.url() + "/objednavka/jedalnicek-mesiac?balik=1+mesiac&cena=49", page.getDataString());
    }
}
