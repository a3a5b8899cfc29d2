/*
 * Parcelable carrier for the prompt title, subtitle, description, negative-button text and
 * activation flag. Fields start as empty strings and false, but the five-argument constructor and
 * the setters store whatever they are given, nulls included. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.galdalor.model.util.crypto.biometric;

import android.os.Parcel;
import android.os.Parcelable;

public final class BiometricParams implements Parcelable {
    /**
     * Rebuilds each instance through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<BiometricParams> CREATOR = new Parcelable.Creator<BiometricParams>() {
        @Override
        public BiometricParams createFromParcel(Parcel in) {
            return new BiometricParams(in);
        }

        @Override
        public BiometricParams[] newArray(int size) {
            return new BiometricParams[size];
        }
    };
    private String title = "";
    private String subtitle = "";
    private String description = "";
    private String negativeButtonText = "";
    /**
     * Boxed, so it can hold null; writeValue and readValue carry a null through the parcel.
     */
    private Boolean isBiometricActivation = false;

    public BiometricParams() {
    }

    public BiometricParams(final String title,
                           final String subtitle,
                           final String description,
                           final String negativeButtonText,
                           final Boolean isBiometricsActivated) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
        this.isBiometricActivation = isBiometricsActivated;
    }

    /**
     * Constructor needed for Parcelable object
     *
     * @param parcel - the parcel
     */
    public BiometricParams(final Parcel parcel) {
        title = parcel.readString();
        subtitle = parcel.readString();
        description = parcel.readString();
        negativeButtonText = parcel.readString();
        // Read with readValue because the flag was written with writeValue, which records its type
        // before the value.
        isBiometricActivation = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getBiometricActivation() {
        return isBiometricActivation;
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBiometricActivation(final Boolean activated) {
        isBiometricActivation = activated;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setNegativeButtonText(final String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * The order here defines the parcel layout; a new field needs to go in at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(negativeButtonText);
        dest.writeValue(isBiometricActivation);
    }
}
