/*
 * Holds the id returned for a newly created message and carries it through a Parcel as a single
 * string.
 */
package com.galdalor.model.client.messageCenter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply to a created message: its id.
 */
public class CreateMessageResponse implements Parcelable {

    private String id;

    public CreateMessageResponse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the one string writeToParcel writes; a null id comes back as null.
     */
    protected CreateMessageResponse(Parcel in) {
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CreateMessageResponse> CREATOR = new Parcelable.Creator<CreateMessageResponse>() {
        @Override
        public CreateMessageResponse createFromParcel(Parcel in) {
            return new CreateMessageResponse(in);
        }

        @Override
        public CreateMessageResponse[] newArray(int size) {
            return new CreateMessageResponse[size];
        }
    };

}
