/*
 * Holds three string fields of the approve-payment reply, which Gson maps to the JSON keys in the
 * annotations and which Android components pass to each other as a Parcel. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.galdalor.model.client.consentclient.model.payment.approve;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Additions implements Serializable, Parcelable {

    @SerializedName("eigUserId")
    @Expose
    private String eigUserId;
    @SerializedName("scaRequired")
    @Expose
    private String scaRequired;
    @SerializedName("eigChallenge")
    @Expose
    private String eigChallenge;

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel hands off to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public final static Creator<Additions> CREATOR = new Creator<Additions>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Additions createFromParcel(Parcel in) {
            return new Additions(in);
        }

        public Additions[] newArray(int size) {
            return (new Additions[size]);
        }
    };

    /**
     * Reads eigUserId, scaRequired and eigChallenge in that order, matching writeToParcel;
     * swapping any two lines would put each value in the wrong field. A null written by writeValue
     * reads back as null.
     */
    public Additions(Parcel in) {
        this.eigUserId = ((String) in.readValue((String.class.getClassLoader())));
        this.scaRequired = ((String) in.readValue((String.class.getClassLoader())));
        this.eigChallenge = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Additions() {
    }

    public Additions(String eigUserId, String scaRequired, String eigChallenge) {
        super();
        this.eigUserId = eigUserId;
        this.scaRequired = scaRequired;
        this.eigChallenge = eigChallenge;
    }

    public String getEigChallenge() {
        return eigChallenge;
    }

    public String getEigUserId() {
        return eigUserId;
    }

    public String getScaRequired() {
        return scaRequired;
    }

    public void setEigChallenge(String eigChallenge) {
        this.eigChallenge = eigChallenge;
    }

    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    public void setScaRequired(String scaRequired) {
        this.scaRequired = scaRequired;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(eigUserId);
        dest.writeValue(scaRequired);
        dest.writeValue(eigChallenge);
    }

    public int describeContents() {
        return 0;
    }

}
