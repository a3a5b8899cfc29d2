/*
 * Named party in a payment, with an optional postal address and an optional role, parcelled
 * between Android components. Unlike the request classes it carries no Gson annotations. The role
 * travels through the Parcel as its enum name and is rebuilt by InvolvedPartyRole.fromString, so
 * it does not depend on the order of the enum's constants.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

public class InvolvedParty extends Additions {

    private String name;
    private PostalAddress postalAddress;

    @Nullable
    private InvolvedPartyRole role;

    /**
     * Address and role stay null; the two-argument form sets the address too, and the role can
     * only be set through setRole.
     */
    public InvolvedParty(String name) {
        this.name = name;
    }

    public InvolvedParty(String name, PostalAddress postalAddress) {
        this.name = name;
        this.postalAddress = postalAddress;
    }

    public InvolvedParty(Parcel in) {
        super(in);
        this.name = in.readString();
        this.postalAddress = in.readParcelable(PostalAddress.class.getClassLoader());
        // The role is read last, matching the write order; turning the name back into a constant
        // is left to fromString.
        this.role = InvolvedPartyRole.fromString(in.readString());
    }

    public static final Parcelable.Creator<InvolvedParty> CREATOR = new Parcelable.Creator<InvolvedParty>() {
        @Override
        public InvolvedParty createFromParcel(Parcel source) {
            return new InvolvedParty(source);
        }

        @Override
        public InvolvedParty[] newArray(int size) {
            return new InvolvedParty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof InvolvedParty))
            return false;
        if (!super.equals(o))
            return false;
        InvolvedParty that = (InvolvedParty) o;
        return !(!Objects.equals(name, that.name)
                || !Objects.equals(postalAddress, that.postalAddress)
                || !Objects.equals(role, that.role));
    }

    public String getName() {
        return name;
    }

    public PostalAddress getPostalAddress() {
        return postalAddress;
    }

    @Nullable
    public InvolvedPartyRole getRole() {
        return role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name, postalAddress, role);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalAddress(PostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setRole(@Nullable InvolvedPartyRole role) {
        this.role = role;
    }

    @NonNull
    @Override
    public String toString() {
        // A null role prints as an empty string rather than "null".
        return "InvolvedParty{" +
                "name='" + name + '\'' +
                ", postalAddress=" + postalAddress +
                ", role=" + (role != null ? role.name() : "") +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.postalAddress, flags);
        // Writes the constant's name, or null when no role is set.
        dest.writeString(this.role != null ? this.role.name() : null);
    }
}
