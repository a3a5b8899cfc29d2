/*
 * Holds one optional parent arrangement id, which Gson maps to the JSON key parentArrangementId
 * and which Android can pass in a Parcel. writeToParcel and the Parcel constructor use writeValue
 * and readValue, which store a type tag with each value, so a null id survives the round trip.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel hands the Parcel to the
     * Parcel constructor.
     */
    public static final Creator<Additions> CREATOR = new Creator<Additions>() {
        @Override
        public Additions createFromParcel(Parcel parcel) {
            return new Additions(parcel);
        }

        @Override
        public Additions[] newArray(int i) {
            return new Additions[i];
        }
    };
    @Expose
    @SerializedName("parentArrangementId")
    private String parentArrangementId;

    /**
     * Must read exactly the one value that writeToParcel writes.
     */
    public Additions(Parcel in) {
        this.parentArrangementId = (String) in.readValue(String.class.getClassLoader());

    }

    public Additions() {
        /*
         * Default constructor
         */
    }

    public Additions(String parentArrangementId) {
        this.parentArrangementId = parentArrangementId;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getParentArrangementId() {
        return parentArrangementId;
    }

    public void setParentArrangementId(String parentArrangementId) {
        this.parentArrangementId = parentArrangementId;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(parentArrangementId);
    }
}
