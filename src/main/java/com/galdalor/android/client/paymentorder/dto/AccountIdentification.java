/*
 * Holds an account's Identification and display name as a Gson-mapped DTO that can also travel
 * through an Android Parcel. Reading and writing stay in step: the Parcel constructor and
 * writeToParcel both handle the Additions base data first, then identification, then name. CREATOR
 * hands each incoming parcel to that constructor. Equality and hashing include the base class, so
 * two instances match only when their Additions content matches too.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AccountIdentification extends Additions {

    @Expose
    @SerializedName("identification")
    private Identification identification;

    @Expose
    @SerializedName("name")
    private String name;

    public AccountIdentification() {
    }

    public AccountIdentification(Identification identification) {
        this.identification = identification;
    }

    public AccountIdentification(Identification identification, String name) {
        this.identification = identification;
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base data, then the nested Identification
     * via its class loader, then the name. Reordering either side shifts every later field.
     */
    public AccountIdentification(Parcel in) {
        super(in);
        this.identification = in.readParcelable(Identification.class.getClassLoader());
        this.name = in.readString();
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets subclass instances pass this check; each subclass's own equals then
        // compares its extra fields on top of this one.
        if (!(o instanceof AccountIdentification)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AccountIdentification that = (AccountIdentification) o;
        return Objects.equals(identification, that.identification)
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode() so the hash stays consistent with equals, which also defers to
        // the base class.
        return Objects.hash(super.hashCode(), identification, name);
    }

    @Override
    public String toString() {
        return "AccountIdentification{"
                + "identification=" + identification
                + ", name='" + name + '\''
                + '}';
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.identification, flags);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<AccountIdentification> CREATOR = new Parcelable.Creator<AccountIdentification>() {
        @Override
        public AccountIdentification createFromParcel(Parcel in) {
            return new AccountIdentification(in);
        }

        @Override
        public AccountIdentification[] newArray(int size) {
            return new AccountIdentification[size];
        }
    };
}
