package com.galdalor.model.view.custom;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalor.model.view.animation.ShowFadeInUpAnimator;

/**
 * Base adapter of the lists shown in a {@link WidgetListView}: rows fade in one after another the
 * first time they are bound, until the user scrolls (the caller registers
 * {@link #getOnScrollListener()} on the list).
 *
 * @param <VH> the row holder
 */
public abstract class WidgetListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Highest position animated so far; -1 lets position 0 animate. */
    private int lastPosition = -1;
    private boolean scrolled;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy != 0) {
                scrolled = true;
            }
        }
    };

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /**
     * Fades the row in, staggered 50 ms a position, once per position and only before the first
     * scroll.
     */
    protected void animateItemAppearance(@NonNull RecyclerView.ViewHolder holder, @NonNull View itemView) {
        int position = holder.getAdapterPosition();
        if (!scrolled && position > lastPosition) {
            ShowFadeInUpAnimator.animate(itemView, 50L * position, 300L, itemView.getContext());
            lastPosition = position;
        }
    }

    /** Lets the next bind animate all rows again (after the list was replaced). */
    public void resetAnimation() {
        lastPosition = -1;
        scrolled = false;
    }
}
