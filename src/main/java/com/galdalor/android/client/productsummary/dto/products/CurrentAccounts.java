/*
 * Holds the data of one current account product and carries it across Android Parcels, while Gson
 * fills the fields from JSON, using the upper-case keys IBAN, BBAN and BIC where they are
 * annotated. The parcel constructor and writeToParcel must stay in lockstep: the Product part goes
 * first through super, then every field here in one fixed order, so adding, removing or reordering
 * a field means changing both together. CREATOR rebuilds instances through the parcel constructor.
 * equals and hashCode cover the Product state plus every field, so two accounts match only when
 * all values match.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.productsummary.dto.types.CountryCode;
import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CurrentAccounts extends Product {

    /**
     * Looked up by the Android framework when reading a CurrentAccounts from a Parcel; Parcelable
     * requires it to be a public static field named CREATOR.
     */
    public static final Parcelable.Creator<CurrentAccounts> CREATOR = new Parcelable.Creator<CurrentAccounts>() {
        @Override
        public CurrentAccounts createFromParcel(Parcel parcel) {
            return new CurrentAccounts(parcel);
        }

        @Override
        public CurrentAccounts[] newArray(int size) {
            return new CurrentAccounts[size];
        }
    };

    /**
     * Amounts are BigDecimal so they keep exact decimal digits; inside a parcel they travel as
     * plain strings rather than as serialized objects.
     */
    private BigDecimal bookedBalance;
    private BigDecimal availableBalance;
    private BigDecimal creditLimit;
    /**
     * Gson reads and writes this field under the JSON key IBAN instead of the field name; bban and
     * bic below follow the same rule with BBAN and BIC.
     */
    @SerializedName("IBAN")
    private String iban;
    @SerializedName("BBAN")
    private String bban;
    private String currency;
    private boolean urgentTransferAllowed;
    @SerializedName("BIC")
    private String bic;
    private String bankBranchCode;
    /**
     * Number implements Serializable, so these fields are parcelled with writeSerializable and
     * come back with their concrete class, for example a Double stays a Double.
     */
    private Number accountInterestRate;
    private Number valueDateBalance;
    private Number creditLimitUsage;
    private Number creditLimitInterestRate;
    private String creditLimitExpiryDate;
    private Number accruedInterest;
    /**
     * Starts as an empty list so a default-constructed account has no cards rather than null; the
     * parcel constructor replaces it with a fresh list.
     */
    private List<DebitCardItem> debitCardsItems = new ArrayList<>();
    private String accountHolderNames;
    private String startDate;
    private Number minimumRequiredBalance;
    private String accountHolderAddressLine1;
    private String accountHolderAddressLine2;
    private String accountHolderStreetName;
    private String town;
    private String postCode;
    private String countrySubdivision;
    private boolean creditAccount;
    private boolean debitAccount;
    /**
     * Parcelled as its enum ordinal, with -1 standing for null.
     */
    private CountryCode accountHolderCountry;

    /**
     * Leaves every field at its default (null, false, or the empty card list) for Gson or the
     * setters to fill in.
     */
    public CurrentAccounts() {
        //do nothing
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a Parcel carries no
     * field names, so one mismatch shifts every later read onto the wrong value.
     */
    public CurrentAccounts(Parcel parcel) {
        // The Product fields come first because writeToParcel writes them first through super.
        super(parcel);
        final String tmpBookedBalance = parcel.readString();
        // A null string marks an absent amount; any other string is parsed back, e.g. "1250.50"
        // becomes a BigDecimal with value 1250.50 and scale 2.
        this.bookedBalance = tmpBookedBalance == null ? null : new BigDecimal(tmpBookedBalance);
        final String tmpAvailableBalance = parcel.readString();
        this.availableBalance = tmpAvailableBalance == null ? null : new BigDecimal(tmpAvailableBalance);
        final String tmpCreditLimit = parcel.readString();
        this.creditLimit = tmpCreditLimit == null ? null : new BigDecimal(tmpCreditLimit);
        this.iban = parcel.readString();
        this.bban = parcel.readString();
        this.currency = parcel.readString();
        // Booleans are stored as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        this.urgentTransferAllowed = parcel.readByte() != 0;
        this.bic = parcel.readString();
        this.bankBranchCode = parcel.readString();
        // readSerializable returns Object, so the cast restores the Number type; a null written by
        // writeSerializable comes back as null.
        this.accountInterestRate = (Number) parcel.readSerializable();
        this.valueDateBalance = (Number) parcel.readSerializable();
        this.creditLimitUsage = (Number) parcel.readSerializable();
        this.creditLimitInterestRate = (Number) parcel.readSerializable();
        this.creditLimitExpiryDate = parcel.readString();
        this.accruedInterest = (Number) parcel.readSerializable();
        // readList appends into the list it is given, so a fresh empty list is made first; the
        // DebitCardItem class loader lets the parcel instantiate the card objects.
        this.debitCardsItems = new ArrayList<>();
        parcel.readList(this.debitCardsItems, DebitCardItem.class.getClassLoader());
        this.accountHolderNames = parcel.readString();
        this.startDate = parcel.readString();
        this.minimumRequiredBalance = (Number) parcel.readSerializable();
        this.accountHolderAddressLine1 = parcel.readString();
        this.accountHolderAddressLine2 = parcel.readString();
        this.accountHolderStreetName = parcel.readString();
        this.town = parcel.readString();
        this.postCode = parcel.readString();
        this.countrySubdivision = parcel.readString();
        this.creditAccount = parcel.readByte() != 0;
        this.debitAccount = parcel.readByte() != 0;
        final int tmpAccountHolderCountry = parcel.readInt();
        // The int is an index into CountryCode.values(), e.g. 2 yields the third constant, so
        // writer and reader must share the same CountryCode order; -1 maps back to null.
        this.accountHolderCountry = tmpAccountHolderCountry == -1 ? null : CountryCode.values()[tmpAccountHolderCountry];
    }

    /**
     * Writes the Product part through super and then each field in the order the parcel
     * constructor reads them; flags are only passed on to super.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toPlainString avoids exponent notation, so an amount such as 1E+3 is written as "1000"
        // and parses back with new BigDecimal; a null amount is written as a null string.
        dest.writeString(this.bookedBalance == null ? null : this.bookedBalance.toPlainString());
        dest.writeString(this.availableBalance == null ? null : this.availableBalance.toPlainString());
        dest.writeString(this.creditLimit == null ? null : this.creditLimit.toPlainString());
        dest.writeString(this.iban);
        dest.writeString(this.bban);
        dest.writeString(this.currency);
        dest.writeByte((byte) (urgentTransferAllowed ? 1 : 0));
        dest.writeString(this.bic);
        dest.writeString(this.bankBranchCode);
        dest.writeSerializable(this.accountInterestRate);
        dest.writeSerializable(this.valueDateBalance);
        dest.writeSerializable(this.creditLimitUsage);
        dest.writeSerializable(this.creditLimitInterestRate);
        dest.writeString(this.creditLimitExpiryDate);
        dest.writeSerializable(this.accruedInterest);
        // writeList writes each card as a generic value together with its type information, which
        // is why the reader uses readList with a class loader.
        dest.writeList(this.debitCardsItems);
        dest.writeString(this.accountHolderNames);
        dest.writeString(this.startDate);
        dest.writeSerializable(this.minimumRequiredBalance);
        dest.writeString(this.accountHolderAddressLine1);
        dest.writeString(this.accountHolderAddressLine2);
        dest.writeString(this.accountHolderStreetName);
        dest.writeString(this.town);
        dest.writeString(this.postCode);
        dest.writeString(this.countrySubdivision);
        dest.writeByte((byte) (this.creditAccount ? 1 : 0));
        dest.writeByte((byte) (this.debitAccount ? 1 : 0));
        // null becomes -1 because ordinals start at 0 and are never negative.
        dest.writeInt(this.accountHolderCountry == null ? -1 : this.accountHolderCountry.ordinal());
    }

    /**
     * Matches only an object that passes the instanceof check and super.equals and whose fields
     * here all match; amounts use BigDecimal.equals, so 1.0 and 1.00 differ because their scales
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrentAccounts)) return false;
        if (!super.equals(o)) return false;
        CurrentAccounts that = (CurrentAccounts) o;
        // The primitive booleans and the enum are compared with ==, all other fields with
        // Objects.equals, which treats two nulls as equal.
        return urgentTransferAllowed == that.urgentTransferAllowed && creditAccount == that.creditAccount && debitAccount == that.debitAccount && Objects.equals(bookedBalance, that.bookedBalance) && Objects.equals(availableBalance, that.availableBalance) && Objects.equals(creditLimit, that.creditLimit) && Objects.equals(iban, that.iban) && Objects.equals(bban, that.bban) && Objects.equals(currency, that.currency) && Objects.equals(bic, that.bic) && Objects.equals(bankBranchCode, that.bankBranchCode) && Objects.equals(accountInterestRate, that.accountInterestRate) && Objects.equals(valueDateBalance, that.valueDateBalance) && Objects.equals(creditLimitUsage, that.creditLimitUsage) && Objects.equals(creditLimitInterestRate, that.creditLimitInterestRate) && Objects.equals(creditLimitExpiryDate, that.creditLimitExpiryDate) && Objects.equals(accruedInterest, that.accruedInterest) && Objects.equals(debitCardsItems, that.debitCardsItems) && Objects.equals(accountHolderNames, that.accountHolderNames) && Objects.equals(startDate, that.startDate) && Objects.equals(minimumRequiredBalance, that.minimumRequiredBalance) && Objects.equals(accountHolderAddressLine1, that.accountHolderAddressLine1) && Objects.equals(accountHolderAddressLine2, that.accountHolderAddressLine2) && Objects.equals(accountHolderStreetName, that.accountHolderStreetName) && Objects.equals(town, that.town) && Objects.equals(postCode, that.postCode) && Objects.equals(countrySubdivision, that.countrySubdivision) && accountHolderCountry == that.accountHolderCountry;
    }

    /**
     * Hashes the same fields that equals compares, plus the Product hash, so equal accounts get
     * equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), bookedBalance, availableBalance, creditLimit, iban, bban, currency, urgentTransferAllowed, bic, bankBranchCode, accountInterestRate, valueDateBalance, creditLimitUsage, creditLimitInterestRate, creditLimitExpiryDate, accruedInterest, debitCardsItems, accountHolderNames, startDate, minimumRequiredBalance, accountHolderAddressLine1, accountHolderAddressLine2, accountHolderStreetName, town, postCode, countrySubdivision, creditAccount, debitAccount, accountHolderCountry);
    }

    public BigDecimal getBookedBalance() {
        return bookedBalance;
    }

    public void setBookedBalance(BigDecimal bookedBalance) {
        this.bookedBalance = bookedBalance;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getIBAN() {
        return iban;
    }

    public void setIBAN(String IBAN) {
        this.iban = IBAN;
    }

    public String getBBAN() {
        return bban;
    }

    public void setBBAN(String BBAN) {
        this.bban = BBAN;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public String getBIC() {
        return bic;
    }

    public void setBIC(String BIC) {
        this.bic = BIC;
    }

    public String getBankBranchCode() {
        return bankBranchCode;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    public void setAccountInterestRate(Number accountInterestRate) {
        this.accountInterestRate = accountInterestRate;
    }

    public Number getValueDateBalance() {
        return valueDateBalance;
    }

    public void setValueDateBalance(Number valueDateBalance) {
        this.valueDateBalance = valueDateBalance;
    }

    public Number getCreditLimitUsage() {
        return creditLimitUsage;
    }

    public void setCreditLimitUsage(Number creditLimitUsage) {
        this.creditLimitUsage = creditLimitUsage;
    }

    public Number getCreditLimitInterestRate() {
        return creditLimitInterestRate;
    }

    public void setCreditLimitInterestRate(Number creditLimitInterestRate) {
        this.creditLimitInterestRate = creditLimitInterestRate;
    }

    public String getCreditLimitExpiryDate() {
        return creditLimitExpiryDate;
    }

    public void setCreditLimitExpiryDate(String creditLimitExpiryDate) {
        this.creditLimitExpiryDate = creditLimitExpiryDate;
    }

    public Number getAccruedInterest() {
        return accruedInterest;
    }

    public void setAccruedInterest(Number accruedInterest) {
        this.accruedInterest = accruedInterest;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this account
     * and its equals and hashCode results.
     */
    public List<DebitCardItem> getDebitCards() {
        return debitCardsItems;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default list.
     */
    public void setDebitCards(List<DebitCardItem> debitCards) {
        this.debitCardsItems = debitCards;
    }

    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    public void setAccountHolderNames(String accountHolderNames) {
        this.accountHolderNames = accountHolderNames;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Number getMinimumRequiredBalance() {
        return minimumRequiredBalance;
    }

    public void setMinimumRequiredBalance(Number minimumRequiredBalance) {
        this.minimumRequiredBalance = minimumRequiredBalance;
    }

    public String getAccountHolderAddressLine1() {
        return accountHolderAddressLine1;
    }

    public void setAccountHolderAddressLine1(String accountHolderAddressLine1) {
        this.accountHolderAddressLine1 = accountHolderAddressLine1;
    }

    public String getAccountHolderAddressLine2() {
        return accountHolderAddressLine2;
    }

    public void setAccountHolderAddressLine2(String accountHolderAddressLine2) {
        this.accountHolderAddressLine2 = accountHolderAddressLine2;
    }

    public String getAccountHolderStreetName() {
        return accountHolderStreetName;
    }

    public void setAccountHolderStreetName(String accountHolderStreetName) {
        this.accountHolderStreetName = accountHolderStreetName;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountrySubdivision() {
        return countrySubdivision;
    }

    public void setCountrySubdivision(String countrySubdivision) {
        this.countrySubdivision = countrySubdivision;
    }

    public boolean isCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(boolean creditAccount) {
        this.creditAccount = creditAccount;
    }

    public boolean isDebitAccount() {
        return debitAccount;
    }

    public void setDebitAccount(boolean debitAccount) {
        this.debitAccount = debitAccount;
    }

    /**
     * Returns null when no country was set or the parcel carried -1.
     */
    public CountryCode getAccountHolderCountry() {
        return accountHolderCountry;
    }

    public void setAccountHolderCountry(CountryCode accountHolderCountry) {
        this.accountHolderCountry = accountHolderCountry;
    }
}
