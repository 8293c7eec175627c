package sk.velmedex.fitclan.classes;

import android.database.DataSetObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Asks for the next page when the list is scrolled to its end, and for the first page while the
 * list holds only its header. One page is asked for at a time, and the paging stops when a page
 * adds nothing.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = false;
    private boolean ended = false;
    private ListAdapter observed;

    public EndlessScrollListener() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final ListAdapter adapter = (ListAdapter) view.getAdapter();
        // Counts from before a data change are stale; the layout that follows brings the new ones.
        if (adapter == null || totalItemCount == 0 || adapter.getCount() != totalItemCount) {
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
                        ended = adapter.getCount() <= previousTotalItemCount;
                    }
                }
            });
        }
        if (!loading && !ended && firstVisibleItem + visibleItemCount >= totalItemCount) {
            previousTotalItemCount = totalItemCount;
            loading = onLoadMore(++currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
