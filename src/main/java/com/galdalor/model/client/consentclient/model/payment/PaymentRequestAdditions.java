/*
 * Carries the extra creditor and payment details attached to a PaymentRequest, all held as plain
 * strings. Gson fills each field from the JSON key named in its annotation, and the class is also
 * Serializable and Parcelable so a PaymentRequest can carry it across Android component
 * boundaries. writeToParcel writes the fourteen fields in one order and the Parcel constructor
 * reads them back in that same order, so both lists must change together. No method here validates
 * or converts any value.
 */
package com.galdalor.model.client.consentclient.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Parcelable lets PaymentRequest's writeValue nest this object inside its own parcel,
 * and Serializable lets Java serialization of a PaymentRequest reach it.
 */
public class PaymentRequestAdditions implements Serializable, Parcelable {

    /**
     * Every field is a String; Gson's string adapter also accepts JSON numbers and booleans and
     * stores their text, so a numeric fee or a boolean scaRequired still parses.
     */
    @SerializedName("creditorAddressStreet")
    @Expose
    private String creditorAddressStreet;
    @SerializedName("creditorIban")
    @Expose
    private String creditorIban;
    @SerializedName("creditorName")
    @Expose
    private String creditorName;
    @SerializedName("purpose")
    @Expose
    private String purpose;
    @SerializedName("fee")
    @Expose
    private String fee;
    @SerializedName("creditorAddressPostalCode")
    @Expose
    private String creditorAddressPostalCode;
    /**
     * Stored exactly as received; no date format is enforced or parsed here.
     */
    @SerializedName("executionDate")
    @Expose
    private String executionDate;
    /**
     * A String, not a boolean: code that tests it must compare text, and a missing key leaves it
     * null rather than false.
     */
    @SerializedName("scaRequired")
    @Expose
    private String scaRequired;
    @SerializedName("creditorReferenceType")
    @Expose
    private String creditorReferenceType;
    @SerializedName("creditorAddressCity")
    @Expose
    private String creditorAddressCity;
    @SerializedName("creditorAddressBuildingNumber")
    @Expose
    private String creditorAddressBuildingNumber;
    @SerializedName("creditorAddressCountry")
    @Expose
    private String creditorAddressCountry;
    @SerializedName("purposeCode")
    @Expose
    private String purposeCode;
    /**
     * Last in parcel order; a new field must be appended at the same position in both
     * writeToParcel and the Parcel constructor to keep the order aligned.
     */
    @SerializedName("paymentOrderId")
    @Expose
    private String paymentOrderId;

    /**
     * Gson uses this constructor and then sets fields by reflection, so any key absent from the
     * JSON leaves its field null.
     */
    public PaymentRequestAdditions() {
    }

    /**
     * Takes the fourteen values positionally in field order; since all are Strings, the compiler
     * cannot catch two swapped arguments.
     */
    public PaymentRequestAdditions(String creditorAddressStreet, String creditorIban, String creditorName, String purpose, String fee, String creditorAddressPostalCode, String executionDate, String scaRequired, String creditorReferenceType, String creditorAddressCity, String creditorAddressBuildingNumber, String creditorAddressCountry, String purposeCode, String paymentOrderId) {
        super();
        this.creditorAddressStreet = creditorAddressStreet;
        this.creditorIban = creditorIban;
        this.creditorName = creditorName;
        this.purpose = purpose;
        this.fee = fee;
        this.creditorAddressPostalCode = creditorAddressPostalCode;
        this.executionDate = executionDate;
        this.scaRequired = scaRequired;
        this.creditorReferenceType = creditorReferenceType;
        this.creditorAddressCity = creditorAddressCity;
        this.creditorAddressBuildingNumber = creditorAddressBuildingNumber;
        this.creditorAddressCountry = creditorAddressCountry;
        this.purposeCode = purposeCode;
        this.paymentOrderId = paymentOrderId;
    }

    public String getCreditorAddressStreet() {
        return creditorAddressStreet;
    }

    public void setCreditorAddressStreet(String creditorAddressStreet) {
        this.creditorAddressStreet = creditorAddressStreet;
    }

    public String getCreditorIban() {
        return creditorIban;
    }

    public void setCreditorIban(String creditorIban) {
        this.creditorIban = creditorIban;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCreditorAddressPostalCode() {
        return creditorAddressPostalCode;
    }

    public void setCreditorAddressPostalCode(String creditorAddressPostalCode) {
        this.creditorAddressPostalCode = creditorAddressPostalCode;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public void setExecutionDate(String executionDate) {
        this.executionDate = executionDate;
    }

    public String getScaRequired() {
        return scaRequired;
    }

    public void setScaRequired(String scaRequired) {
        this.scaRequired = scaRequired;
    }

    public String getCreditorReferenceType() {
        return creditorReferenceType;
    }

    public void setCreditorReferenceType(String creditorReferenceType) {
        this.creditorReferenceType = creditorReferenceType;
    }

    public String getCreditorAddressCity() {
        return creditorAddressCity;
    }

    public void setCreditorAddressCity(String creditorAddressCity) {
        this.creditorAddressCity = creditorAddressCity;
    }

    public String getCreditorAddressBuildingNumber() {
        return creditorAddressBuildingNumber;
    }

    public void setCreditorAddressBuildingNumber(String creditorAddressBuildingNumber) {
        this.creditorAddressBuildingNumber = creditorAddressBuildingNumber;
    }

    public String getCreditorAddressCountry() {
        return creditorAddressCountry;
    }

    public void setCreditorAddressCountry(String creditorAddressCountry) {
        this.creditorAddressCountry = creditorAddressCountry;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Mirrors writeToParcel slot by slot: each readValue returns the String or null written for
     * that position, so a missing or extra read misaligns every field after it.
     */
    public PaymentRequestAdditions(Parcel in) {
        this.creditorAddressStreet = (String) in.readValue(String.class.getClassLoader());
        this.creditorIban = (String) in.readValue(String.class.getClassLoader());
        this.creditorName = (String) in.readValue(String.class.getClassLoader());
        this.purpose = (String) in.readValue(String.class.getClassLoader());
        this.fee = (String) in.readValue(String.class.getClassLoader());
        this.creditorAddressPostalCode = (String) in.readValue(String.class.getClassLoader());
        this.executionDate = (String) in.readValue(String.class.getClassLoader());
        this.scaRequired = (String) in.readValue(String.class.getClassLoader());
        this.creditorReferenceType = (String) in.readValue(String.class.getClassLoader());
        this.creditorAddressCity = (String) in.readValue(String.class.getClassLoader());
        this.creditorAddressBuildingNumber = (String) in.readValue(String.class.getClassLoader());
        this.creditorAddressCountry = (String) in.readValue(String.class.getClassLoader());
        this.purposeCode = (String) in.readValue(String.class.getClassLoader());
        this.paymentOrderId = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * PaymentRequest's readValue locates this by reflection under the name CREATOR to rebuild the
     * nested additions; newArray serves arrays of this type.
     */
    public static final Parcelable.Creator<PaymentRequestAdditions> CREATOR = new Parcelable.Creator<PaymentRequestAdditions>() {
        @Override
        public PaymentRequestAdditions createFromParcel(Parcel in) {
            return new PaymentRequestAdditions(in);
        }

        @Override
        public PaymentRequestAdditions[] newArray(int size) {
            return new PaymentRequestAdditions[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; each writeValue writes a type tag before the string so nulls round trip,
     * and the order here sets the read order for the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.creditorAddressStreet);
        dest.writeValue(this.creditorIban);
        dest.writeValue(this.creditorName);
        dest.writeValue(this.purpose);
        dest.writeValue(this.fee);
        dest.writeValue(this.creditorAddressPostalCode);
        dest.writeValue(this.executionDate);
        dest.writeValue(this.scaRequired);
        dest.writeValue(this.creditorReferenceType);
        dest.writeValue(this.creditorAddressCity);
        dest.writeValue(this.creditorAddressBuildingNumber);
        dest.writeValue(this.creditorAddressCountry);
        dest.writeValue(this.purposeCode);
        dest.writeValue(this.paymentOrderId);
    }

}
