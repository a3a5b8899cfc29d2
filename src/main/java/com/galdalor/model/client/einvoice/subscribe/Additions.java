/*
 * Holds five string values that Gson maps from JSON keys of the same names and that can also be
 * passed in a Parcel. Its Parcel code uses writeValue and readValue, which store a type tag with
 * each value, so the read side casts each value back to String in the same order it was written.
 */
package com.galdalor.model.client.einvoice.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {

    public static final Creator<Additions> CREATOR = new AdditionsCreator();

    /**
     * The SerializedName keys must match the JSON exactly; Expose only has an effect when the Gson
     * instance is built to exclude fields without it.
     */
    @SerializedName("eigUserId")
    @Expose
    private String eigUserId;
    @SerializedName("generated")
    @Expose
    private String generated;
    @SerializedName("entityTmpId")
    @Expose
    private String entityTmpId;
    @SerializedName("eigChallenge")
    @Expose
    private String eigChallenge;
    @SerializedName("scaRequired")
    @Expose
    private String scaRequired;

    /**
     * Reads in the order eigUserId, generated, entityTmpId, eigChallenge, scaRequired, matching
     * writeToParcel; a null written with writeValue reads back as null, so the cast also holds for
     * missing values.
     */
    public Additions(Parcel in) {
        eigUserId = (String) in.readValue(String.class.getClassLoader());
        generated = (String) in.readValue(String.class.getClassLoader());
        entityTmpId = (String) in.readValue(String.class.getClassLoader());
        eigChallenge = (String) in.readValue(String.class.getClassLoader());
        scaRequired = (String) in.readValue(String.class.getClassLoader());
    }

    public Additions() {
    }

    /**
     * Sets all five fields at once, and null is accepted for any of them.
     */
    public Additions(String eigUserId, String generated, String entityTmpId, String eigChallenge, String scaRequired) {
        super();
        this.eigUserId = eigUserId;
        this.generated = generated;
        this.entityTmpId = entityTmpId;
        this.eigChallenge = eigChallenge;
        this.scaRequired = scaRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEigChallenge() {
        return eigChallenge;
    }

    public String getEigUserId() {
        return eigUserId;
    }

    public String getEntityTmpId() {
        return entityTmpId;
    }

    public String getGenerated() {
        return generated;
    }

    public String getScaRequired() {
        return scaRequired;
    }

    /**
     * Returns the same string as getScaRequired, not a boolean.
     */
    public String isScaRequired() {
        return scaRequired;
    }

    public void setEigChallenge(String eigChallenge) {
        this.eigChallenge = eigChallenge;
    }

    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    public void setEntityTmpId(String entityTmpId) {
        this.entityTmpId = entityTmpId;
    }

    public void setGenerated(String generated) {
        this.generated = generated;
    }

    public void setScaRequired(String scaRequired) {
        this.scaRequired = scaRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(eigUserId);
        dest.writeValue(generated);
        dest.writeValue(entityTmpId);
        dest.writeValue(eigChallenge);
        dest.writeValue(scaRequired);
    }
}
