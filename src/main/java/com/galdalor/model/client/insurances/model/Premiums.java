package com.galdalor.model.client.insurances.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson wrapper for a JSON object whose listOfPremiums key holds the premium array; the list stays
 * null when the key is missing.
 */
public final class Premiums implements Parcelable {
    @SerializedName("listOfPremiums")
    @Expose
    private List<Premium> listOfPremiums = null;

    /**
     * Empty constructor
     */
    public Premiums() {
    }

    /**
     * Premiums constructor
     *
     * @param listOfPremiums List of Premium objects
     */
    public Premiums(List<Premium> listOfPremiums) {
        this.listOfPremiums = listOfPremiums;
    }

    /**
     * @return The listOfPremiums
     */
    public List<Premium> getListOfPremiums() {
        return listOfPremiums;
    }

    /**
     * @param listOfPremiums The list of premiums
     */
    public void setListOfPremiums(List<Premium> listOfPremiums) {
        this.listOfPremiums = listOfPremiums;
    }

    /**
     * Premiums constructor
     *
     * @param in The Parcel to read the premiums from
     */
    public Premiums(Parcel in) {
        // readList appends into an existing list, so one must exist first. A null list written by
        // writeList comes back here as empty, not null.
        this.listOfPremiums = new ArrayList<>();
        in.readList(this.listOfPremiums, Premium.class.getClassLoader());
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
    public static final Creator<Premiums> CREATOR = new PremiumsCreator();

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with writeValue, so Premium must stay Parcelable.
        dest.writeList(listOfPremiums);
    }

}
