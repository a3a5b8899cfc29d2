/*
 * Account reference holding an arrangement id, an external arrangement id and an Identification;
 * PaymentItem fills the identification with scheme "IBAN" and the upper-cased IBAN. Gson maps the
 * three fields by name, and Parcels carry them. The Parcel order is arrangementId, identification,
 * externalArrangementId, which differs from the declaration order. writeToParcel and the Parcel
 * constructor must keep that order in step, or the strings and the nested object would be misread.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Originator account
 * <p>
 * <b>Domain object</b>
 */
public final class OriginatorAccount implements Parcelable {

    @Expose
    @SerializedName("arrangementId")
    private String arrangementId;

    @Expose
    @SerializedName("externalArrangementId")
    private String externalArrangementId;

    @Expose
    @SerializedName("identification")
    private Identification identification;

    /**
     * Only the identification is set; both arrangement ids remain null.
     */
    public OriginatorAccount(Identification identification) {
        this.identification = identification;
    }

    public OriginatorAccount() {

    }

    /**
     * Reads string, Parcelable, string, matching writeToParcel rather than the field order above.
     */
    public OriginatorAccount(Parcel p) {
        this.arrangementId = p.readString();
        this.identification = p.readParcelable(Identification.class.getClassLoader());
        this.externalArrangementId = p.readString();
    }

    public static final Creator<OriginatorAccount> CREATOR = new OriginatorAccountCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel pa, int i) {
        pa.writeString(this.arrangementId);
        pa.writeParcelable(this.identification, i);
        pa.writeString(this.externalArrangementId);
    }


    public String getArrangementId() {
        return this.arrangementId;
    }

    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    public Identification getIdentification() {
        return this.identification;
    }

    public void setArrangementId(String val) {
        this.arrangementId = val;
    }

    public void setExternalArrangementId(String val) {
        this.externalArrangementId = val;
    }

    public void setIdentification(Identification val) {
        this.identification = val;
    }

}
