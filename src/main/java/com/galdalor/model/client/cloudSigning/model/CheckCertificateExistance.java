package com.galdalor.model.client.cloudSigning.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *  Response of a certificate existence check.
 */
public final class CheckCertificateExistance implements Parcelable {

    /**
     * Boxed Boolean: besides true and false it is null when the response omits the flag. Callers
     * must not unbox it directly.
     */
    @Expose
    @SerializedName("certificateExistanceFlag")
    private Boolean certificateExistanceFlag;

    /**
     * readValue restores null as well as true or false, matching writeValue in writeToParcel.
     */
    public CheckCertificateExistance(final Parcel in) {
        this.certificateExistanceFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Gson fills this instance, and the flag stays null until set.
     */
    public CheckCertificateExistance() {
    }

    /**
     *
     * @param certificateExistanceFlag flag indicating if the certificate exists or not
     */
    public CheckCertificateExistance(final Boolean certificateExistanceFlag) {
        super();
        this.certificateExistanceFlag = certificateExistanceFlag;
    }

    public Boolean getCertificateExistanceFlag() {
        return certificateExistanceFlag;
    }

    /**
     * sets the flag that indicates if the certificate exists or not
     *
     * @param certificateExistanceFlag Flag indicating if the certificate exists or not
     */
    public void setCertificateExistanceFlag(final Boolean certificateExistanceFlag) {
        this.certificateExistanceFlag = certificateExistanceFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(certificateExistanceFlag);
    }

    public static final Parcelable.Creator<CheckCertificateExistance> CREATOR = new Parcelable.Creator<CheckCertificateExistance>() {
        @Override
        public CheckCertificateExistance createFromParcel(final Parcel in) {
            return new CheckCertificateExistance(in);
        }

        @Override
        public CheckCertificateExistance[] newArray(final int size) {
            return new CheckCertificateExistance[size];
        }
    };

}
