/*
 * Parcelable holder of a position and an address. writeToParcel and the Parcel constructor must
 * handle the three values in the same order: latitude, longitude, then address. The coordinates
 * are boxed Doubles written with writeValue, which records a type tag, so a missing coordinate
 * travels through the parcel as null rather than as 0.0.
 */
package com.galdalor.android.client.transactions.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a card transaction took place: {latitude, longitude, address}.
 */
public class Location implements Parcelable {

    /**
     * Null means the coordinate is unknown. Code that unboxes it must check for null first.
     */
    private Double latitude;
    private Double longitude;
    private String address;

    public Location() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    protected Location(Parcel in) {
        // The cast holds because writeValue stored either a Double or null, and readValue returns
        // null for a null.
        latitude = (Double) in.readValue(Location.class.getClassLoader());
        longitude = (Double) in.readValue(Location.class.getClassLoader());
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor above.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

}
