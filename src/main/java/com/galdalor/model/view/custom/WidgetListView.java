package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.view.custom.decorater.StickyHeaderInterface;
import com.galdalor.model.view.custom.decorater.StickyHeaderItemDecoration;

/**
 * A paged list: a RecyclerView with a progress indicator (centre for the first page, bottom for
 * the next ones) and an {@link ErrorView} for empty and failed loads. Pages are counted from 0:
 * scrolling to the end asks the {@link ShouldLoadNextPageListener} for page
 * {@link #getCurrentPage()} + 1, pull-to-refresh starts again from page 0. Callers mark the last
 * page with {@link #setEndOfListReached(boolean)}.
 */
public class WidgetListView extends FrameLayout {

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    private final RecyclerView recyclerView;
    private final ErrorView errorView;
    private final ProgressBar centerProgress;
    private final ProgressBar bottomProgress;

    @Nullable
    private SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    private ShouldLoadNextPageListener shouldLoadNextPageListener;

    private int currentPage;
    private boolean endOfListReached;
    private boolean loading;
    private boolean paginationEnabled = true;

    public WidgetListView(@NonNull Context context) {
        this(context, null);
    }

    public WidgetListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        errorView = new ErrorView(context);
        errorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        addView(errorView);

        centerProgress = new ProgressBar(context);
        centerProgress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        centerProgress.setVisibility(GONE);
        addView(centerProgress);

        bottomProgress = new ProgressBar(context);
        bottomProgress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        bottomProgress.setVisibility(GONE);
        addView(bottomProgress);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (dy > 0) {
                    maybeLoadNextPage();
                }
            }
        });
    }

    /**
     * Sets the list up. The refresh layout and the page listener may be null: then there is no
     * pull-to-refresh, and no paging.
     */
    public void initialize(@NonNull RecyclerView.LayoutManager layoutManager,
                           @NonNull RecyclerView.Adapter<?> adapter,
                           @Nullable SwipeRefreshLayout swipeRefreshLayout,
                           @Nullable ShouldLoadNextPageListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (adapter instanceof StickyHeaderInterface
                && !(adapter instanceof WidgetListWithOutStickyAdapter)) {
            recyclerView.addItemDecoration(new StickyHeaderItemDecoration((StickyHeaderInterface) adapter));
        }
        this.shouldLoadNextPageListener = listener;
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> {
                resetParams();
                loading = true;
                if (shouldLoadNextPageListener != null) {
                    shouldLoadNextPageListener.shouldLoadNextPage();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        errorView.setErrorViewListener(() -> {
            errorView.hide();
            showCenterProgress();
            if (shouldLoadNextPageListener != null) {
                shouldLoadNextPageListener.shouldLoadNextPage();
            }
        });
    }

    private void maybeLoadNextPage() {
        if (!paginationEnabled || loading || endOfListReached || shouldLoadNextPageListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (layoutManager == null || adapter == null || layoutManager.getChildCount() == 0) {
            return;
        }
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        int lastVisible = last == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(last);
        if (lastVisible >= adapter.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            currentPage++;
            showBottomProgress();
            shouldLoadNextPageListener.shouldLoadNextPage();
        }
    }

    /** Shows the rows, hiding progress and error. */
    public void showList() {
        hideProgress();
        errorView.hide();
        recyclerView.setVisibility(VISIBLE);
    }

    /** Shows the error or empty state of the given screen in place of the rows. */
    public void showErrorView(@Nullable ErrorView.ErrorType errorType, ErrorViewType errorViewType) {
        hideProgress();
        if (errorType == null || errorType == ErrorView.ErrorType.NONE) {
            errorView.hide();
            recyclerView.setVisibility(VISIBLE);
            return;
        }
        recyclerView.setVisibility(GONE);
        errorView.show(errorType, errorViewType);
        errorView.setVisibility(VISIBLE);
    }

    /** Shows the error of a failed call (no internet or generic) in place of the rows. */
    public void showErrorView(@NonNull Response response, ErrorViewType errorViewType) {
        hideProgress();
        recyclerView.setVisibility(GONE);
        errorView.show(response, errorViewType);
        errorView.setVisibility(VISIBLE);
    }

    public void showCenterProgress() {
        loading = true;
        errorView.hide();
        bottomProgress.setVisibility(GONE);
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            centerProgress.setVisibility(VISIBLE);
        }
    }

    public void showBottomProgress() {
        loading = true;
        bottomProgress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        loading = false;
        centerProgress.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Moves the centre progress to the top of the list. */
    public void setProgressGravityToTop() {
        LayoutParams params = (LayoutParams) centerProgress.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        centerProgress.setLayoutParams(params);
    }

    /** Starts again from the first page. */
    public void resetParams() {
        currentPage = 0;
        endOfListReached = false;
        loading = false;
    }

    /** Redraws the rows (their data changed in place). */
    public void refreshList() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isEndOfListReached() {
        return endOfListReached;
    }

    public void setEndOfListReached(boolean endOfListReached) {
        this.endOfListReached = endOfListReached;
    }

    public void setPaginationEnabled(boolean paginationEnabled) {
        this.paginationEnabled = paginationEnabled;
    }

    public void setShouldLoadNextPageListener(@Nullable ShouldLoadNextPageListener listener) {
        this.shouldLoadNextPageListener = listener;
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NonNull
    public ErrorView getErrorView() {
        return errorView;
    }

    /** Asked for the next page (page {@link #getCurrentPage()}) when the list needs more rows. */
    public interface ShouldLoadNextPageListener {
        void shouldLoadNextPage();
    }
}
