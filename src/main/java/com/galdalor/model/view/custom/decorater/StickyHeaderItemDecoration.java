/*
 * Draws a pinned header over a RecyclerView after its rows are drawn. It takes the adapter
 * position of the first child and asks the StickyHeaderInterface for that row's header position
 * and layout. It then inflates and binds a fresh header view, measures it, lays it out at the top
 * and draws it. If the row under the header's bottom edge is itself a header, the pinned one is
 * shifted up so the incoming header pushes it off. A missing child or position, a negative header
 * position or a layout of 0 draws nothing.
 */
package com.galdalor.model.view.custom.decorater;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the first visible row on top of the list, pushed up by the next header.
 */
public final class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface listener;

    public StickyHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topChildPosition);
        if (headerPosition < 0) {
            return;
        }
        View header = getHeaderViewForItem(headerPosition, parent);
        if (header == null) {
            return;
        }
        fixLayoutSize(parent, header);
        // The header was laid out from y = 0, so its bottom equals its measured height.
        int contactPoint = header.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);
        c.save();
        if (childInContact != null
                && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // Example: header 60 px tall, next header row starting at 40 gives a shift of -20, so
            // the pinned header ends exactly where the next one starts.
            c.translate(0, childInContact.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = listener.getHeaderLayout(headerPosition);
        if (layoutResId == 0) {
            return null;
        }
        // Inflated again on every draw pass with attachToRoot false; it is never added to the
        // RecyclerView, only drawn onto the canvas.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        listener.bindHeaderData(header, headerPosition);
        return header;
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The child spanning the contact point, e.g. contact 60 matches a child from 50 to
            // 110.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The width is exact and the height unspecified, so after the parent padding is taken off
        // the header fills the width and takes its own height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
