package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one fund entry, also passed between Android components as a Parcelable. Fields are
 * boxed so values missing from the JSON stay null. fundShare is an Integer, so a fractional
 * fundShare in the JSON fails to parse. valueDate is kept as the raw string, not parsed into a
 * date.
 */
public final class Fund implements Parcelable {
    /**
     * Specific fund name.
     */
    @SerializedName("fundName")
    @Expose
    private String fundName;
    /**
     * Fund share.
     */
    @SerializedName("fundShare")
    @Expose
    private Integer fundShare;
    /**
     * Fund point value.
     */
    @SerializedName("fundPointValue")
    @Expose
    private Double fundPointValue;
    /**
     * Fund value date.
     */
    @SerializedName("valueDate")
    @Expose
    private String valueDate;
    /**
     * Number of points.
     */
    @SerializedName("numberOfPoints")
    @Expose
    private Double numberOfPoints;
    /**
     * Value of the policy.
     */
    @SerializedName("policyValue")
    @Expose
    private Double policyValue;
    /**
     * Fund currency.
     */
    @SerializedName("fundCurrency")
    @Expose
    private String fundCurrency;

    /**
     * Empty Fund constructor
     */
    public Fund() {
    }

    /**
     * Fund object constructor
     *
     * @param fundName        fund name
     * @param fundShare       fund share
     * @param fundPointValue  the point value
     * @param valueDate       value date
     * @param numberOfPoints  number of points
     * @param policyValue     policy value
     * @param fundCurrency    fund currency
     */
    public Fund(String fundName, Integer fundShare, Double fundPointValue, String valueDate, Double numberOfPoints,
                Double policyValue, String fundCurrency) {
        this.fundName = fundName;
        this.fundShare = fundShare;
        this.fundPointValue = fundPointValue;
        this.valueDate = valueDate;
        this.numberOfPoints = numberOfPoints;
        this.policyValue = policyValue;
        this.fundCurrency = fundCurrency;
    }

    /**
     * @return Fund fundName
     */
    public String getFundName() {
        return fundName;
    }

    /**
     * Sets the Fund fundName
     *
     * @param fundName fund name
     */
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    /**
     * @return Fund fundShare
     */
    public Integer getFundShare() {
        return fundShare;
    }

    /**
     * Sets the Fund fundShare
     *
     * @param fundShare fund share
     */
    public void setFundShare(Integer fundShare) {
        this.fundShare = fundShare;
    }

    /**
     * @return Fund fundPointValue
     */
    public Double getFundPointValue() {
        return fundPointValue;
    }

    /**
     * Sets the Fund fundPointValue
     *
     * @param fundPointValue the point value
     */
    public void setFundPointValue(Double fundPointValue) {
        this.fundPointValue = fundPointValue;
    }

    /**
     * @return Fund valueDate
     */
    public String getValueDate() {
        return valueDate;
    }

    /**
     * Sets the Fund valueDate
     *
     * @param valueDate value date
     */
    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * @return Fund numberOfPoints
     */
    public Double getNumberOfPoints() {
        return numberOfPoints;
    }

    /**
     * Sets the Fund numberOfPoints
     *
     * @param numberOfPoints number of points
     */
    public void setNumberOfPoints(Double numberOfPoints) {
        this.numberOfPoints = numberOfPoints;
    }

    /**
     * @return Fund policyValue
     */
    public Double getPolicyValue() {
        return policyValue;
    }

    /**
     * Sets the Fund policyValue
     *
     * @param policyValue policy value
     */
    public void setPolicyValue(Double policyValue) {
        this.policyValue = policyValue;
    }

    /**
     * @return Fund fundCurrency
     */
    public String getFundCurrency() {
        return fundCurrency;
    }

    /**
     * Sets the Fund fundCurrency
     *
     * @param fundCurrency fund currency
     */
    public void setFundCurrency(String fundCurrency) {
        this.fundCurrency = fundCurrency;
    }

    /**
     * Fund object constructor
     *
     * @param in Specific Parcel object
     */
    public Fund(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: name, share, point value,
        // date, points, policy value, currency. Adding, removing or reordering a field in only one
        // of the two methods shifts every later value and makes these casts throw.
        this.fundName = (String) in.readValue(String.class.getClassLoader());
        this.fundShare = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fundPointValue = (Double) in.readValue(Double.class.getClassLoader());
        this.valueDate = (String) in.readValue(String.class.getClassLoader());
        this.numberOfPoints = (Double) in.readValue(Double.class.getClassLoader());
        this.policyValue = (Double) in.readValue(Double.class.getClassLoader());
        this.fundCurrency = (String) in.readValue(String.class.getClassLoader());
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
    public static final Creator<Fund> CREATOR = new FundCreator();

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format read back by Fund(Parcel); keep both in step. writeValue
        // tags each value with its type, so null fields are written and come back as null.
        dest.writeValue(fundName);
        dest.writeValue(fundShare);
        dest.writeValue(fundPointValue);
        dest.writeValue(valueDate);
        dest.writeValue(numberOfPoints);
        dest.writeValue(policyValue);
        dest.writeValue(fundCurrency);
    }

}
