package com.galdalor.model.view.custom.decorater;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * An adapter whose rows are grouped under headers; the header of the top row stays pinned.
 */
public interface StickyHeaderInterface {

    /** Position of the header the item at {@code itemPosition} belongs to. */
    int getHeaderPositionForItem(int itemPosition);

    /** Layout drawn as the pinned header for the header at {@code headerPosition}. */
    @LayoutRes
    int getHeaderLayout(int headerPosition);

    /** Fills the pinned header view with the data of the header at {@code headerPosition}. */
    void bindHeaderData(View header, int headerPosition);

    boolean isHeader(int itemPosition);
}
