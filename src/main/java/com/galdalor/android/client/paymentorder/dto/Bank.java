/*
 * Describes a bank by branch code, name, postal address and BIC as a DTO that Gson maps through
 * @SerializedName and Android passes as a Parcelable. The only constructors take every field or
 * read from a Parcel. The Parcel constructor mirrors writeToParcel field by field after the
 * Additions base data. Equality, hashing and toString cover all four fields, and equals and
 * hashCode also include the base class.
 */
package com.galdalor.android.client.paymentorder.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Bank extends Additions {

    @Expose
    @SerializedName("bankBranchCode")
    private String bankBranchCode;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("postalAddress")
    private PostalAddress postalAddress;

    @Expose
    @SerializedName("bic")
    private String bic;

    public Bank(String bankBranchCode, String name, PostalAddress postalAddress, String bic) {
        this.bankBranchCode = bankBranchCode;
        this.name = name;
        this.postalAddress = postalAddress;
        this.bic = bic;
    }

    /**
     * Order must match writeToParcel: base data, bankBranchCode, name, postalAddress, bic. The
     * nested address is rebuilt with PostalAddress's own class loader.
     */
    public Bank(Parcel in) {
        super(in);
        this.bankBranchCode = in.readString();
        this.name = in.readString();
        this.postalAddress = in.readParcelable(PostalAddress.class.getClassLoader());
        this.bic = in.readString();
    }

    public String getBankBranchCode() {
        return bankBranchCode;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PostalAddress getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(PostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts subclass instances as well; the base-class check that follows compares the
        // Additions content.
        if (!(o instanceof Bank)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Bank bank = (Bank) o;
        // Objects.equals treats two null fields as equal, so two banks that both lack a BIC still
        // match.
        return Objects.equals(bankBranchCode, bank.bankBranchCode)
                && Objects.equals(name, bank.name)
                && Objects.equals(postalAddress, bank.postalAddress)
                && Objects.equals(bic, bank.bic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), bankBranchCode, name, postalAddress, bic);
    }

    @Override
    public String toString() {
        return "Bank{"
                + "bankBranchCode='" + bankBranchCode + '\''
                + ", name='" + name + '\''
                + ", postalAddress=" + postalAddress
                + ", bic='" + bic + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base data before the bank's own fields, as the Parcel constructor expects to read
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.bankBranchCode);
        dest.writeString(this.name);
        dest.writeParcelable(this.postalAddress, flags);
        dest.writeString(this.bic);
    }

    /**
     * Android looks up this static CREATOR to rebuild Bank instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
