/*
 * Extends the conversion reply with a foreignPayment flag and keeps it through parcelling by
 * appending one byte after the parent's eight fields. Both the Parcel constructor and
 * writeToParcel call the parent first, so the flag is always the last value read and written.
 */
package com.galdalor.model.client.exchangeForeignRates.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.model.client.exchange.model.ExchangeConvertItem;

/**
 * The reply of payment/registers/exchange-rates/convert for foreign payments: the fields of
 * {@link ExchangeConvertItem} and whether the conversion is for a foreign payment.
 */
public class ForeignExchangeConvertItem extends ExchangeConvertItem {

    private boolean foreignPayment;

    public ForeignExchangeConvertItem() {
    }

    public boolean isForeignPayment() {
        return foreignPayment;
    }

    public void setForeignPayment(boolean foreignPayment) {
        this.foreignPayment = foreignPayment;
    }

    protected ForeignExchangeConvertItem(Parcel in) {
        // Must run first: the parent consumes its eight values, leaving the flag byte as the next
        // one to read.
        super(in);
        foreignPayment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the parent's fields, matching the read order in the Parcel constructor.
        dest.writeByte((byte) (foreignPayment ? 1 : 0));
    }

    /**
     * Needed because Android looks up CREATOR on the concrete class; the parent's would build a
     * plain ExchangeConvertItem and leave the flag byte unread.
     */
    public static final Parcelable.Creator<ForeignExchangeConvertItem> CREATOR = new Parcelable.Creator<ForeignExchangeConvertItem>() {
        @Override
        public ForeignExchangeConvertItem createFromParcel(Parcel in) {
            return new ForeignExchangeConvertItem(in);
        }

        @Override
        public ForeignExchangeConvertItem[] newArray(int size) {
            return new ForeignExchangeConvertItem[size];
        }
    };
}
