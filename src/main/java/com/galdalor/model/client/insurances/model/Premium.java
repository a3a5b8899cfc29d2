package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one premium payment, also a Parcelable. Fields are boxed so values missing from
 * the JSON stay null, and writeValue and readValue carry those nulls through a Parcel. paymentDate
 * is kept as the raw string from the JSON, not parsed into a date.
 */
public final class Premium implements Parcelable {
    /**
     * Fund name.
     */
    @SerializedName("fundName")
    @Expose
    private String fundName;
    /**
     * Amount of the premium.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Currency of the amount.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The payment date when premium was paid.
     */
    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;

    /**
     * Empty Premium constructor
     */
    public Premium() {
    }

    /**
     * Premium object constructor
     *
     * @param fundName    Specific fund name.
     * @param amount      The value of the amount
     * @param currency    Currency of the amount
     * @param paymentDate Payment date when premium is paid
     */
    public Premium(String fundName, Double amount, String currency, String paymentDate) {
        this.fundName = fundName;
        this.amount = amount;
        this.currency = currency;
        this.paymentDate = paymentDate;
    }

    /**
     * @return Premium fundName
     */
    public String getFundName() {
        return fundName;
    }

    /**
     * Sets the Premium fundName
     *
     * @param fundName Specific fund name.
     */
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    /**
     * @return Premium amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * Sets the Premium amount
     *
     * @param amount The value of the amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * @return Premium currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the Premium currency
     *
     * @param currency Currency of the amount
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return Premium paymentDate
     */
    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Sets the Premium paymentDate
     *
     * @param paymentDate Payment date when premium is paid
     */
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * Premium object constructor
     *
     * @param in Specific Parcel object
     */
    public Premium(Parcel in) {
        // Reads in the order writeToParcel writes: fundName, amount, currency, paymentDate.
        // Changing the order in only one of the two methods shifts later fields and makes these
        // casts throw.
        this.fundName = (String) in.readValue(String.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.currency = (String) in.readValue(String.class.getClassLoader());
        this.paymentDate = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * @return Integer Describes the kinds of special objects an array Parcelable instance's marshaled representation contains.
     */
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Defines the contract object for parcel files that implement the Parcelable interface
     */
    public static final Creator<Premium> CREATOR = new PremiumCreator();

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format read by Premium(Parcel); keep both in step when adding
        // or removing fields.
        dest.writeValue(fundName);
        dest.writeValue(amount);
        dest.writeValue(currency);
        dest.writeValue(paymentDate);
    }

}
