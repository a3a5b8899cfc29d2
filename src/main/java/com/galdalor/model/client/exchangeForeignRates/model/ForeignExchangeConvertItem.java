package com.galdalor.model.client.exchangeForeignRates.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of payment/registers/exchange-rates/convert for foreign payments: the converted result, the currencies, the amount and the rates used.
 */
public class ForeignExchangeConvertItem implements Parcelable {

    private String result;
    private String from;
    private String to;
    private String amount;
    private String exchangeRate;
    private String bidExchangeRate;
    private String askExchangeRate;
    private boolean sourceAmount;
    private boolean foreignPayment;

    public ForeignExchangeConvertItem() {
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

    public boolean isForeignPayment() {
        return foreignPayment;
    }

    public void setForeignPayment(boolean foreignPayment) {
        this.foreignPayment = foreignPayment;
    }

    protected ForeignExchangeConvertItem(Parcel in) {
        result = in.readString();
        from = in.readString();
        to = in.readString();
        amount = in.readString();
        exchangeRate = in.readString();
        bidExchangeRate = in.readString();
        askExchangeRate = in.readString();
        sourceAmount = in.readByte() != 0;
        foreignPayment = in.readByte() != 0;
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
        dest.writeByte((byte) (sourceAmount ? 1 : 0));
        dest.writeByte((byte) (foreignPayment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
