package com.galdalor.model.view.widget.transactions.detail.model;

import androidx.annotation.Nullable;

/**
 * One row of a details list (transaction details, refusal summary): a label and its value.
 */
public final class DetailsAdapterItem {

    private final String title;
    private final String subtitle;

    public DetailsAdapterItem(@Nullable String title, @Nullable String subtitle) {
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
