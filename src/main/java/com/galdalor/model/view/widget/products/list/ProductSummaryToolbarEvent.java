/*
 * Toolbar event for the products page that carries an optional total balance and currency. Gson
 * reads and writes the two exposed fields by their serialized names. Parcels hold the base event
 * first, then the balance as a double, then the currency code, and the Parcel constructor reads
 * them back in that same order.
 */
package com.galdalor.model.view.widget.products.list;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.model.view.toolbar.ToolbarEvent;
import com.galdalor.model.view.toolbar.ToolbarPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Currency;

public final class ProductSummaryToolbarEvent extends ToolbarEvent {

    /**
     * Android rebuilds events from a parcel with this creator, which calls the Parcel constructor.
     */
    public static final Parcelable.Creator<ProductSummaryToolbarEvent> CREATOR =
            new Parcelable.Creator<ProductSummaryToolbarEvent>() {
                @Override
                public ProductSummaryToolbarEvent createFromParcel(final Parcel in) {
                    return new ProductSummaryToolbarEvent(in);
                }

                @Override
                public ProductSummaryToolbarEvent[] newArray(final int size) {
                    return new ProductSummaryToolbarEvent[size];
                }
            };

    @SerializedName("currency")
    @Expose
    private Currency currency;

    @SerializedName("totalBalance")
    @Expose
    private Double totalBalance;

    /**
     * Leaves the balance and currency null; the widget view publishes this form when it is
     * created.
     */
    public ProductSummaryToolbarEvent() {
        super(ToolbarPage.PRODUCTS);
    }

    public ProductSummaryToolbarEvent(@Nullable final Double totalBalance, @Nullable final Currency currency) {
        super(ToolbarPage.PRODUCTS);
        this.totalBalance = totalBalance;
        this.currency = currency;
    }

    public ProductSummaryToolbarEvent(final Parcel parcel) {
        super(parcel);
        totalBalance = parcel.readDouble();
        // The stored currency code is turned back into a Currency with Currency.getInstance.
        currency = Currency.getInstance(parcel.readString());
    }

    @Nullable public Currency getCurrency() {
        return currency;
    }

    @Nullable public Double getTotalBalance() {
        return totalBalance;
    }

    public void setCurrency(final Currency currency) {
        this.currency = currency;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(totalBalance);
        dest.writeString(currency.getCurrencyCode());
    }
}
