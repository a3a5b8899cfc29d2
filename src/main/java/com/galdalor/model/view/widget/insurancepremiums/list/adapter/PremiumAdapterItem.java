/*
 * Wraps one premium as a row of the premium list. It carries the date text shown in header rows
 * and a flag saying whether the row is a header or an entry.
 */
package com.galdalor.model.view.widget.insurancepremiums.list.adapter;

import androidx.annotation.NonNull;

import com.galdalor.model.client.insurances.model.Premium;

public final class PremiumAdapterItem {

    @NonNull
    private Premium premiumItem;

    @NonNull
    private final String date;

    /**
     * Sets the row's view type in PremiumListAdapter; header rows still carry a premium.
     */
    private final boolean isHeader;

    public PremiumAdapterItem(@NonNull Premium premiumItem, String date, boolean isHeader) {
        this.premiumItem = premiumItem;
        this.date = date;
        this.isHeader = isHeader;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    @NonNull
    public Premium getPremiumItem() {
        return premiumItem;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setPremiumItem(@NonNull Premium premiumItem) {
        this.premiumItem = premiumItem;
    }
}
