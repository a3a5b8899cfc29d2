/*
 * Holds four nullable card toggles (ATM withdrawal, online payments, abroad payments and a
 * temporary block) as Gson-mapped JSON fields that also travel as a Parcelable. CardSettings and
 * CardSettingsRequest nest it, so its Parcel layout is read back inside theirs. Each field is
 * written with writeValue and read with readValue in the same order, so a null toggle stays null
 * instead of becoming false.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SRMvalues implements Parcelable {

    public static final Creator<SRMvalues> CREATOR = new Creator<SRMvalues>() {
        @Override
        public SRMvalues createFromParcel(Parcel parcel) {
            return new SRMvalues(parcel);
        }

        @Override
        public SRMvalues[] newArray(int i) {
            return new SRMvalues[i];
        }
    };
    @Expose
    @SerializedName("atmWithdrawalOn")
    private Boolean atmWithdrawalOn;
    @Expose
    @SerializedName("onlinePaymentsOn")
    private Boolean onlinePaymentsOn;
    @Expose
    @SerializedName("abroadPaymentsOn")
    private Boolean abroadPaymentsOn;
    @Expose
    @SerializedName("temporaryBlock")
    private Boolean temporaryBlock;

    /**
     * Reads atmWithdrawalOn, onlinePaymentsOn, abroadPaymentsOn and temporaryBlock in the order
     * writeToParcel uses; all four are Booleans, so a reordering would not fail but would silently
     * swap toggles.
     */
    public SRMvalues(Parcel in) {
        this.atmWithdrawalOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.onlinePaymentsOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.abroadPaymentsOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.temporaryBlock = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Leaves all four toggles null; Gson can then fill only the keys present in the JSON.
     */
    public SRMvalues() {
        /*
         * Default constructor
         */
    }

    public SRMvalues(Boolean atmWithdrawalOn, Boolean onlinePaymentsOn, Boolean abroadPaymentsOn,
                     Boolean temporaryBlock) {
        this.atmWithdrawalOn = atmWithdrawalOn;
        this.onlinePaymentsOn = onlinePaymentsOn;
        this.abroadPaymentsOn = abroadPaymentsOn;
        this.temporaryBlock = temporaryBlock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getAbroadPaymentsOn() {
        return abroadPaymentsOn;
    }

    public Boolean getAtmWithdrawalOn() {
        return atmWithdrawalOn;
    }

    public Boolean getOnlinePaymentsOn() {
        return onlinePaymentsOn;
    }

    public Boolean getTemporaryBlock() {
        return temporaryBlock;
    }

    public void setAbroadPaymentsOn(Boolean abroadPaymentsOn) {
        this.abroadPaymentsOn = abroadPaymentsOn;
    }

    public void setAtmWithdrawalOn(Boolean atmWithdrawalOn) {
        this.atmWithdrawalOn = atmWithdrawalOn;
    }

    public void setOnlinePaymentsOn(Boolean onlinePaymentsOn) {
        this.onlinePaymentsOn = onlinePaymentsOn;
    }

    public void setTemporaryBlock(Boolean temporaryBlock) {
        this.temporaryBlock = temporaryBlock;
    }

    /**
     * Must keep writing four values, since a parent Parcel reading past this block would otherwise
     * start at the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(atmWithdrawalOn);
        parcel.writeValue(onlinePaymentsOn);
        parcel.writeValue(abroadPaymentsOn);
        parcel.writeValue(temporaryBlock);
    }
}
