/*
 * Carries the data sent to submit an edit-profile challenge: a user id, a temporary entity id and
 * a dynamic one-time password. EditProfileChallengeClient serializes it with Gson, using the
 * SerializedName keys, as the POST body. It is also Parcelable, so it can be passed between
 * Android components before sending. writeToParcel and the Parcel constructor share the order
 * eigUserId, entityTmpId, dynamicOtp.
 */
package com.galdalor.model.client.editProfileChallenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubmitEditProfileRequest implements Parcelable {

    /**
     * The SerializedName values set the JSON keys, so renaming a field in Java keeps the wire
     * format; changing the annotation string changes it.
     */
    @Expose
    @SerializedName("eigUserId")
    private String eigUserId;
    @Expose
    @SerializedName("entityTmpId")
    private String entityTmpId;
    @Expose
    @SerializedName("dynamicOtp")
    private String dynamicOtp;

    /**
     * No args constructor for use in serialization
     */
    public SubmitEditProfileRequest() {
    }

    /**
     * Parameter order matches the parcel order, so positional calls line up with writeToParcel.
     */
    public SubmitEditProfileRequest(String eigUserId, String entityTmpId, String dynamicOtp) {
        super();
        this.eigUserId = eigUserId;
        this.entityTmpId = entityTmpId;
        this.dynamicOtp = dynamicOtp;
    }

    /**
     * Reads in the same order as writeToParcel; adding a field means adding it at the same
     * position on both sides.
     */
    public SubmitEditProfileRequest(Parcel in) {
        this.eigUserId = (String) in.readValue(String.class.getClassLoader());
        this.entityTmpId = (String) in.readValue(String.class.getClassLoader());
        this.dynamicOtp = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * @return The dynamicOtp
     */
    public String getDynamicOtp() {
        return dynamicOtp;
    }

    /**
     * @return The eigUserId
     */
    public String getEigUserId() {
        return eigUserId;
    }

    /**
     * @return The entityTmpId
     */
    public String getEntityTmpId() {
        return entityTmpId;
    }

    /**
     * @param dynamicOtp The dynamicOtp
     */
    public void setDynamicOtp(String dynamicOtp) {
        this.dynamicOtp = dynamicOtp;
    }

    /**
     * @param eigUserId The eigUserId
     */
    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    /**
     * @param entityTmpId The entityTmpId
     */
    public void setEntityTmpId(String entityTmpId) {
        this.entityTmpId = entityTmpId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null, so an object still waiting for its one-time password can be
        // parceled and restored with dynamicOtp null.
        dest.writeValue(eigUserId);
        dest.writeValue(entityTmpId);
        dest.writeValue(dynamicOtp);
    }

    /**
     * Android finds this static field by name to recreate instances from a parcel and to allocate
     * typed arrays.
     */
    public static final Creator<SubmitEditProfileRequest> CREATOR = new Creator<SubmitEditProfileRequest>() {
        @Override
        public SubmitEditProfileRequest createFromParcel(Parcel in) {
            return new SubmitEditProfileRequest(in);
        }

        @Override
        public SubmitEditProfileRequest[] newArray(int size) {
            return new SubmitEditProfileRequest[size];
        }
    };
}
