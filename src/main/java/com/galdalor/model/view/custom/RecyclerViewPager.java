package com.galdalor.model.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A implementation of {@link RecyclerView} that converts the {@link RecyclerView} into a pager alike view where items snap into place
 * using the {@link PagerSnapHelper}.
 * Provides some Pager like functionality like {@link #addOnPageChangedListener(PageAction)} and {@link #scrollToPage(int)}.
 */
public class RecyclerViewPager extends RecyclerView {

    /**
     * Cached so getLayoutManager can return the LinearLayoutManager type without a cast;
     * setLayoutManager keeps it in step.
     */
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper;

    public interface PageAction {

        void performOn(int position);
    }

    public RecyclerViewPager(@NonNull Context context) {
        super(context);
        setUpAsPager();
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUpAsPager();
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpAsPager();
    }

    /**
     * A horizontal list paired with a PagerSnapHelper makes each item settle as a single page.
     */
    private void setUpAsPager() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
    }

    /**
     * Helper method that converts the OnScrollListener into a simple callback which will be executed when the pager reaches a new position.
     *
     * @param pageAction the action to perform when a new page position is determined
     */
    public void addOnPageChangedListener(@NonNull PageAction pageAction) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reporting only when scrolling goes idle means one fling yields one callback, not
                // one per frame.
                if (newState == SCROLL_STATE_IDLE) {
                    performOnActivePosition(pageAction);
                }
            }
        });
    }

    @Override
    @NonNull
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    public int getOrientation() {
        return getLayoutManager().getOrientation();
    }

    public void performOnActivePosition(@NonNull PageAction pageAction) {
        // A null snap view means no child is laid out, and NO_POSITION means the adapter position
        // is not yet known; either case skips the callback.
        View view = pagerSnapHelper.findSnapView(getLayoutManager());
        if (view != null) {
            int activePosition = getChildAdapterPosition(view);
            if (activePosition != NO_POSITION) {
                pageAction.performOn(activePosition);
            }
        }
    }

    public void scrollToPage(int index) {
        // The scroll is animated, so page listeners fire once it settles to idle.
        getLayoutManager().smoothScrollToPosition(this, null, index);
    }

    /**
     * The cached manager is updated before RecyclerView receives it.
     */
    public void setLayoutManager(@NonNull LinearLayoutManager layout) {
        linearLayoutManager = layout;
        super.setLayoutManager(layout);
    }

    public void setPagerSnapHelper(@NonNull PagerSnapHelper pagerSnapHelper) {
        this.pagerSnapHelper.attachToRecyclerView(null);
        this.pagerSnapHelper = pagerSnapHelper;
        this.pagerSnapHelper.attachToRecyclerView(this);
    }
}
