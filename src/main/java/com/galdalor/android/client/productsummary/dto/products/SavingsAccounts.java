/*
 * Holds the data of one savings account. Gson can fill it from JSON, where the IBAN, BBAN and BIC
 * fields take their upper-case keys through annotations. It can also be passed between Android
 * components as a Parcelable. The superclass part always comes first. writeToParcel appends this
 * class's fields after it, and the Parcel constructor reads them back in the same order. equals
 * and hashCode start from the superclass's versions and then cover every field declared here, so
 * two instances match only when both the inherited state and all account fields match.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.types.CountryCode;
import com.galdalor.android.client.productsummary.dto.types.TimeUnit;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Extends Product, whose parcel data, equality and hash are handled first by each super call
 * below.
 */
public class SavingsAccounts extends Product {

    /**
     * Parcelled as a plain-digit string instead of a serialized object, so a value such as 1E+3 is
     * written as "1000" rather than in exponent form.
     */
    private BigDecimal bookedBalance;
    /**
     * May be null, as the annotations on its getter and setter declare; writeSerializable carries
     * a null through to readSerializable.
     */
    private BigDecimal availableBalance;
    /**
     * The declared type is the abstract Number, so this field and the other Number fields travel
     * with writeSerializable. The concrete subclass, such as Integer or Double, is kept along with
     * the value.
     */
    private Number accruedInterest;
    @SerializedName("IBAN")
    private String iban;
    @SerializedName("BBAN")
    private String bban;
    private String currency;
    /**
     * Like the other three boolean flags, this is parcelled as a single byte: 1 for true and 0 for
     * false. On reading, any non-zero byte counts as true.
     */
    private boolean urgentTransferAllowed;
    @SerializedName("BIC")
    private String bic;
    private String bankBranchCode;
    private Number accountInterestRate;
    private Number minimumRequiredBalance;
    /**
     * Dates are kept as raw strings; nothing in this class parses or checks their format.
     */
    private String startDate;
    /**
     * Parcelled as its ordinal position in TimeUnit, with -1 standing for null. Both the writing
     * and the reading side must therefore use the same order of enum constants.
     */
    private TimeUnit termUnit;
    private Number termNumber;
    private String maturityDate;
    private Number maturityAmount;
    private boolean autoRenewalIndicator;
    private TimeUnit interestPaymentFrequencyUnit;
    private Number interestPaymentFrequencyNumber;
    private Number principalAmount;
    private String interestSettlementAccount;
    private String accountHolderNames;
    private Number valueDateBalance;
    private String accountHolderAddressLine1;
    private String accountHolderAddressLine2;
    private String accountHolderStreetName;
    private String town;
    private String postCode;
    private String countrySubdivision;
    /**
     * Parcelled like the TimeUnit fields: as an ordinal into CountryCode, with -1 for null.
     */
    private CountryCode accountHolderCountry;
    private boolean creditAccount;
    private boolean debitAccount;

    /**
     * Creates an empty instance with every field at its default value, to be filled by setters or
     * by a JSON mapper.
     */
    public SavingsAccounts() {
        super();
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The super call must come first,
     * because it consumes the superclass's values and leaves the read position at this class's
     * first value.
     */
    public SavingsAccounts(Parcel in) {
        super(in);
        String bookedBalanceString = in.readString();
        // A null string gives a null balance. Otherwise the digits are parsed back, so "1250.50"
        // becomes a BigDecimal of 1250.50 with scale 2.
        bookedBalance = bookedBalanceString == null ? null : new BigDecimal(bookedBalanceString);
        availableBalance = (BigDecimal) in.readSerializable();
        // The cast relies on the stream being in step with writeToParcel. If the order drifts, a
        // value of another type lands here and the cast throws ClassCastException.
        accruedInterest = (Number) in.readSerializable();
        iban = in.readString();
        bban = in.readString();
        currency = in.readString();
        urgentTransferAllowed = in.readByte() != 0;
        bic = in.readString();
        bankBranchCode = in.readString();
        accountInterestRate = (Number) in.readSerializable();
        minimumRequiredBalance = (Number) in.readSerializable();
        startDate = in.readString();
        int termUnitOrdinal = in.readInt();
        // For example, an ordinal of 2 gives TimeUnit.values()[2], and -1 gives null. An ordinal
        // at or beyond the enum's size throws ArrayIndexOutOfBoundsException.
        termUnit = termUnitOrdinal == -1 ? null : TimeUnit.values()[termUnitOrdinal];
        termNumber = (Number) in.readSerializable();
        maturityDate = in.readString();
        maturityAmount = (Number) in.readSerializable();
        autoRenewalIndicator = in.readByte() != 0;
        int unitOrdinal = in.readInt();
        // Decoded the same way as termUnit, from the next int in the stream.
        interestPaymentFrequencyUnit = unitOrdinal == -1 ? null : TimeUnit.values()[unitOrdinal];
        interestPaymentFrequencyNumber = (Number) in.readSerializable();
        principalAmount = (Number) in.readSerializable();
        interestSettlementAccount = in.readString();
        accountHolderNames = in.readString();
        valueDateBalance = (Number) in.readSerializable();
        accountHolderAddressLine1 = in.readString();
        accountHolderAddressLine2 = in.readString();
        accountHolderStreetName = in.readString();
        town = in.readString();
        postCode = in.readString();
        countrySubdivision = in.readString();
        int countryOrdinal = in.readInt();
        // Decoded from its ordinal the same way as the TimeUnit fields.
        accountHolderCountry = countryOrdinal == -1 ? null : CountryCode.values()[countryOrdinal];
        creditAccount = in.readByte() != 0;
        debitAccount = in.readByte() != 0;
    }

    /**
     * The instanceof check accepts subclasses, and the superclass comparison must pass before any
     * field here is checked. Primitives and enums are compared with ==, and reference fields with
     * the null-safe Objects.equals. BigDecimal equality also compares scale, so 1.0 and 1.00
     * differ. Number fields compare by their concrete class, so Integer 5 and Long 5 are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavingsAccounts)) return false;
        if (!super.equals(o)) return false;
        SavingsAccounts that = (SavingsAccounts) o;
        return urgentTransferAllowed == that.urgentTransferAllowed && autoRenewalIndicator == that.autoRenewalIndicator &&
                creditAccount == that.creditAccount && debitAccount == that.debitAccount &&
                Objects.equals(bookedBalance, that.bookedBalance) && Objects.equals(availableBalance, that.availableBalance) &&
                Objects.equals(accruedInterest, that.accruedInterest) && Objects.equals(iban, that.iban) &&
                Objects.equals(bban, that.bban) && Objects.equals(currency, that.currency) &&
                Objects.equals(bic, that.bic) && Objects.equals(bankBranchCode, that.bankBranchCode) &&
                Objects.equals(accountInterestRate, that.accountInterestRate) &&
                Objects.equals(minimumRequiredBalance, that.minimumRequiredBalance) &&
                Objects.equals(startDate, that.startDate) && termUnit == that.termUnit &&
                Objects.equals(termNumber, that.termNumber) && Objects.equals(maturityDate, that.maturityDate) &&
                Objects.equals(maturityAmount, that.maturityAmount) &&
                interestPaymentFrequencyUnit == that.interestPaymentFrequencyUnit &&
                Objects.equals(interestPaymentFrequencyNumber, that.interestPaymentFrequencyNumber) &&
                Objects.equals(principalAmount, that.principalAmount) &&
                Objects.equals(interestSettlementAccount, that.interestSettlementAccount) &&
                Objects.equals(accountHolderNames, that.accountHolderNames) &&
                Objects.equals(valueDateBalance, that.valueDateBalance) &&
                Objects.equals(accountHolderAddressLine1, that.accountHolderAddressLine1) &&
                Objects.equals(accountHolderAddressLine2, that.accountHolderAddressLine2) &&
                Objects.equals(accountHolderStreetName, that.accountHolderStreetName) &&
                Objects.equals(town, that.town) && Objects.equals(postCode, that.postCode) &&
                Objects.equals(countrySubdivision, that.countrySubdivision) && accountHolderCountry == that.accountHolderCountry;
    }

    public String getAccountHolderAddressLine1() {
        return accountHolderAddressLine1;
    }

    public String getAccountHolderAddressLine2() {
        return accountHolderAddressLine2;
    }

    public CountryCode getAccountHolderCountry() {
        return accountHolderCountry;
    }

    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    public String getAccountHolderStreetName() {
        return accountHolderStreetName;
    }

    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    public Number getAccruedInterest() {
        return accruedInterest;
    }

    /**
     * Marked nullable: callers must handle a missing available balance.
     */
    @Nullable
    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public String getBBAN() {
        return bban;
    }

    public String getBIC() {
        return bic;
    }

    public String getBankBranchCode() {
        return bankBranchCode;
    }

    /**
     * Returns the stored reference itself; BigDecimal is immutable, so callers cannot change the
     * balance through it.
     */
    public BigDecimal getBookedBalance() {
        return bookedBalance;
    }

    public String getCountrySubdivision() {
        return countrySubdivision;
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

    public String getPostCode() {
        return postCode;
    }

    public Number getPrincipalAmount() {
        return principalAmount;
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

    public String getTown() {
        return town;
    }

    public Number getValueDateBalance() {
        return valueDateBalance;
    }

    /**
     * Hashes the superclass hash together with the same fields that equals compares, so instances
     * that are equal always get equal hashes. Objects.hash boxes the primitive flags into a new
     * varargs array on each call.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), bookedBalance, availableBalance, accruedInterest, iban, bban, currency, urgentTransferAllowed, bic, bankBranchCode, accountInterestRate, minimumRequiredBalance, startDate, termUnit, termNumber, maturityDate, maturityAmount, autoRenewalIndicator, interestPaymentFrequencyUnit, interestPaymentFrequencyNumber, principalAmount, interestSettlementAccount, accountHolderNames, valueDateBalance, accountHolderAddressLine1, accountHolderAddressLine2, accountHolderStreetName, town, postCode, countrySubdivision, accountHolderCountry, creditAccount, debitAccount);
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

    /**
     * Like every setter below, this stores the given value as is, with no validation; null is
     * accepted for every reference-typed field.
     */
    public void setAccountHolderAddressLine1(String accountHolderAddressLine1) {
        this.accountHolderAddressLine1 = accountHolderAddressLine1;
    }

    public void setAccountHolderAddressLine2(String accountHolderAddressLine2) {
        this.accountHolderAddressLine2 = accountHolderAddressLine2;
    }

    public void setAccountHolderCountry(CountryCode accountHolderCountry) {
        this.accountHolderCountry = accountHolderCountry;
    }

    public void setAccountHolderNames(String accountHolderNames) {
        this.accountHolderNames = accountHolderNames;
    }

    public void setAccountHolderStreetName(String accountHolderStreetName) {
        this.accountHolderStreetName = accountHolderStreetName;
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

    /**
     * Accepts null, matching the nullable annotation on the getter.
     */
    public void setAvailableBalance(@Nullable BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBBAN(String bban) {
        this.bban = bban;
    }

    public void setBIC(String bic) {
        this.bic = bic;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    /**
     * Any scale is accepted here, and it survives parcelling because toPlainString keeps trailing
     * zeros.
     */
    public void setBookedBalance(BigDecimal bookedBalance) {
        this.bookedBalance = bookedBalance;
    }

    public void setCountrySubdivision(String countrySubdivision) {
        this.countrySubdivision = countrySubdivision;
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

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPrincipalAmount(Number principalAmount) {
        this.principalAmount = principalAmount;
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

    public void setTown(String town) {
        this.town = town;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public void setValueDateBalance(Number valueDateBalance) {
        this.valueDateBalance = valueDateBalance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel order is a contract with the Parcel constructor: each field is written here in
        // the same sequence it is read there, after the superclass part, so any added, removed or
        // reordered field must change both places together. A null bookedBalance travels as a null
        // string.
        dest.writeString(bookedBalance == null ? null : bookedBalance.toPlainString());
        // From here on, every write must mirror the read at the same position in the Parcel
        // constructor.
        dest.writeSerializable(availableBalance);
        dest.writeSerializable(accruedInterest);
        dest.writeString(iban);
        dest.writeString(bban);
        dest.writeString(currency);
        dest.writeByte((byte) (urgentTransferAllowed ? 1 : 0));
        dest.writeString(bic);
        dest.writeString(bankBranchCode);
        dest.writeSerializable(accountInterestRate);
        dest.writeSerializable(minimumRequiredBalance);
        dest.writeString(startDate);
        // Writes -1 when no term unit is set; the reader turns that back into null.
        dest.writeInt(termUnit == null ? -1 : termUnit.ordinal());
        dest.writeSerializable(termNumber);
        dest.writeString(maturityDate);
        dest.writeSerializable(maturityAmount);
        dest.writeByte((byte) (autoRenewalIndicator ? 1 : 0));
        dest.writeInt(interestPaymentFrequencyUnit == null ? -1 : interestPaymentFrequencyUnit.ordinal());
        dest.writeSerializable(interestPaymentFrequencyNumber);
        dest.writeSerializable(principalAmount);
        dest.writeString(interestSettlementAccount);
        dest.writeString(accountHolderNames);
        dest.writeSerializable(valueDateBalance);
        dest.writeString(accountHolderAddressLine1);
        dest.writeString(accountHolderAddressLine2);
        dest.writeString(accountHolderStreetName);
        dest.writeString(town);
        dest.writeString(postCode);
        dest.writeString(countrySubdivision);
        // The conditional is written the other way round from the TimeUnit lines, but it follows
        // the same rule: the ordinal, or -1 for null.
        dest.writeInt(accountHolderCountry != null ? accountHolderCountry.ordinal() : -1);
        dest.writeByte((byte) (creditAccount ? 1 : 0));
        // The last value written, matching the last read in the Parcel constructor; fields
        // appended later must go after it in both places.
        dest.writeByte((byte) (debitAccount ? 1 : 0));
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so the
     * field must keep that name.
     */
    public static final Parcelable.Creator<SavingsAccounts> CREATOR = new Parcelable.Creator<SavingsAccounts>() {
        @Override
        public SavingsAccounts createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the superclass part first and then
            // this class's fields.
            return new SavingsAccounts(in);
        }

        @Override
        public SavingsAccounts[] newArray(int size) {
            // Returns an array with every slot null, which Android uses when it rebuilds typed
            // arrays of this class.
            return new SavingsAccounts[size];
        }
    };
}
