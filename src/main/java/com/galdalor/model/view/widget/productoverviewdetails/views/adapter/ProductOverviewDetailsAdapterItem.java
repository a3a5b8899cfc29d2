/*
 * Immutable pair of row texts; either may be null, and the details adapter passes both straight to
 * the title and subtitle text views of a row.
 */
package com.galdalor.model.view.widget.productoverviewdetails.views.adapter;

import androidx.annotation.Nullable;

/**
 * One row of the product details: a label and its value.
 */
public final class ProductOverviewDetailsAdapterItem {

    private final String title;
    private final String subtitle;

    public ProductOverviewDetailsAdapterItem(@Nullable String title, @Nullable String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
