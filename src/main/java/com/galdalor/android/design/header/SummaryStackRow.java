/*
 * Abstract base for rows that carry a fixed theme attribute resource id as their style.
 */
package com.galdalor.android.design.header;

import androidx.annotation.AttrRes;

public abstract class SummaryStackRow {

    private final int rowStyle;

    public SummaryStackRow(@AttrRes final int rowStyle) {
        this.rowStyle = rowStyle;
    }

    public final int getRowStyle() {
        return rowStyle;
    }

}
