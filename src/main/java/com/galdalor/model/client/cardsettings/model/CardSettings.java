/*
 * Carries a card arrangement's settings as JSON: its id and type, a nested SRMvalues block, a
 * fallback string, the SMS flag and the gsm string. Gson fills the fields through their
 * @SerializedName keys, and the class travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the six fields in the same order with writeValue
 * and readValue, so every field, including the Boolean and the nested object, may be null.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CardSettings implements Parcelable {

    public static final Creator<CardSettings> CREATOR = new Creator<CardSettings>() {
        @Override
        public CardSettings createFromParcel(Parcel parcel) {
            return new CardSettings(parcel);
        }

        @Override
        public CardSettings[] newArray(int i) {
            return new CardSettings[i];
        }
    };
    @Expose
    @SerializedName("arrangementId")
    private String arrangementId;
    @Expose
    @SerializedName("arrangementType")
    private String arrangementType;

    @Expose
    @SerializedName("srmValues")
    private SRMvalues srmValues;
    @Expose
    @SerializedName("srmFallBackValue")
    private String srmFallBackValue;
    @Expose
    @SerializedName("smsOn")
    private Boolean smsOn;
    @Expose
    @SerializedName("gsm")
    private String gsm;

    /**
     * Reads the six values in the order writeToParcel writes them; adding or moving a field means
     * changing both methods together, or every later field is read from the wrong slot.
     */
    public CardSettings(Parcel in) {
        this.arrangementId = (String) in.readValue(String.class.getClassLoader());
        this.arrangementType = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds the nested SRMvalues through its CREATOR, which it finds with the
        // class loader passed here.
        this.srmValues = (SRMvalues) in.readValue(SRMvalues.class.getClassLoader());
        this.srmFallBackValue = (String) in.readValue(String.class.getClassLoader());
        this.smsOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.gsm = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every field null until a setter or Gson fills it.
     */
    public CardSettings() {
        /*
         * Default Constructor
         */
    }

    public CardSettings(String arrangementId, String arrangementType, SRMvalues srmValues, String srmFallBackValue, Boolean smsOn, String gsm) {
        this.arrangementId = arrangementId;
        this.arrangementType = arrangementType;
        this.srmValues = srmValues;
        this.srmFallBackValue = srmFallBackValue;
        this.smsOn = smsOn;
        this.gsm = gsm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getArrangementType() {
        return arrangementType;
    }

    public String getGsm() {
        return gsm;
    }

    public SRMvalues getSRMvalues() {
        return srmValues;
    }

    public Boolean getSmsOn() {
        return smsOn;
    }

    public String getSrmFallBackValue() {
        return srmFallBackValue;
    }

    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    public void setArrangementType(String arrangementType) {
        this.arrangementType = arrangementType;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setSRMvalues(SRMvalues srmValues) {
        this.srmValues = srmValues;
    }

    public void setSmsOn(Boolean smsOn) {
        this.smsOn = smsOn;
    }

    public void setSrmFallBackValue(String srmFallBackValue) {
        this.srmFallBackValue = srmFallBackValue;
    }

    /**
     * Writes each field with its type tag, so nulls are kept; srmValues is written as a Parcelable
     * together with its class name.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(arrangementId);
        parcel.writeValue(arrangementType);
        parcel.writeValue(srmValues);
        parcel.writeValue(srmFallBackValue);
        parcel.writeValue(smsOn);
        parcel.writeValue(gsm);
    }
}
