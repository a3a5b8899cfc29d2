/*
 * Models the edit-profile response: an id string plus a nested Additions object, both filled by
 * Gson from the id and additions keys. It is Parcelable, so it can be handed between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.galdalor.model.client.editProfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EditProfileResponse implements Parcelable  {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("additions")
    private Additions additions;

    /**
     * No args constructor for use in serialization
     */
    public EditProfileResponse() {
    }

    public EditProfileResponse(String id, Additions additions) {
        super();
        this.id = id;
        this.additions = additions;
    }

    /**
     * Reads id first and then additions, matching writeToParcel.
     */
    public EditProfileResponse(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        // Passing the Additions class loader lets readValue locate Additions.CREATOR and rebuild
        // the nested object.
        this.additions = (Additions) in.readValue(Additions.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The additions
     */
    public Additions getAdditions() {
        return additions;
    }

    /**
     * @param additions The additions
     */
    public void setAdditions(Additions additions) {
        this.additions = additions;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // writeValue on a Parcelable records its class name and then calls
        // Additions.writeToParcel; a null additions is written as null and read back as null.
        dest.writeValue(additions);
    }

    /**
     * Required by Android to create instances from a parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<EditProfileResponse> CREATOR = new Parcelable.Creator<EditProfileResponse>() {
        @Override
        public EditProfileResponse createFromParcel(Parcel in) {
            return new EditProfileResponse(in);
        }

        @Override
        public EditProfileResponse[] newArray(int size) {
            return new EditProfileResponse[size];
        }
    };

}
