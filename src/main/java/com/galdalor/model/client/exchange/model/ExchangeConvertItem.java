/*
 * Carries the result of a currency conversion as plain strings (result, source and target
 * currency, amount and three rate values) plus a sourceAmount flag, and lets Android pass it
 * between components through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Any new field must go at the same position in both. A subclass must
 * append its own fields after these eight.
 */
package com.galdalor.model.client.exchange.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of exchange-rates/convert: the converted result, the currencies, the amount and the rates used.
 */
public class ExchangeConvertItem implements Parcelable {

    private String result;
    private String from;
    private String to;
    private String amount;
    private String exchangeRate;
    private String bidExchangeRate;
    private String askExchangeRate;
    /**
     * Defaults to false until a setter or deserializer sets it; parcelled as a single byte.
     */
    private boolean sourceAmount;

    public ExchangeConvertItem() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getBidExchangeRate() {
        return bidExchangeRate;
    }

    public void setBidExchangeRate(String bidExchangeRate) {
        this.bidExchangeRate = bidExchangeRate;
    }

    public String getAskExchangeRate() {
        return askExchangeRate;
    }

    public void setAskExchangeRate(String askExchangeRate) {
        this.askExchangeRate = askExchangeRate;
    }

    public boolean isSourceAmount() {
        return sourceAmount;
    }

    public void setSourceAmount(boolean sourceAmount) {
        this.sourceAmount = sourceAmount;
    }

    /**
     * Protected so a subclass constructor can call it first and then read its own trailing fields;
     * a change in read order here would shift every later value, including the subclass's.
     */
    protected ExchangeConvertItem(Parcel in) {
        result = in.readString();
        from = in.readString();
        to = in.readString();
        amount = in.readString();
        exchangeRate = in.readString();
        bidExchangeRate = in.readString();
        askExchangeRate = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        sourceAmount = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(amount);
        dest.writeString(exchangeRate);
        dest.writeString(bidExchangeRate);
        dest.writeString(askExchangeRate);
        // Stored as a byte, 1 for true and 0 for false, which the constructor turns back with !=
        // 0.
        dest.writeByte((byte) (sourceAmount ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray gives an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<ExchangeConvertItem> CREATOR = new Parcelable.Creator<ExchangeConvertItem>() {
        @Override
        public ExchangeConvertItem createFromParcel(Parcel in) {
            return new ExchangeConvertItem(in);
        }

        @Override
        public ExchangeConvertItem[] newArray(int size) {
            return new ExchangeConvertItem[size];
        }
    };

}
