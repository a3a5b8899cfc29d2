/*
 * Holds one bank account record as plain strings: the account holder's postal address, the bank's
 * name and postal address, and identifiers such as IBAN, BIC, account number and bank code. It
 * builds on Additions, and BaseContact keeps a list of these objects. To cross between Android
 * components, writeToParcel writes the inherited part and then the twenty-one strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Gson maps the IBAN and BIC fields to upper-case JSON keys, and equals and hashCode use every
 * field plus the inherited state.
 */
package com.galdalor.android.client.contacts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AccountInfo extends Additions {

    /**
     * None of the fields is validated: setters store any value, null included, and getters return
     * it unchanged.
     */
    private String accountHolderStreetName;

    private String bankPostCode;

    private String alias;

    private String bankStreetName;

    private String bankName;

    private String accountHolderAddressLine1;

    private String accountHolderAddressLine2;

    private String bankTown;

    /**
     * Gson reads and writes this field under the JSON key "IBAN" instead of the field name, while
     * unannotated fields use their own names under Gson's default naming.
     */
    @SerializedName("IBAN")
    @Nullable
    private String iban;

    private String accountHolderCountry;

    private String bankAddressLine2;

    private String accountHolderPostCode;

    private String bankAddressLine1;

    private String accountHolderTown;

    private String bankCountry;

    private String name;

    private String accountHolderCountrySubDivision;

    private String bankCountrySubDivision;

    /**
     * Mapped to the JSON key "BIC"; like iban it is marked nullable, so callers of getBic must
     * handle a missing value.
     */
    @SerializedName("BIC")
    @Nullable
    private String bic;

    /**
     * Marked nullable, as is getAccountNumber, so callers must expect null here.
     */
    @Nullable
    private String accountNumber;

    private String bankCode;

    /**
     * Leaves every field null; Gson can build the object through it, and callers can fill it
     * through the setters.
     */
    public AccountInfo() {
        super();
    }

    /**
     * super(in) must run first because the inherited Additions data sits at the front of the
     * parcel. The 21 readString calls then follow writeToParcel's order exactly, because parcel
     * values carry no names. A swapped or missing read shifts later values into the wrong fields:
     * swapping the iban and accountHolderCountry reads would put the IBAN into the country field.
     */
    public AccountInfo(Parcel in) {
        super(in);
        accountHolderStreetName = in.readString();
        bankPostCode = in.readString();
        alias = in.readString();
        bankStreetName = in.readString();
        bankName = in.readString();
        accountHolderAddressLine1 = in.readString();
        accountHolderAddressLine2 = in.readString();
        bankTown = in.readString();
        iban = in.readString();
        accountHolderCountry = in.readString();
        bankAddressLine2 = in.readString();
        accountHolderPostCode = in.readString();
        bankAddressLine1 = in.readString();
        accountHolderTown = in.readString();
        bankCountry = in.readString();
        name = in.readString();
        accountHolderCountrySubDivision = in.readString();
        bankCountrySubDivision = in.readString();
        bic = in.readString();
        accountNumber = in.readString();
        bankCode = in.readString();
    }

    /**
     * Writes the inherited data first, then each field in the order the Parcel constructor reads
     * it, so a new field must go at the same position in both methods. writeString accepts null
     * and readString returns it as null, so unset fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(accountHolderStreetName);
        dest.writeString(bankPostCode);
        dest.writeString(alias);
        dest.writeString(bankStreetName);
        dest.writeString(bankName);
        dest.writeString(accountHolderAddressLine1);
        dest.writeString(accountHolderAddressLine2);
        dest.writeString(bankTown);
        dest.writeString(iban);
        dest.writeString(accountHolderCountry);
        dest.writeString(bankAddressLine2);
        dest.writeString(accountHolderPostCode);
        dest.writeString(bankAddressLine1);
        dest.writeString(accountHolderTown);
        dest.writeString(bankCountry);
        dest.writeString(name);
        dest.writeString(accountHolderCountrySubDivision);
        dest.writeString(bankCountrySubDivision);
        dest.writeString(bic);
        dest.writeString(accountNumber);
        dest.writeString(bankCode);
    }

    /**
     * Returns 0, the value that declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to unparcel AccountInfo, and BaseContact
     * passes it to createTypedArrayList to rebuild its account list, so renaming or removing it
     * breaks both.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, for the parcel
            // machinery to fill.
            return new AccountInfo[size];
        }
    };

    public String getAccountHolderAddressLine1() {
        return accountHolderAddressLine1;
    }

    public String getAccountHolderAddressLine2() {
        return accountHolderAddressLine2;
    }

    @Nullable
    public String getAccountHolderCountry() {
        return accountHolderCountry;
    }

    public String getAccountHolderCountrySubDivision() {
        return accountHolderCountrySubDivision;
    }

    public String getAccountHolderPostCode() {
        return accountHolderPostCode;
    }

    public String getAccountHolderStreetName() {
        return accountHolderStreetName;
    }

    public String getAccountHolderTown() {
        return accountHolderTown;
    }

    @Nullable
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAlias() {
        return alias;
    }

    public String getBankAddressLine1() {
        return bankAddressLine1;
    }

    public String getBankAddressLine2() {
        return bankAddressLine2;
    }

    @Nullable
    public String getBankCode() {
        return bankCode;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public String getBankCountrySubDivision() {
        return bankCountrySubDivision;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankPostCode() {
        return bankPostCode;
    }

    public String getBankStreetName() {
        return bankStreetName;
    }

    public String getBankTown() {
        return bankTown;
    }

    @Nullable
    public String getBic() {
        return bic;
    }

    public String getIBAN() {
        return iban;
    }

    public String getName() {
        return name;
    }

    public void setAccountHolderAddressLine1(String accountHolderAddressLine1) {
        this.accountHolderAddressLine1 = accountHolderAddressLine1;
    }

    public void setAccountHolderAddressLine2(String accountHolderAddressLine2) {
        this.accountHolderAddressLine2 = accountHolderAddressLine2;
    }

    public void setAccountHolderCountry(String accountHolderCountry) {
        this.accountHolderCountry = accountHolderCountry;
    }

    public void setAccountHolderCountrySubDivision(String accountHolderCountrySubDivision) {
        this.accountHolderCountrySubDivision = accountHolderCountrySubDivision;
    }

    public void setAccountHolderPostCode(String accountHolderPostCode) {
        this.accountHolderPostCode = accountHolderPostCode;
    }

    public void setAccountHolderStreetName(String accountHolderStreetName) {
        this.accountHolderStreetName = accountHolderStreetName;
    }

    public void setAccountHolderTown(String accountHolderTown) {
        this.accountHolderTown = accountHolderTown;
    }

    public void setAccountNumber(@Nullable String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBankAddressLine1(String bankAddressLine1) {
        this.bankAddressLine1 = bankAddressLine1;
    }

    public void setBankAddressLine2(String bankAddressLine2) {
        this.bankAddressLine2 = bankAddressLine2;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public void setBankCountrySubDivision(String bankCountrySubDivision) {
        this.bankCountrySubDivision = bankCountrySubDivision;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankPostCode(String bankPostCode) {
        this.bankPostCode = bankPostCode;
    }

    public void setBankStreetName(String bankStreetName) {
        this.bankStreetName = bankStreetName;
    }

    public void setBankTown(String bankTown) {
        this.bankTown = bankTown;
    }

    public void setBic(@Nullable String bic) {
        this.bic = bic;
    }

    /**
     * The upper-case accessor names match the JSON key, while the backing field is spelled iban.
     */
    public void setIBAN(String IBAN) {
        this.iban = IBAN;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses instanceof, so any AccountInfo, subclasses included, gets past the type check;
     * Additions.equals must then agree before the 21 fields are compared. Objects.equals treats
     * two nulls as equal, so iban null on both sides matches, while null against "" does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AccountInfo))
            return false;
        if (!super.equals(o)) {
            return false;
        }
        AccountInfo that = (AccountInfo) o;
        return Objects.equals(accountHolderStreetName, that.accountHolderStreetName)
            && Objects.equals(bankPostCode, that.bankPostCode)
            && Objects.equals(alias, that.alias)
            && Objects.equals(bankStreetName, that.bankStreetName)
            && Objects.equals(bankName, that.bankName)
            && Objects.equals(accountHolderAddressLine1, that.accountHolderAddressLine1)
            && Objects.equals(accountHolderAddressLine2, that.accountHolderAddressLine2)
            && Objects.equals(bankTown, that.bankTown)
            && Objects.equals(iban, that.iban)
            && Objects.equals(accountHolderCountry, that.accountHolderCountry)
            && Objects.equals(bankAddressLine2, that.bankAddressLine2)
            && Objects.equals(accountHolderPostCode, that.accountHolderPostCode)
            && Objects.equals(bankAddressLine1, that.bankAddressLine1)
            && Objects.equals(accountHolderTown, that.accountHolderTown)
            && Objects.equals(bankCountry, that.bankCountry)
            && Objects.equals(name, that.name)
            && Objects.equals(accountHolderCountrySubDivision, that.accountHolderCountrySubDivision)
            && Objects.equals(bankCountrySubDivision, that.bankCountrySubDivision)
            && Objects.equals(bic, that.bic)
            && Objects.equals(accountNumber, that.accountNumber)
            && Objects.equals(bankCode, that.bankCode);
    }

    /**
     * Hashes the inherited hash together with the same 21 fields that equals compares;
     * Objects.hash counts a null field as 0 within its array hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accountHolderStreetName, bankPostCode, alias, bankStreetName, bankName,
            accountHolderAddressLine1, accountHolderAddressLine2, bankTown, iban, accountHolderCountry,
            bankAddressLine2, accountHolderPostCode, bankAddressLine1, accountHolderTown, bankCountry, name,
            accountHolderCountrySubDivision, bankCountrySubDivision, bic, accountNumber, bankCode);
    }

}
