/*
 * Describes a party with a name, a role, a postal address and an identification. Gson maps it by
 * the serialized names, and it travels through Parcels. writeToParcel writes name, role, address
 * and identification in that order, and the Parcel constructor reads them back in the same order.
 * Each nested object is read with its own class's loader so the Parcelable type can be resolved.
 * PaymentItem uses this type for the debtor, who is also the originator, and for the counterparty
 * of a transfer.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Originator class
 *
 * <b>Domain object</b>
 */
public final class Originator implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("postalAddress")
    private PostalAddress postalAddress;
    @Expose
    @SerializedName("identification")
    private Identification identification;

    /**
     * Sets only the identification; name, role and postalAddress stay null until their setters are
     * called.
     */
    public Originator(Identification identification) {
        this.identification = identification;
    }

    public Originator() {

    }

    /**
     * Two strings, then the two nested Parcelables, mirroring writeToParcel; a nested field that
     * was written as null comes back as null from readParcelable.
     */
    public Originator(Parcel p) {
        this.name = p.readString();
        this.role = p.readString();
        this.postalAddress = p.readParcelable(PostalAddress.class.getClassLoader());
        this.identification = p.readParcelable(Identification.class.getClassLoader());
    }

    public static final Creator<Originator> CREATOR = new OriginatorCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int i) {
        p.writeString(this.name);
        p.writeString(this.role);
        // The flags argument is passed on unchanged so nested objects see the same write context.
        p.writeParcelable(this.postalAddress, i);
        p.writeParcelable(this.identification, i);
    }


    public Identification getIdentification() {
        return this.identification;
    }

    public String getName() {
        return this.name;
    }

    public PostalAddress getPostalAddress() {
        return this.postalAddress;
    }

    public String getRole() {
        return this.role;
    }

    public void setIdentification(Identification val) {
        this.identification = val;
    }

    public void setName(String val) {
        this.name = val;
    }

    public void setPostalAddress(PostalAddress val) {
        this.postalAddress = val;
    }

    public void setRole(String val) {
        this.role = val;
    }


}
