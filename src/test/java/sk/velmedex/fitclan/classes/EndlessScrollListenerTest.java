/*
 * Drives an EndlessScrollListener on a real ListView under Robolectric and records every page it
 * asks for. The expected order is nothing before an adapter exists, then page 1 once an adapter
 * (empty, behind one header) is set, then no repeat while that page is pending, then page 2 after
 * rows arrive, and nothing more once a refresh brings no new rows.
 */
package sk.velmedex.fitclan.classes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    @Test
    public void asksForOnePageAtATimeFromTheHeaderOnAndStopsWhenAPageAddsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        List<Integer> pages = new ArrayList<>();
        // installed before the list has an adapter, as MainActivity does
        list.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
                return true;
            }
        });
        // Runs pending main-looper work so that layout and scroll callbacks fire before the pages
        // are checked; each later change is followed by the same step.
        ShadowLooper.idleMainLooper();
        assertEquals(0, pages.size());

        list.addHeaderView(new TextView(activity));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), pages);

        // while the page is pending, scrolling asks for nothing more
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), pages);

        // ArrayAdapter.addAll notifies the list by itself; the test expects these two rows to end
        // page 1's wait and lead straight to a request for page 2.
        adapter.addAll("a", "b");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 2), pages);

        // page 2 adds nothing: the end
        adapter.notifyDataSetChanged();
        list.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 2), pages);
    }
}
