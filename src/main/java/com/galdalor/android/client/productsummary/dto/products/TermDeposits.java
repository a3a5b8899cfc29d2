/*
 * Holds one term deposit's figures on top of the common Product fields: balances, amounts, rates,
 * the term and interest-payment schedule, dates kept as strings, and account flags. Gson can fill
 * it, and it can be passed between Android components as a Parcelable. writeToParcel lets Product
 * write its part first, then writes each field here in a fixed order. The Parcel constructor reads
 * them back in exactly that order after Product reads its part. equals and hashCode cover
 * Product's state plus every field declared here.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.types.TimeUnit;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Extends Product, whose Parcel constructor and writeToParcel must run before this class's own
 * fields are read or written.
 */
public class TermDeposits extends Product {

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<TermDeposits> CREATOR = new Parcelable.Creator<TermDeposits>() {
        @Override
        public TermDeposits createFromParcel(Parcel source) {
            return new TermDeposits(source);
        }

        @Override
        public TermDeposits[] newArray(int size) {
            return new TermDeposits[size];
        }
    };

    /**
     * Gson reads and writes this field under the JSON key IBAN; the other fields carry no
     * annotation and use Gson's name mapping for the field as declared.
     */
    @SerializedName("IBAN")
    private String iban;
    private String accountHolderNames;
    /**
     * The Number fields may hold any Number subclass and are parcelled with writeSerializable, so
     * the concrete subclass decides what equals sees: Integer 5 and Long 5 are not equal.
     */
    private Number accruedInterest;
    private Number accountInterestRate;
    private Number principalAmount;
    private String startDate;
    private Number termNumber;
    /**
     * Enum fields are parcelled by ordinal, with -1 standing for null, so reordering the TimeUnit
     * constants changes what stored parcels decode to.
     */
    private TimeUnit termUnit;
    private String maturityDate;
    private Number maturityAmount;
    private boolean autoRenewalIndicator;
    private Number interestPaymentFrequencyNumber;
    private Number outstandingPrincipalAmount;
    private TimeUnit interestPaymentFrequencyUnit;
    private String interestSettlementAccount;
    private Number minimumRequiredBalance;
    private String productNumber;
    /**
     * The only BigDecimal field, parcelled as its plain string: 1.50 goes out as "1.50" and comes
     * back with scale 2, so BigDecimal.equals, which compares scale, still holds.
     */
    private BigDecimal bookedBalance;
    private Number valueDateBalance;
    private String currency;
    private boolean urgentTransferAllowed;
    private boolean creditAccount;
    private boolean debitAccount;

    /**
     * Default Constructor
     */
    public TermDeposits(){
    }

    /**
     * Parcelable constructor
     * @param in Parcel
     */
    public TermDeposits(Parcel in){
        // Product reads its part first, matching writeToParcel, where super.writeToParcel runs
        // before any field here; every read below must keep the same order and type as the
        // matching write.
        super(in);
        String tmpBookedBalance = in.readString();
        // A null string means bookedBalance was null when written; any other value is parsed back
        // into a BigDecimal.
        this.bookedBalance = tmpBookedBalance == null ? null : new BigDecimal(tmpBookedBalance);
        // readSerializable returns whatever Number subclass was written, or null if null was
        // written, so the cast restores the original type.
        this.principalAmount = (Number) in.readSerializable();
        this.accruedInterest = (Number) in.readSerializable();
        this.iban = in.readString();
        this.currency = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false, and any nonzero byte reads as
        // true.
        this.urgentTransferAllowed = in.readByte() != 0;
        this.productNumber = in.readString();
        this.accountInterestRate = (Number) in.readSerializable();
        this.startDate = in.readString();
        int tmpTermUnit = in.readInt();
        // -1 restores null; any other value indexes TimeUnit.values(), so 2 gives the third
        // constant, and an ordinal outside the array throws ArrayIndexOutOfBoundsException.
        this.termUnit = tmpTermUnit == -1 ? null : TimeUnit.values()[tmpTermUnit];
        this.termNumber = (Number) in.readSerializable();
        this.maturityDate = in.readString();
        this.maturityAmount = (Number) in.readSerializable();
        this.autoRenewalIndicator = in.readByte() != 0;
        int tmpInterestPaymentFrequencyUnit = in.readInt();
        // Same ordinal scheme as termUnit, read at the point in the sequence where writeToParcel
        // writes interestPaymentFrequencyUnit.
        this.interestPaymentFrequencyUnit = tmpInterestPaymentFrequencyUnit == -1 ? null : TimeUnit.values()[tmpInterestPaymentFrequencyUnit];
        this.interestPaymentFrequencyNumber = (Number) in.readSerializable();
        this.interestSettlementAccount = in.readString();
        this.valueDateBalance = (Number) in.readSerializable();
        this.accountHolderNames = in.readString();
        this.outstandingPrincipalAmount = (Number) in.readSerializable();
        this.creditAccount = in.readByte() != 0;
        this.debitAccount = in.readByte() != 0;
        // minimumRequiredBalance is the last value, matching the final write; a new field has to
        // be added at the same position in both methods.
        this.minimumRequiredBalance = (Number) in.readSerializable();
    }

    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    public Number getAccruedInterest() {
        return accruedInterest;
    }

    public BigDecimal getBookedBalance() {
        return bookedBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIBAN() {
        return iban;
    }

    public Number getInterestPaymentFrequencyNumber() {
        return interestPaymentFrequencyNumber;
    }

    public TimeUnit getInterestPaymentFrequencyUnit() {
        return interestPaymentFrequencyUnit;
    }

    public String getInterestSettlementAccount() {
        return interestSettlementAccount;
    }

    public Number getMaturityAmount() {
        return maturityAmount;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public Number getMinimumRequiredBalance() {
        return minimumRequiredBalance;
    }

    public Number getOutstandingPrincipalAmount() {
        return outstandingPrincipalAmount;
    }

    public Number getPrincipalAmount() {
        return principalAmount;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public Number getTermNumber() {
        return termNumber;
    }

    public TimeUnit getTermUnit() {
        return termUnit;
    }

    public Number getValueDateBalance() {
        return valueDateBalance;
    }

    public boolean isAutoRenewalIndicator() {
        return autoRenewalIndicator;
    }

    public boolean isCreditAccount() {
        return creditAccount;
    }

    public boolean isDebitAccount() {
        return debitAccount;
    }

    public boolean isUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    public void setAccountHolderNames(String accountHolderNames) {
        this.accountHolderNames = accountHolderNames;
    }

    public void setAccountInterestRate(Number accountInterestRate) {
        this.accountInterestRate = accountInterestRate;
    }

    public void setAccruedInterest(Number accruedInterest) {
        this.accruedInterest = accruedInterest;
    }

    public void setAutoRenewalIndicator(boolean autoRenewalIndicator) {
        this.autoRenewalIndicator = autoRenewalIndicator;
    }

    public void setBookedBalance(BigDecimal bookedBalance) {
        this.bookedBalance = bookedBalance;
    }

    public void setCreditAccount(boolean creditAccount) {
        this.creditAccount = creditAccount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDebitAccount(boolean debitAccount) {
        this.debitAccount = debitAccount;
    }

    public void setIBAN(String iban) {
        this.iban = iban;
    }

    public void setInterestPaymentFrequencyNumber(Number interestPaymentFrequencyNumber) {
        this.interestPaymentFrequencyNumber = interestPaymentFrequencyNumber;
    }

    public void setInterestPaymentFrequencyUnit(TimeUnit interestPaymentFrequencyUnit) {
        this.interestPaymentFrequencyUnit = interestPaymentFrequencyUnit;
    }

    public void setInterestSettlementAccount(String interestSettlementAccount) {
        this.interestSettlementAccount = interestSettlementAccount;
    }

    public void setMaturityAmount(Number maturityAmount) {
        this.maturityAmount = maturityAmount;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setMinimumRequiredBalance(Number minimumRequiredBalance) {
        this.minimumRequiredBalance = minimumRequiredBalance;
    }

    public void setOutstandingPrincipalAmount(Number outstandingPrincipalAmount) {
        this.outstandingPrincipalAmount = outstandingPrincipalAmount;
    }

    public void setPrincipalAmount(Number principalAmount) {
        this.principalAmount = principalAmount;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTermNumber(Number termNumber) {
        this.termNumber = termNumber;
    }

    public void setTermUnit(TimeUnit termUnit) {
        this.termUnit = termUnit;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public void setValueDateBalance(Number valueDateBalance) {
        this.valueDateBalance = valueDateBalance;
    }

    /**
     * Rejects anything that is not a TermDeposits, then defers to Product's equals before
     * comparing the fields declared here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TermDeposits)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TermDeposits that = (TermDeposits) o;
        // Primitives and enums are compared with ==, the rest with Objects.equals, which treats
        // two nulls as equal; Number fields compare by their own equals, so only the same subclass
        // with the same value matches.
        return urgentTransferAllowed == that.urgentTransferAllowed &&
                autoRenewalIndicator == that.autoRenewalIndicator &&
                creditAccount == that.creditAccount &&
                debitAccount == that.debitAccount &&
                Objects.equals(bookedBalance, that.bookedBalance) &&
                Objects.equals(principalAmount, that.principalAmount) &&
                Objects.equals(accruedInterest, that.accruedInterest) &&
                Objects.equals(iban, that.iban) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(productNumber, that.productNumber) &&
                Objects.equals(accountInterestRate, that.accountInterestRate) &&
                Objects.equals(startDate, that.startDate) &&
                termUnit == that.termUnit &&
                Objects.equals(termNumber, that.termNumber) &&
                Objects.equals(maturityDate, that.maturityDate) &&
                Objects.equals(maturityAmount, that.maturityAmount) &&
                interestPaymentFrequencyUnit == that.interestPaymentFrequencyUnit &&
                Objects.equals(interestPaymentFrequencyNumber, that.interestPaymentFrequencyNumber) &&
                Objects.equals(interestSettlementAccount, that.interestSettlementAccount) &&
                Objects.equals(valueDateBalance, that.valueDateBalance) &&
                Objects.equals(accountHolderNames, that.accountHolderNames) &&
                Objects.equals(outstandingPrincipalAmount, that.outstandingPrincipalAmount) &&
                Objects.equals(minimumRequiredBalance, that.minimumRequiredBalance);
    }

    /**
     * Hashes the same fields that equals compares, plus Product's hash, so equal objects get equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), bookedBalance, principalAmount, accruedInterest, iban, currency,
                urgentTransferAllowed, productNumber, accountInterestRate, startDate, termUnit, termNumber, maturityDate,
                maturityAmount, autoRenewalIndicator, interestPaymentFrequencyUnit, interestPaymentFrequencyNumber,
                interestSettlementAccount, valueDateBalance, accountHolderNames, outstandingPrincipalAmount,
                creditAccount, debitAccount, minimumRequiredBalance);
    }

    /**
     * 0 means the parcelled content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Product's part, then each field in the order the Parcel constructor reads it;
     * changing one side without the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null is written as a null string; otherwise toPlainString gives the digits without
        // exponent notation, so 12.34 is written as "12.34".
        dest.writeString(this.bookedBalance == null ? null : this.bookedBalance.toPlainString());
        // The serializable write keeps the Number's runtime class, and a null is read back as null
        // by the constructor.
        dest.writeSerializable(this.principalAmount);
        dest.writeSerializable(this.accruedInterest);
        dest.writeString(this.iban);
        dest.writeString(this.currency);
        dest.writeByte(this.urgentTransferAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.productNumber);
        dest.writeSerializable(this.accountInterestRate);
        dest.writeString(this.startDate);
        // Writes the ordinal, or -1 for null, which the constructor maps back through
        // TimeUnit.values().
        dest.writeInt(this.termUnit == null ? -1 : this.termUnit.ordinal());
        dest.writeSerializable(this.termNumber);
        dest.writeString(this.maturityDate);
        dest.writeSerializable(this.maturityAmount);
        dest.writeByte(this.autoRenewalIndicator ? (byte) 1 : (byte) 0);
        dest.writeInt(this.interestPaymentFrequencyUnit == null ? -1 : this.interestPaymentFrequencyUnit.ordinal());
        dest.writeSerializable(this.interestPaymentFrequencyNumber);
        dest.writeString(this.interestSettlementAccount);
        dest.writeSerializable(this.valueDateBalance);
        dest.writeString(this.accountHolderNames);
        dest.writeSerializable(this.outstandingPrincipalAmount);
        dest.writeByte(this.creditAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.debitAccount ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.minimumRequiredBalance);
    }
}
