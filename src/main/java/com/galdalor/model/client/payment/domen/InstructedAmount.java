/*
 * Holds a payment amount and its currency code as strings. Gson fills it through the serialized
 * names "amount" and "currencyCode", the two-argument constructor sets both directly, and the
 * Parcel constructor rebuilds it. writeToParcel writes the amount and then the currency, and the
 * Parcel constructor reads them back in that same order, so the two methods must always change
 * together.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount and currency of a payment.
 *
 * <b>Domain object</b>
 */
public final class InstructedAmount implements Parcelable {


    /**
     * Kept as text; the scan constructors in PaymentItem pass the string form of a BigDecimal
     * built from the scanned value.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;


    public InstructedAmount(String amount, String currency) {
        this.amount = amount;
        this.currencyCode = currency;
    }

    public InstructedAmount() {

    }

    /**
     * Must read in the order writeToParcel writes; swapping the two reads would silently exchange
     * amount and currency.
     */
    public InstructedAmount(Parcel p) {
        this.amount = p.readString();
        this.currencyCode = p.readString();
    }

    public static final Creator<InstructedAmount> CREATOR = new InstructedAmountCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int i) {
        p.writeString(this.amount);
        p.writeString(this.currencyCode);
    }


    public String getAmount() {
        return this.amount;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public void setAmount(String val) {
        this.amount = val;
    }

    public void setCurrencyCode(String val) {
        this.currencyCode = val;
    }


}
