/*
 * Holds the four string values found under the additions key of an edit-profile response, which
 * Gson fills through the SerializedName keys. It can also travel between Android components as a
 * Parcelable. writeToParcel writes the four fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. EditProfileResponse nests one instance and parcels
 * it as a single value.
 */
package com.galdalor.model.client.editProfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Additions implements Parcelable {
    /**
     * Expose only has an effect on a Gson built with excludeFieldsWithoutExposeAnnotation; the
     * plain new Gson() used by the parsers reads every field regardless.
     */
    @Expose
    @SerializedName("eigUserId")
    private String eigUserId;
    @Expose
    @SerializedName("generated")
    private String generated;
    @Expose
    @SerializedName("scaRequired")
    private String scaRequired;
    @Expose
    @SerializedName("eigChallenge")
    private String eigChallenge;

    /**
     * Reads fields in exactly the order writeToParcel writes them: eigUserId, generated,
     * scaRequired, eigChallenge; swapping either side silently assigns values to the wrong fields.
     */
    public Additions(Parcel in) {
        // readValue gives back null when null was written, so absent values survive a round trip.
        this.eigUserId = (String) in.readValue(String.class.getClassLoader());
        this.generated = (String) in.readValue(String.class.getClassLoader());
        this.scaRequired = (String) in.readValue(String.class.getClassLoader());
        this.eigChallenge = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     */
    public Additions() {
    }

    /**
     * Arguments follow the same order as the parcel layout, which keeps positional calls easy to
     * check against writeToParcel.
     */
    public Additions(String eigUserId, String generated, String scaRequired, String eigChallenge) {
        super();
        this.eigUserId = eigUserId;
        this.generated = generated;
        this.scaRequired = scaRequired;
        this.eigChallenge = eigChallenge;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * @return The eigChallenge
     */
    public String getEigChallenge() {
        return eigChallenge;
    }

    /**
     * @return The eigUserId
     */
    public String getEigUserId() {
        return eigUserId;
    }

    /**
     * @return The generated
     */
    public String getGenerated() {
        return generated;
    }

    /**
     * @return The scaRequired
     */
    public String getScaRequired() {
        return scaRequired;
    }

    /**
     * @param eigChallenge The eigChallenge
     */
    public void setEigChallenge(String eigChallenge) {
        this.eigChallenge = eigChallenge;
    }

    /**
     * @param eigUserId The eigUserId
     */
    public void setEigUserId(String eigUserId) {
        this.eigUserId = eigUserId;
    }

    /**
     * @param generated The generated
     */
    public void setGenerated(String generated) {
        this.generated = generated;
    }

    /**
     * @param scaRequired The scaRequired
     */
    public void setScaRequired(String scaRequired) {
        this.scaRequired = scaRequired;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null for any of these strings, so a partly filled object can still be
        // parceled.
        dest.writeValue(eigUserId);
        dest.writeValue(generated);
        dest.writeValue(scaRequired);
        dest.writeValue(eigChallenge);
    }

    /**
     * Android looks up this static field by name to rebuild instances, including when
     * EditProfileResponse reads its nested additions value.
     */
    public static final Parcelable.Creator<Additions> CREATOR = new Parcelable.Creator<Additions>() {
        @Override
        public Additions createFromParcel(Parcel in) {
            return new Additions(in);
        }

        @Override
        public Additions[] newArray(int size) {
            return new Additions[size];
        }
    };
}
