/*
 * Asks for another page when scrolled downward to its last item, and appends the returned items to
 * its adapter. For each page number it stores the items last received, so repeating a request for
 * a page that was not full adds only the entries not already seen. The isloading flag blocks
 * further requests until onLoadMore answers. The adapter must implement PagedAdapterInterface, the
 * layout manager must be a LinearLayoutManager, and the current page's list must be stored through
 * setPagedItems before paging starts.
 */
package com.galdalor.android.widget.selector.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedRecyclerView extends RecyclerView implements OnLoadMoreInterface {
    private PagedAdapterInterface pagedAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerScrollListener onScrollListener = new RecyclerScrollListener();
    private LoadMoreInterface loadMoreInterface;
    /**
     * Keyed by the page number as a string and holding the last list received for that page.
     */
    private Map<String, List> pagedItems = new HashMap<>();
    private int currentPage;
    private boolean isloading;

    private List findDifference(List list1, List list2) {
        // Returns the items of list2 that are not in list1, matched by equals: for list1 [a, b]
        // and list2 [a, b, c, d] the result is [c, d].
        List difference = new ArrayList(list2);
        difference.removeAll(list1);
        return difference;
    }

    public PagedRecyclerView(Context context) {
        super(context);
    }

    public PagedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLoadMore() {
        removeOnScrollListener(onScrollListener);
    }

    public void enableLoadMore() {
        addOnScrollListener(onScrollListener);
    }

    public interface LoadMoreInterface {
        void loadMore(int pageNumber, OnLoadMoreInterface function);

        int pageSize();
    }

    @Override
    public void onLoadMore(List items) {
        isloading = false;
        // Re-requesting an incomplete page returns its old items again, so only the new ones are
        // appended. The stored entry is then replaced by the full response.
        if (pagedItems.get(String.valueOf(currentPage)) != null) {
            List differenceList = findDifference(pagedItems.get(String.valueOf(currentPage)), items);
            pagedAdapter.addItems(differenceList);
        } else {
            pagedAdapter.addItems(items);
        }
        setPagedItems(currentPage, items);
    }

    public void resetPagination() {
        currentPage = 0;
        pagedItems.clear();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof PagedAdapterInterface) {
            this.pagedAdapter = (PagedAdapterInterface) adapter;
            super.setAdapter(adapter);
        } else {
            // Paging calls go through pagedAdapter, so any other adapter type is rejected here.
            throw new RuntimeException("To use this recycler view your adapter must implements the PagedAdapterInterface");
        }
    }

    public void setItems(List items) {
        this.pagedAdapter.setItems(items);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Any other LayoutManager type fails this cast with a ClassCastException.
        linearLayoutManager = (LinearLayoutManager) layout;
        super.setLayoutManager(layout);
    }

    public void setLoadMoreInterface(LoadMoreInterface loadMoreInterface) {
        this.loadMoreInterface = loadMoreInterface;
    }

    public void setPagedItems(int pageNumber, List items) {
        pagedItems.put(String.valueOf(pageNumber), items);
    }

    public final class RecyclerScrollListener extends OnScrollListener {

        private RecyclerScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            final int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Loading starts only when the last adapter position is visible and the scroll moved
            // downward.
            if (lastItemPosition == pagedAdapter.getItemCount() - 1) {
                if (dy > 0 && !isloading && loadMoreInterface != null) {
                    isloading = true;

                    // Advance to the next page only once the current one is full
                    int pagedItemsSize = pagedItems.get(String.valueOf(currentPage)).size();
                    // With a page size of 20, a page holding 12 items is requested again under the
                    // same number; once it holds 20, currentPage becomes 1 and the next page is
                    // requested.
                    if (pagedItemsSize >= loadMoreInterface.pageSize()) {
                        currentPage++;
                    }
                    loadMoreInterface.loadMore(currentPage, PagedRecyclerView.this);
                }
            }
        }
    }
}
