package sk.velmedex.fitclan.classes;

import android.database.DataSetObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Asks for the next page when the list is scrolled to its end, and for the first page while the
 * list holds only its header. One page is asked for at a time, and the paging stops when a page
 * adds nothing.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;
    private ListAdapter observed;

    /**
     * The lists whose last page added nothing, so that a listener installed anew on the same list
     * does not ask again.
     */
    private static final Map<ListAdapter, Boolean> ended = new WeakHashMap<>();

    public EndlessScrollListener() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final ListAdapter adapter = (ListAdapter) view.getAdapter();
        // Counts from before a data change are stale; the layout that follows brings the new ones.
        if (adapter == null || totalItemCount == 0 || adapter.getCount() != totalItemCount || ended.containsKey(adapter)) {
            return;
        }
        if (observed != adapter) {
            observed = adapter;
            // A page has arrived when the data changes: it ends the paging if it added nothing.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (loading) {
                        loading = false;
                        if (adapter.getCount() <= previousTotalItemCount) {
                            ended.put(adapter, true);
                        }
                    }
                }
            });
        }
        if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount) {
            previousTotalItemCount = totalItemCount;
            loading = onLoadMore(++currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
