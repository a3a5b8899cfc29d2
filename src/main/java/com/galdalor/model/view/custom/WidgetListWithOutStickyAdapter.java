/*
 * Answers every sticky-header question with "none": no header position, layout 0, never a header.
 * WidgetListView checks for this type and adds no sticky decoration for it.
 */
package com.galdalor.model.view.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link WidgetListWithStickyHeaderAdapter} with no headers: nothing is pinned.
 */
public abstract class WidgetListWithOutStickyAdapter extends WidgetListWithStickyHeaderAdapter {

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return 0;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // no headers
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return false;
    }
}
