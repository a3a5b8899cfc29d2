package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A value together with the scheme that says how to read it. It is sent as JSON and also passed as
 * a parcel.
 */
public final class Identification implements Parcelable {
    @SerializedName("identification")
    @Expose
    private String identificationName;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    /**
     * Predefined public data.
     */
    public static final Parcelable.Creator<Identification> CREATOR = new Parcelable.Creator<Identification>() {

        @Override
        public Identification createFromParcel(Parcel in) {
            return new Identification(in);
        }

        @Override
        public Identification[] newArray(int size) {
            return new Identification[size];
        }

    };

    public Identification() {
        super();
    }

    /**
     * @param identification the identification to set
     * @param schemeName the schemeName to set
     */
    public Identification(String identification, String schemeName) {
        // The argument named identification fills identificationName.
        super();
        this.identificationName = identification;
        this.schemeName = schemeName;
    }

    /**
     * @param in the data for unparcel.
     */
    public Identification(Parcel in) {
        super();
        // Read order must match writeToParcel: identificationName, then schemeName.
        identificationName = in.readString();
        schemeName = in.readString();
    }

    /**
     * Returns describe of the contents.
     *
     * @return 0.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * @return the identification
     */
    public String getIdentificationName() {
        return identificationName;
    }

    /**
     * @param identification the identification to set
     */
    public void setIdentificationName(String identification) {
        this.identificationName = identification;
    }

    /**
     * @param schemeName the schemeName to set
     */
    public void setSchemeName(String schemeName) {
        // schemeName has no getter here. It leaves the object only through Gson and the parcel.
        this.schemeName = schemeName;
    }

    /**
     * Writes the data into the outgoing Parcel.
     *
     * @param out the data to write.
     * @param flags the flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identificationName);
        out.writeString(schemeName);
    }
}
