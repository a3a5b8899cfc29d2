package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for a JSON object whose listOfFunds key holds the fund array; the list stays null
 * when the key is missing.
 */
public final class Funds implements Parcelable {
    @SerializedName("listOfFunds")
    @Expose
    private List<Fund> listOfFunds = null;

    /**
     * Empty constructor
     */
    public Funds() {
    }

    /**
     * Funds constructor
     *
     * @param listOfFunds List of Funds objects
     */
    public Funds(List<Fund> listOfFunds) {
        this.listOfFunds = listOfFunds;
    }

    /**
     * @return The listOfFunds
     */
    public List<Fund> getListOfFunds() {
        return listOfFunds;
    }

    /**
     * @param listOfFunds The listOfFunds
     */
    public void setListOfFunds(List<Fund> listOfFunds) {
        this.listOfFunds = listOfFunds;
    }

    /**
     * Funds constructor
     *
     * @param in The Parcel to read the funds from
     */
    public Funds(Parcel in) {
        // readList appends into an existing list, so one must exist first. A null list written by
        // writeList comes back here as empty, not null.
        this.listOfFunds = new ArrayList<>();
        in.readList(this.listOfFunds, Fund.class.getClassLoader());
    }

    /**
     * @return Integer Describes the kinds of special objects an array Parcelable instance's marshaled representation contains.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the contract object for parcel files that implement the Parcelable interface
     */
    public static final Creator<Funds> CREATOR = new FundsCreator();

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with writeValue, so Fund must stay Parcelable.
        dest.writeList(listOfFunds);
    }

}
