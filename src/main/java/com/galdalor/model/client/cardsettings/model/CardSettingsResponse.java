/*
 * Holds the reply to a card settings request: a temporary entity id and an Additions object from
 * the editProfile model package, which is a different type from the Additions in this package. It
 * is both Serializable and Parcelable. The Parcel path writes the two fields in order with
 * writeValue and reads them back with readValue, so either may be null.
 */
package com.galdalor.model.client.cardsettings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardSettingsResponse implements Serializable, Parcelable {

    public static final Creator<CardSettingsResponse> CREATOR = new Creator<CardSettingsResponse>() {
        @Override
        public CardSettingsResponse createFromParcel(Parcel parcel) {
            return new CardSettingsResponse(parcel);
        }

        @Override
        public CardSettingsResponse[] newArray(int i) {
            return new CardSettingsResponse[i];
        }
    };
    @Expose
    @SerializedName("entityTmpId")
    private String entityTmpId;
    @Expose
    @SerializedName("additions")
    private com.galdalor.model.client.editProfile.model.Additions additions;

    /**
     * Must read entityTmpId before additions, matching writeToParcel; the cast holds only if the
     * second value written was that editProfile Additions type or null.
     */
    public CardSettingsResponse(Parcel in) {
        this.entityTmpId = (String) in.readValue(String.class.getClassLoader());
        this.additions = (com.galdalor.model.client.editProfile.model.Additions) in.readValue(
                com.galdalor.model.client.editProfile.model.Additions.class.getClassLoader());
    }

    /**
     * Leaves both fields null.
     */
    public CardSettingsResponse() {
        /*
        Default COnstructor
         */
    }

    public CardSettingsResponse(String entityTmpId, com.galdalor.model.client.editProfile.model.Additions additions) {
        this.entityTmpId = entityTmpId;
        this.additions = additions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public com.galdalor.model.client.editProfile.model.Additions getAdditions() {
        return additions;
    }

    public String getEntityTmpId() {
        return entityTmpId;
    }

    public void setAdditions(com.galdalor.model.client.editProfile.model.Additions additions) {
        this.additions = additions;
    }

    public void setEntityTmpId(String entityTmpId) {
        this.entityTmpId = entityTmpId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(entityTmpId);
        parcel.writeValue(additions);
    }
}
