/*
 * Holds one loan product's data as a Gson-mapped DTO and carries it across Android Parcels.
 * writeToParcel writes the inherited Product fields first and then these loan fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly the same order. Nulls
 * are encoded per type: a null BigDecimal becomes a null string, a null term unit becomes -1, and
 * the other numbers travel as Serializable. equals and hashCode extend the Product versions with
 * every loan field.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.types.TimeUnit;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Loans extends Product {

    /**
     * Android looks up this static CREATOR by name when unmarshalling; createFromParcel delegates
     * to the Parcel constructor and newArray gives a plain array, so parceled Loans and Loans
     * arrays can be rebuilt.
     */
    public static final Parcelable.Creator<Loans> CREATOR = new Parcelable.Creator<Loans>() {
        @Override
        public Loans createFromParcel(Parcel source) {
            return new Loans(source);
        }

        @Override
        public Loans[] newArray(int size) {
            return new Loans[size];
        }
    };

    private BigDecimal bookedBalance;
    private Number principalAmount;
    private String currency;
    private boolean urgentTransferAllowed;
    private String productNumber;
    private Number accountInterestRate;
    private TimeUnit termUnit;
    private Number termNumber;
    private Number outstandingPrincipalAmount;
    private Number monthlyInstalmentAmount;
    private Number amountInArrear;
    private String interestSettlementAccount;
    private Number accruedInterest;
    private String accountHolderNames;
    private String maturityDate;
    private Number valueDateBalance;
    private boolean creditAccount;
    private boolean debitAccount;
    /**
     * Gson reads and writes this field under the JSON key BBAN instead of the field name, and IBAN
     * below works the same way.
     */
    @SerializedName("BBAN")
    private String bban;

    @SerializedName("IBAN")
    private String iban;

    /**
     * Constructor
     */
    public Loans() {
        super();
    }

    /**
     * Must mirror writeToParcel field for field: super(in) first consumes the Product section,
     * then each read here matches the write in the same position, so adding or reordering a field
     * on only one side shifts every later read.
     */
    public Loans(Parcel in) {
        super(in);
        String tmpBookedBalance = in.readString();
        // The balance travels as its plain decimal text, e.g. 1234.50 is written as "1234.50" and
        // rebuilt with the same scale of 2; a null string means no balance.
        this.bookedBalance = tmpBookedBalance == null ? null : new BigDecimal(tmpBookedBalance);
        // readSerializable returns Object, and the cast holds because writeToParcel stored a
        // Number or null in this slot.
        this.principalAmount = (Number) in.readSerializable();
        this.currency = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false.
        this.urgentTransferAllowed = in.readByte() != 0;
        this.productNumber = in.readString();
        this.accountInterestRate = (Number) in.readSerializable();
        int tmpTermUnit = in.readInt();
        // -1 marks a null unit and any other value is an ordinal, so reordering or inserting
        // TimeUnit constants changes which unit an already written index maps to.
        this.termUnit = tmpTermUnit == -1 ? null : TimeUnit.values()[tmpTermUnit];
        this.termNumber = (Number) in.readSerializable();
        this.outstandingPrincipalAmount = (Number) in.readSerializable();
        this.monthlyInstalmentAmount = (Number) in.readSerializable();
        this.amountInArrear = (Number) in.readSerializable();
        this.interestSettlementAccount = in.readString();
        this.accruedInterest = (Number) in.readSerializable();
        this.accountHolderNames = in.readString();
        this.maturityDate = in.readString();
        this.valueDateBalance = (Number) in.readSerializable();
        this.creditAccount = in.readByte() != 0;
        this.debitAccount = in.readByte() != 0;
        this.bban = in.readString();
        this.iban = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toPlainString avoids exponent notation, e.g. 1E+3 is written as "1000", which the
        // BigDecimal constructor reads back.
        dest.writeString(this.bookedBalance == null ? null : this.bookedBalance.toPlainString());
        dest.writeSerializable(this.principalAmount);
        dest.writeString(this.currency);
        dest.writeByte((byte)(this.urgentTransferAllowed ? 1 : 0));
        dest.writeString(this.productNumber);
        dest.writeSerializable(this.accountInterestRate);
        // The -1 sentinel must stay in step with the check in the Parcel constructor.
        dest.writeInt(this.termUnit == null ? -1 : this.termUnit.ordinal());
        dest.writeSerializable(this.termNumber);
        dest.writeSerializable(this.outstandingPrincipalAmount);
        dest.writeSerializable(this.monthlyInstalmentAmount);
        dest.writeSerializable(this.amountInArrear);
        dest.writeString(this.interestSettlementAccount);
        dest.writeSerializable(this.accruedInterest);
        dest.writeString(this.accountHolderNames);
        dest.writeString(this.maturityDate);
        dest.writeSerializable(this.valueDateBalance);
        dest.writeByte((byte) (this.creditAccount ? 1 : 0));
        dest.writeByte((byte) (this.debitAccount ? 1 : 0));
        dest.writeString(this.bban);
        dest.writeString(this.iban);
    }

    /**
     * 0 declares that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Requires the Product part to match through super.equals before comparing loan fields.
     * Objects.equals on BigDecimal is scale-sensitive, so 1.0 and 1.00 differ, and Number fields
     * of different boxed types, such as Integer 1 and Long 1, also differ. termUnit uses ==
     * because enum constants are singletons.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Loans)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Loans loans = (Loans) o;
        return isUrgentTransferAllowed() == loans.isUrgentTransferAllowed()
                && isCreditAccount() == loans.isCreditAccount()
                && isDebitAccount() == loans.isDebitAccount()
                && Objects.equals(getBookedBalance(), loans.getBookedBalance())
                && Objects.equals(getPrincipalAmount(), loans.getPrincipalAmount())
                && Objects.equals(getCurrency(), loans.getCurrency())
                && Objects.equals(getProductNumber(), loans.getProductNumber())
                && Objects.equals(getAccountInterestRate(), loans.getAccountInterestRate())
                && getTermUnit() == loans.getTermUnit()
                && Objects.equals(getTermNumber(), loans.getTermNumber())
                && Objects.equals(getOutstandingPrincipalAmount(), loans.getOutstandingPrincipalAmount())
                && Objects.equals(getMonthlyInstalmentAmount(), loans.getMonthlyInstalmentAmount())
                && Objects.equals(getAmountInArrear(), loans.getAmountInArrear())
                && Objects.equals(getInterestSettlementAccount(), loans.getInterestSettlementAccount())
                && Objects.equals(getAccruedInterest(), loans.getAccruedInterest())
                && Objects.equals(getAccountHolderNames(), loans.getAccountHolderNames())
                && Objects.equals(getMaturityDate(), loans.getMaturityDate())
                && Objects.equals(getValueDateBalance(), loans.getValueDateBalance())
                && Objects.equals(getBban(), loans.getBban())
                && Objects.equals(getIban(), loans.getIban());
    }

    /**
     * Hashes the same fields that equals compares, seeded with the Product hash, so equal loans
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getBookedBalance(), getPrincipalAmount(), getCurrency(),
                isUrgentTransferAllowed(), getProductNumber(), getAccountInterestRate(), getTermUnit(), getTermNumber(),
                getOutstandingPrincipalAmount(), getMonthlyInstalmentAmount(), getAmountInArrear(),
                getInterestSettlementAccount(), getAccruedInterest(), getAccountHolderNames(), getMaturityDate(),
                getValueDateBalance(), isCreditAccount(), isDebitAccount(), getBban(), getIban());
    }
}
