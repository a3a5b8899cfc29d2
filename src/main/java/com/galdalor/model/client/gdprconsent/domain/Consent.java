/*
 * Holds one consent record as five strings. Gson fills it from the consent JSON by field name, and
 * it is written back to JSON inside a request body. The Parcel constructor and writeToParcel must
 * use the same field order, which differs from the declaration order.
 */
package com.galdalor.model.client.gdprconsent.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class Consent implements Parcelable {

    /**
     * These field names are also the JSON keys Gson reads and writes, so renaming one changes the
     * keys parsed and sent.
     */
    private String changeTimestamp;
    private String consentChannel;
    private String consentStatus;
    private String consentType;
    private String entryTimestamp;

    /**
     * Reads entryTimestamp, changeTimestamp, consentType, consentStatus, then consentChannel.
     * writeToParcel must keep this sequence, or values land in the wrong fields.
     */
    public Consent(Parcel in) {
        entryTimestamp = in.readString();
        changeTimestamp = in.readString();
        consentType = in.readString();
        consentStatus = in.readString();
        consentChannel = in.readString();
    }

    /**
     * GdprConsentRequest uses this to rebuild each element when it reads its typed consent list.
     */
    public static final Creator<Consent> CREATOR = new Creator<Consent>() {
        @Override
        public Consent createFromParcel(Parcel in) {
            return new Consent(in);
        }

        @Override
        public Consent[] newArray(int size) {
            return new Consent[size];
        }
    };

    public static Creator<Consent> getCREATOR() {
        return CREATOR;
    }

    public String getChangeTimestamp() {
        return changeTimestamp;
    }

    public String getConsentChannel() {
        return consentChannel;
    }

    public String getConsentStatus() {
        return consentStatus;
    }

    public String getConsentType() {
        return consentType;
    }

    public String getEntryTimestamp() {
        return entryTimestamp;
    }

    public void setChangeTimestamp(String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }

    public void setConsentChannel(String consentChannel) {
        this.consentChannel = consentChannel;
    }

    public void setConsentStatus(String consentStatus) {
        this.consentStatus = consentStatus;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public void setEntryTimestamp(String entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
    }

    /**
     * Zero, because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(entryTimestamp);
        parcel.writeString(changeTimestamp);
        parcel.writeString(consentType);
        parcel.writeString(consentStatus);
        parcel.writeString(consentChannel);
    }
}
