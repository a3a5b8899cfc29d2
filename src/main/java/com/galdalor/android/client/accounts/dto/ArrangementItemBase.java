/*
 * Holds one arrangement record as Gson maps it from JSON keys, and carries it between Android
 * components as a Parcel. Most values are stored as received. Amounts and rates are Number,
 * date-times are raw strings that the getParsed methods turn into Date only when asked, and the
 * two term units are Unit. The Parcel constructor reads fields in exactly the sequence
 * writeToParcel writes them, after the Additions superclass has handled its own part in both
 * directions, so the two must be edited together. equals and hashCode compare field values,
 * including the superclass state.
 */
package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.exceptions.ParseRuntimeException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * No setters are declared, so the values come from Gson, from the two-argument constructor or from
 * a Parcel; the one mutable reference handed out is the debitCards list returned by
 * getDebitCardsList.
 */
public class ArrangementItemBase extends Additions {

    /**
     * Declared NonNull; the Parcel constructor enforces it with requireNonNull, while the
     * two-argument constructor stores its argument as given.
     */
    @Expose
    @SerializedName("externalArrangementId")
    @NonNull
    private String externalArrangementId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Typed as Number, so the concrete class comes from Gson or from the Parcel; Objects.equals on
     * two Numbers of different classes is false even for the same amount, e.g. Integer 5 versus
     * Long 5.
     */
    @Expose
    @SerializedName("bookedBalance")
    private Number bookedBalance;
    @Expose
    @SerializedName("availableBalance")
    private Number availableBalance;
    @Expose
    @SerializedName("creditLimit")
    private Number creditLimit;
    @Expose
    @SerializedName("IBAN")
    private String iban;
    @Expose
    @SerializedName("BBAN")
    private String bban;
    /**
     * The second NonNull field; it gets the same requireNonNull check as externalArrangementId
     * when read from a Parcel.
     */
    @Expose
    @SerializedName("currency")
    @NonNull
    private String currency;
    /**
     * A primitive boolean, so a key absent from the JSON leaves it false; the other boolean fields
     * behave the same way.
     */
    @Expose
    @SerializedName("externalTransferAllowed")
    private boolean externalTransferAllowed;
    @Expose
    @SerializedName("urgentTransferAllowed")
    private boolean urgentTransferAllowed;
    @Expose
    @SerializedName("accruedInterest")
    private Number accruedInterest;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("principalAmount")
    private Number principalAmount;
    @Expose
    @SerializedName("currentInvestmentValue")
    private Number currentInvestmentValue;
    @Expose
    @SerializedName("productNumber")
    private Number productNumber;
    @Expose
    @SerializedName("BIC")
    private String bic;
    @Expose
    @SerializedName("bankBranchCode")
    private String bankBranchCode;
    /**
     * Kept as the raw server string; getParsedAccountOpeningDate converts it on each call, so a
     * malformed value surfaces as an exception only when that getter runs.
     */
    @Expose
    @DateTimeField
    @SerializedName("accountOpeningDate")
    private String accountOpeningDate;
    @Expose
    @SerializedName("accountInterestRate")
    private Number accountInterestRate;
    @Expose
    @SerializedName("valueDateBalance")
    private Number valueDateBalance;
    @Expose
    @SerializedName("creditLimitUsage")
    private Number creditLimitUsage;
    @Expose
    @SerializedName("creditLimitInterestRate")
    private Number creditLimitInterestRate;
    @Expose
    @DateTimeField
    @SerializedName("creditLimitExpiryDate")
    private String creditLimitExpiryDate;
    @Expose
    @DateTimeField
    @SerializedName("startDate")
    private String startDate;
    /**
     * Crosses a Parcel as its ordinal, with -1 standing for null, so both ends must share the same
     * order of Unit constants.
     */
    @Expose
    @SerializedName("termUnit")
    private Unit termUnit;
    @Expose
    @SerializedName("termNumber")
    private Number termNumber;
    @Expose
    @SerializedName("interestPaymentFrequencyUnit")
    private Unit interestPaymentFrequencyUnit;
    @Expose
    @SerializedName("interestPaymentFrequencyNumber")
    private Number interestPaymentFrequencyNumber;
    @Expose
    @DateTimeField
    @SerializedName("maturityDate")
    private String maturityDate;
    @Expose
    @SerializedName("maturityAmount")
    private Number maturityAmount;
    @Expose
    @SerializedName("autoRenewalIndicator")
    private boolean autoRenewalIndicator;
    @Expose
    @SerializedName("interestSettlementAccount")
    private String interestSettlementAccount;
    @Expose
    @SerializedName("outstandingPrincipalAmount")
    private Number outstandingPrincipalAmount;
    @Expose
    @SerializedName("monthlyInstalmentAmount")
    private Number monthlyInstalmentAmount;
    @Expose
    @SerializedName("amountInArrear")
    private Number amountInArrear;
    @Expose
    @SerializedName("minimumRequiredBalance")
    private Number minimumRequiredBalance;
    @Expose
    @SerializedName("creditCardAccountNumber")
    private String creditCardAccountNumber;
    /**
     * Stored as a string like the other DateTimeField fields and exposed only in parsed form
     * through getParsedValidThru.
     */
    @Expose
    @DateTimeField
    @SerializedName("validThru")
    private String validThru;
    @Expose
    @SerializedName("applicableInterestRate")
    private Number applicableInterestRate;
    @Expose
    @SerializedName("remainingCredit")
    private Number remainingCredit;
    @Expose
    @SerializedName("outstandingPayment")
    private Number outstandingPayment;
    @Expose
    @SerializedName("minimumPayment")
    private Number minimumPayment;
    @Expose
    @DateTimeField
    @SerializedName("minimumPaymentDueDate")
    private String minimumPaymentDueDate;
    @Expose
    @SerializedName("totalInvestmentValue")
    private Number totalInvestmentValue;
    @Expose
    @SerializedName("accountHolderAddressLine1")
    private String accountHolderAddressLine1;
    @Expose
    @SerializedName("accountHolderAddressLine2")
    private String accountHolderAddressLine2;
    @Expose
    @SerializedName("accountHolderStreetName")
    private String accountHolderStreetName;
    @Expose
    @SerializedName("town")
    private String town;
    @Expose
    @SerializedName("postCode")
    private String postCode;
    @Expose
    @SerializedName("countrySubDivision")
    private String countrySubDivision;
    @Expose
    @SerializedName("accountHolderNames")
    private String accountHolderNames;
    @Expose
    @SerializedName("accountHolderCountry")
    private String accountHolderCountry;
    /**
     * Starts as an empty list for the two-argument constructor; on the Parcel path it is rebuilt
     * through DebitCardItem.CREATOR instead.
     */
    @Expose
    @SerializedName("debitCards")
    private List<DebitCardItem> debitCards = new ArrayList<>();
    @Expose
    @SerializedName("creditAccount")
    private boolean creditAccount;
    @Expose
    @SerializedName("debitAccount")
    private boolean debitAccount;
    /**
     * Takes part in equals and toString but is not among the values hashed by hashCode.
     */
    @Expose
    @DateTimeField
    @SerializedName("lastUpdateDate")
    private String lastUpdateDate;
    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key; it is the only
     * field marked Nullable.
     */
    @Expose
    @Nullable
    private String bankAlias;

    /**
     * @hide
     */
    public ArrangementItemBase(@NonNull String externalArrangementId, @NonNull String currency) {
        // No null check happens on this path. Every other field keeps its default (null or false),
        // and debitCards keeps its empty list.
        this.externalArrangementId = externalArrangementId;
        this.currency = currency;
    }

    /**
     * @hide
     */
    public ArrangementItemBase(Parcel in) {
        // The superclass reads its portion first, matching super.writeToParcel at the top of
        // writeToParcel; reading in any other sequence would shift every later value.
        super(in);
        // requireNonNull throws NullPointerException if the parcel carried null here, holding the
        // NonNull contract of externalArrangementId on this path.
        externalArrangementId = Objects.requireNonNull(in.readString());
        name = in.readString();
        // readSerializable returns the object that was written, or null for a null; the cast to
        // Number holds as long as this slot lines up with the matching writeSerializable call.
        bookedBalance = (Number) in.readSerializable();
        availableBalance = (Number) in.readSerializable();
        creditLimit = (Number) in.readSerializable();
        iban = in.readString();
        bban = in.readString();
        // currency sits eighth in the stream, after the two account-number strings, and is checked
        // for null like externalArrangementId.
        currency = Objects.requireNonNull(in.readString());
        // Booleans travel as ints; only 1 reads back as true, and any other value becomes false.
        externalTransferAllowed = in.readInt() == 1;
        urgentTransferAllowed = in.readInt() == 1;
        accruedInterest = (Number) in.readSerializable();
        number = in.readString();
        principalAmount = (Number) in.readSerializable();
        currentInvestmentValue = (Number) in.readSerializable();
        productNumber = (Number) in.readSerializable();
        bic = in.readString();
        bankBranchCode = in.readString();
        accountOpeningDate = in.readString();
        accountInterestRate = (Number) in.readSerializable();
        valueDateBalance = (Number) in.readSerializable();
        creditLimitUsage = (Number) in.readSerializable();
        creditLimitInterestRate = (Number) in.readSerializable();
        creditLimitExpiryDate = in.readString();
        startDate = in.readString();
        // -1 marks a null unit; any other value indexes Unit.values(). For example, a termUnit
        // written with ordinal 2 comes back as Unit.values()[2], and an index beyond the current
        // constants throws ArrayIndexOutOfBoundsException.
        int termIndex = in.readInt();
        termUnit = termIndex == -1 ? null : Unit.values()[termIndex];
        termNumber = (Number) in.readSerializable();
        // Same ordinal scheme as termUnit, read from its own int slot that follows termNumber.
        int paymentIndex = in.readInt();
        interestPaymentFrequencyUnit = paymentIndex == -1 ? null : Unit.values()[paymentIndex];
        interestPaymentFrequencyNumber = (Number) in.readSerializable();
        maturityDate = in.readString();
        maturityAmount = (Number) in.readSerializable();
        autoRenewalIndicator = in.readInt() == 1;
        interestSettlementAccount = in.readString();
        outstandingPrincipalAmount = (Number) in.readSerializable();
        monthlyInstalmentAmount = (Number) in.readSerializable();
        amountInArrear = (Number) in.readSerializable();
        minimumRequiredBalance = (Number) in.readSerializable();
        creditCardAccountNumber = in.readString();
        validThru = in.readString();
        applicableInterestRate = (Number) in.readSerializable();
        remainingCredit = (Number) in.readSerializable();
        outstandingPayment = (Number) in.readSerializable();
        minimumPayment = (Number) in.readSerializable();
        minimumPaymentDueDate = in.readString();
        totalInvestmentValue = (Number) in.readSerializable();
        // The list sits here in the stream, between totalInvestmentValue and the address lines,
        // not where the field is declared; writeToParcel writes it at the same position.
        debitCards = in.createTypedArrayList(DebitCardItem.CREATOR);
        accountHolderAddressLine1 = in.readString();
        accountHolderAddressLine2 = in.readString();
        accountHolderStreetName = in.readString();
        town = in.readString();
        postCode = in.readString();
        countrySubDivision = in.readString();
        accountHolderNames = in.readString();
        accountHolderCountry = in.readString();
        // creditAccount then debitAccount, mirroring the order of the two writeInt calls.
        creditAccount = in.readInt() == 1;
        debitAccount = in.readInt() == 1;
        lastUpdateDate = in.readString();
        // Last value in the stream, so a field appended at the end of writeToParcel must be read
        // after this line.
        bankAlias = in.readString();
    }

    /**
     * @return the "externalArrangementId".
     */
    @NonNull
    public String getExternalArrangementId() {
        return externalArrangementId;
    }

    /**
     * @return the "name".
     */
    public String getName() {
        return name;
    }

    /**
     * @return the "bookedBalance".
     */
    public Number getBookedBalance() {
        return bookedBalance;
    }

    /**
     * @return the "availableBalance".
     */
    public Number getAvailableBalance() {
        return availableBalance;
    }

    /**
     * @return the "creditLimit".
     */
    public Number getCreditLimit() {
        return creditLimit;
    }

    /**
     * @return the "IBAN".
     */
    public String getIBAN() {
        return iban;
    }

    /**
     * @return the "BBAN".
     */
    public String getBBAN() {
        return bban;
    }

    /**
     * @return the "currency".
     */
    @NonNull
    public String getCurrency() {
        return currency;
    }

    /**
     * @return the "externalTransferAllowed".
     */
    public boolean isExternalTransferAllowed() {
        return externalTransferAllowed;
    }

    /**
     * @return the "urgentTransferAllowed".
     */
    public boolean isUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    /**
     * @return the "accruedInterest".
     */
    public Number getAccruedInterest() {
        return accruedInterest;
    }

    /**
     * @return the "number".
     */
    public String getNumber() {
        return number;
    }

    /**
     * @return the "principalAmount".
     */
    public Number getPrincipalAmount() {
        return principalAmount;
    }

    /**
     * @return the "currentInvestmentValue".
     */
    public Number getCurrentInvestmentValue() {
        return currentInvestmentValue;
    }

    /**
     * @return the "productNumber".
     */
    public Number getProductNumber() {
        return productNumber;
    }

    /**
     * @return the "BIC".
     */
    public String getBIC() {
        return bic;
    }

    /**
     * @return the "bankBranchCode".
     */
    public String getBankBranchCode() {
        return bankBranchCode;
    }

    /**
     * @return the "accountOpeningDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedAccountOpeningDate() {
        try {
            // A null string stays null; otherwise it is parsed by the formatter that
            // newIsoLocalDateTimeInstance returns on this call.
            return accountOpeningDate == null ? null :
                    DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(accountOpeningDate);
        } catch (ParseException e) {
            // ParseException is checked, so it is wrapped in the unchecked ParseRuntimeException;
            // callers that must tolerate malformed server dates have to catch that type.
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "accountInterestRate".
     */
    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    /**
     * @return the "valueDateBalance".
     */
    public Number getValueDateBalance() {
        return valueDateBalance;
    }

    /**
     * @return the "creditLimitUsage".
     */
    public Number getCreditLimitUsage() {
        return creditLimitUsage;
    }

    /**
     * @return the "creditLimitInterestRate".
     */
    public Number getCreditLimitInterestRate() {
        return creditLimitInterestRate;
    }

    /**
     * @return the "creditLimitExpiryDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedCreditLimitExpiryDate() {
        try {
            // Same null-or-parse pattern as getParsedAccountOpeningDate, applied to
            // creditLimitExpiryDate.
            return creditLimitExpiryDate == null ? null :
                    DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(creditLimitExpiryDate);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "startDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedStartDate() {
        try {
            // startDate must be in the form the ISO local date-time formatter accepts, or this
            // call throws ParseRuntimeException.
            return startDate == null ? null : DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(startDate);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "termUnit".
     */
    public Unit getTermUnit() {
        return termUnit;
    }

    /**
     * @return the "termNumber".
     */
    public Number getTermNumber() {
        return termNumber;
    }

    /**
     * @return the "interestPaymentFrequencyUnit"
     */
    public Unit getInterestPaymentFrequencyUnit() {
        return interestPaymentFrequencyUnit;
    }

    /**
     * @return the "interestPaymentFrequencyNumber"
     */
    public Number getInterestPaymentFrequencyNumber() {
        return interestPaymentFrequencyNumber;
    }

    /**
     * @return the "maturityDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedMaturityDate() {
        try {
            // Parsed afresh on every call; the result is not cached, so repeated calls repeat the
            // parse.
            return maturityDate == null ? null : DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(maturityDate);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "maturityAmount".
     */
    public Number getMaturityAmount() {
        return maturityAmount;
    }

    /**
     * @return the "autoRenewalIndicator".
     */
    public boolean isAutoRenewalIndicator() {
        return autoRenewalIndicator;
    }

    /**
     * @return the "interestSettlementAccount".
     */
    public String getInterestSettlementAccount() {
        return interestSettlementAccount;
    }

    /**
     * @return the "outstandingPrincipalAmount".
     */
    public Number getOutstandingPrincipalAmount() {
        return outstandingPrincipalAmount;
    }

    /**
     * @return the "monthlyInstalmentAmount".
     */
    public Number getMonthlyInstalmentAmount() {
        return monthlyInstalmentAmount;
    }

    /**
     * @return the "amountInArrear".
     */
    public Number getAmountInArrear() {
        return amountInArrear;
    }

    /**
     * @return the "minimumRequiredBalance".
     */
    public Number getMinimumRequiredBalance() {
        return minimumRequiredBalance;
    }

    /**
     * @return the "creditCardAccountNumber".
     */
    public String getCreditCardAccountNumber() {
        return creditCardAccountNumber;
    }

    /**
     * @return the "validThru", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedValidThru() {
        try {
            // validThru goes through the same date-time formatter as the other dates, so its
            // string must carry a time part in the form that formatter expects.
            return validThru == null ? null : DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(validThru);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "applicableInterestRate".
     */
    public Number getApplicableInterestRate() {
        return applicableInterestRate;
    }

    /**
     * @return the "remainingCredit".
     */
    public Number getRemainingCredit() {
        return remainingCredit;
    }

    /**
     * @return the "outstandingPayment".
     */
    public Number getOutstandingPayment() {
        return outstandingPayment;
    }

    /**
     * @return the "minimumPayment".
     */
    public Number getMinimumPayment() {
        return minimumPayment;
    }

    /**
     * @return the "minimumPaymentDueDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedMinimumPaymentDueDate() {
        try {
            // Null maps to null here, so a missing due date yields null rather than an exception.
            return minimumPaymentDueDate == null ? null
                    : DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(minimumPaymentDueDate);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "totalInvestmentValue".
     */
    public Number getTotalInvestmentValue() {
        return totalInvestmentValue;
    }

    /**
     * @return the "accountHolderAddressLine1".
     */
    public String getAccountHolderAddressLine1() {
        return accountHolderAddressLine1;
    }

    /**
     * @return the "accountHolderAddressLine2".
     */
    public String getAccountHolderAddressLine2() {
        return accountHolderAddressLine2;
    }

    /**
     * @return the "accountHolderStreetName".
     */
    public String getAccountHolderStreetName() {
        return accountHolderStreetName;
    }

    /**
     * @return the "town"
     */
    public String getTown() {
        return town;
    }

    /**
     * @return the "postCode"
     */
    public String getPostCode() {
        return postCode;
    }

    /**
     * @return the "countrySubDivision"
     */
    public String getCountrySubDivision() {
        return countrySubDivision;
    }

    /**
     * @return the "accountHolderNames".
     */
    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    /**
     * @return the "accountHolderCountry".
     */
    public String getAccountHolderCountry() {
        return accountHolderCountry;
    }

    /**
     * @return a [List] of [DebitCardItem] objects.
     * @see DebitCardItem
     */
    public List<DebitCardItem> getDebitCardsList() {
        // Returns the field itself, not a copy, so edits made by the caller change this object's
        // equals, hashCode and Parcel output.
        return debitCards;
    }

    /**
     * @return the "creditAccount".
     */
    public boolean isCreditAccount() {
        return creditAccount;
    }

    /**
     * @return the "debitAccount".
     */
    public boolean isDebitAccount() {
        return debitAccount;
    }

    /**
     * @return the "lastUpdateDate", parsed into a [Date] object.
     * @see DBSDateTimeFormats#newIsoLocalDateTimeInstance
     */
    @Nullable
    public Date getParsedLastUpdateDate() {
        try {
            // Same conversion as the other date getters; a malformed lastUpdateDate raises
            // ParseRuntimeException.
            return lastUpdateDate == null ? null : DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(lastUpdateDate);
        } catch (ParseException e) {
            throw new ParseRuntimeException(e);
        }
    }

    /**
     * @return the "bankAlias".
     * @hide
     */
    @Nullable
    public String getBankAlias() {
        return bankAlias;
    }

    /**
     * Returns true if all the members of the provided [Object] object and the current [ArrangementItemBase] object are equal.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut before the field-by-field comparison.
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can equal a plain
        // ArrangementItemBase when every field here and in Additions matches; a null argument also
        // fails this test.
        if (!(o instanceof ArrangementItemBase)) return false;
        // The Additions part must also be equal before any field here is compared.
        if (!super.equals(o)) return false;
        ArrangementItemBase that = (ArrangementItemBase) o;
        // Primitive booleans and the two Unit enums compare with ==. All other fields use
        // Objects.equals, which treats two nulls as equal and compares debitCards element by
        // element in order. Numbers of different classes count as unequal.
        return externalTransferAllowed == that.externalTransferAllowed &&
                urgentTransferAllowed == that.urgentTransferAllowed &&
                autoRenewalIndicator == that.autoRenewalIndicator &&
                creditAccount == that.creditAccount &&
                debitAccount == that.debitAccount &&
                Objects.equals(externalArrangementId, that.externalArrangementId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(bookedBalance, that.bookedBalance) &&
                Objects.equals(availableBalance, that.availableBalance) &&
                Objects.equals(creditLimit, that.creditLimit) &&
                Objects.equals(iban, that.iban) &&
                Objects.equals(bban, that.bban) &&
                Objects.equals(currency, that.currency) &&
                Objects.equals(accruedInterest, that.accruedInterest) &&
                Objects.equals(number, that.number) &&
                Objects.equals(principalAmount, that.principalAmount) &&
                Objects.equals(currentInvestmentValue, that.currentInvestmentValue) &&
                Objects.equals(productNumber, that.productNumber) &&
                Objects.equals(bic, that.bic) &&
                Objects.equals(bankBranchCode, that.bankBranchCode) &&
                Objects.equals(accountOpeningDate, that.accountOpeningDate) &&
                Objects.equals(accountInterestRate, that.accountInterestRate) &&
                Objects.equals(valueDateBalance, that.valueDateBalance) &&
                Objects.equals(creditLimitUsage, that.creditLimitUsage) &&
                Objects.equals(creditLimitInterestRate, that.creditLimitInterestRate) &&
                Objects.equals(creditLimitExpiryDate, that.creditLimitExpiryDate) &&
                Objects.equals(startDate, that.startDate) &&
                termUnit == that.termUnit &&
                Objects.equals(termNumber, that.termNumber) &&
                interestPaymentFrequencyUnit == that.interestPaymentFrequencyUnit &&
                Objects.equals(interestPaymentFrequencyNumber, that.interestPaymentFrequencyNumber) &&
                Objects.equals(maturityDate, that.maturityDate) &&
                Objects.equals(maturityAmount, that.maturityAmount) &&
                Objects.equals(interestSettlementAccount, that.interestSettlementAccount) &&
                Objects.equals(outstandingPrincipalAmount, that.outstandingPrincipalAmount) &&
                Objects.equals(monthlyInstalmentAmount, that.monthlyInstalmentAmount) &&
                Objects.equals(amountInArrear, that.amountInArrear) &&
                Objects.equals(minimumRequiredBalance, that.minimumRequiredBalance) &&
                Objects.equals(creditCardAccountNumber, that.creditCardAccountNumber) &&
                Objects.equals(validThru, that.validThru) &&
                Objects.equals(applicableInterestRate, that.applicableInterestRate) &&
                Objects.equals(remainingCredit, that.remainingCredit) &&
                Objects.equals(outstandingPayment, that.outstandingPayment) &&
                Objects.equals(minimumPayment, that.minimumPayment) &&
                Objects.equals(minimumPaymentDueDate, that.minimumPaymentDueDate) &&
                Objects.equals(totalInvestmentValue, that.totalInvestmentValue) &&
                Objects.equals(debitCards, that.debitCards) &&
                Objects.equals(accountHolderAddressLine1, that.accountHolderAddressLine1) &&
                Objects.equals(accountHolderAddressLine2, that.accountHolderAddressLine2) &&
                Objects.equals(accountHolderStreetName, that.accountHolderStreetName) &&
                Objects.equals(town, that.town) &&
                Objects.equals(postCode, that.postCode) &&
                Objects.equals(countrySubDivision, that.countrySubDivision) &&
                Objects.equals(accountHolderNames, that.accountHolderNames) &&
                Objects.equals(accountHolderCountry, that.accountHolderCountry) &&
                Objects.equals(lastUpdateDate, that.lastUpdateDate) &&
                Objects.equals(bankAlias, that.bankAlias);
    }

    /**
     * Hashes the superclass hash plus the fields, leaving out lastUpdateDate and bankAlias.
     * Objects that are equal still agree on every hashed value, so the equals contract holds, but
     * records that differ only in those two fields share a hash.
     */
    @Override
    public int hashCode() {
        // Objects.hash builds a varargs array and boxes the booleans on every call; the order of
        // arguments affects the resulting value.
        return Objects.hash(
                super.hashCode(),
                externalArrangementId,
                name,
                bookedBalance,
                availableBalance,
                creditLimit,
                iban,
                bban,
                currency,
                externalTransferAllowed,
                urgentTransferAllowed,
                accruedInterest,
                number,
                principalAmount,
                currentInvestmentValue,
                productNumber,
                bic,
                bankBranchCode,
                accountOpeningDate,
                accountInterestRate,
                valueDateBalance,
                creditLimitUsage,
                creditLimitInterestRate,
                creditLimitExpiryDate,
                startDate,
                termUnit,
                termNumber,
                interestPaymentFrequencyUnit,
                interestPaymentFrequencyNumber,
                maturityDate,
                maturityAmount,
                autoRenewalIndicator,
                interestSettlementAccount,
                outstandingPrincipalAmount,
                monthlyInstalmentAmount,
                amountInArrear,
                minimumRequiredBalance,
                creditCardAccountNumber,
                validThru,
                applicableInterestRate,
                remainingCredit,
                outstandingPayment,
                minimumPayment,
                minimumPaymentDueDate,
                totalInvestmentValue,
                debitCards,
                accountHolderAddressLine1,
                accountHolderAddressLine2,
                accountHolderStreetName,
                town,
                postCode,
                countrySubDivision,
                accountHolderNames,
                accountHolderCountry,
                creditAccount,
                debitAccount
        );
    }

    /**
     * Lists the fields, with dates in raw string form rather than parsed, then appends the
     * superclass string after the closing brace.
     */
    @NonNull
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null', while a
        // null Number or enum prints as null without quotes.
        return "ArrangementItemBase{" +
                "externalArrangementId='" + externalArrangementId + '\'' +
                ", name='" + name + '\'' +
                ", bookedBalance=" + bookedBalance +
                ", availableBalance=" + availableBalance +
                ", creditLimit=" + creditLimit +
                ", IBAN='" + iban + '\'' +
                ", BBAN='" + bban + '\'' +
                ", currency='" + currency + '\'' +
                ", externalTransferAllowed=" + externalTransferAllowed +
                ", urgentTransferAllowed=" + urgentTransferAllowed +
                ", accruedInterest=" + accruedInterest +
                ", number='" + number + '\'' +
                ", principalAmount=" + principalAmount +
                ", currentInvestmentValue=" + currentInvestmentValue +
                ", productNumber=" + productNumber +
                ", BIC='" + bic + '\'' +
                ", bankBranchCode='" + bankBranchCode + '\'' +
                ", accountOpeningDate='" + accountOpeningDate + '\'' +
                ", accountInterestRate=" + accountInterestRate +
                ", valueDateBalance=" + valueDateBalance +
                ", creditLimitUsage=" + creditLimitUsage +
                ", creditLimitInterestRate=" + creditLimitInterestRate +
                ", creditLimitExpiryDate='" + creditLimitExpiryDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", termUnit=" + termUnit +
                ", termNumber=" + termNumber +
                ", interestPaymentFrequencyUnit=" + interestPaymentFrequencyUnit +
                ", interestPaymentFrequencyNumber=" + interestPaymentFrequencyNumber +
                ", maturityDate='" + maturityDate + '\'' +
                ", maturityAmount=" + maturityAmount +
                ", autoRenewalIndicator=" + autoRenewalIndicator +
                ", interestSettlementAccount='" + interestSettlementAccount + '\'' +
                ", outstandingPrincipalAmount=" + outstandingPrincipalAmount +
                ", monthlyInstalmentAmount=" + monthlyInstalmentAmount +
                ", amountInArrear=" + amountInArrear +
                ", minimumRequiredBalance=" + minimumRequiredBalance +
                ", creditCardAccountNumber='" + creditCardAccountNumber + '\'' +
                ", validThru='" + validThru + '\'' +
                ", applicableInterestRate=" + applicableInterestRate +
                ", remainingCredit=" + remainingCredit +
                ", outstandingPayment=" + outstandingPayment +
                ", minimumPayment=" + minimumPayment +
                ", minimumPaymentDueDate='" + minimumPaymentDueDate + '\'' +
                ", totalInvestmentValue=" + totalInvestmentValue +
                ", debitCards=" + debitCards +
                ", accountHolderAddressLine1='" + accountHolderAddressLine1 + '\'' +
                ", accountHolderAddressLine2='" + accountHolderAddressLine2 + '\'' +
                ", accountHolderStreetName='" + accountHolderStreetName + '\'' +
                ", town='" + town + '\'' +
                ", postCode='" + postCode + '\'' +
                ", countrySubDivision='" + countrySubDivision + '\'' +
                ", accountHolderNames='" + accountHolderNames + '\'' +
                ", accountHolderCountry='" + accountHolderCountry + '\'' +
                ", creditAccount=" + creditAccount +
                ", debitAccount=" + debitAccount +
                ", lastUpdateDate='" + lastUpdateDate + '\'' +
                ", bankAlias='" + getBankAlias() + '\'' +
                "} " + super.toString();
    }

    /**
     * @hide
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, so the Parcel constructor can hand the same parcel to
        // super(in) before reading these fields.
        super.writeToParcel(dest, flags);
        // A null written here makes the reading side throw NullPointerException in requireNonNull.
        dest.writeString(externalArrangementId);
        dest.writeString(name);
        // writeSerializable records the concrete class of the Number, so it comes back as that
        // same class; a null is written as a null marker.
        dest.writeSerializable(bookedBalance);
        dest.writeSerializable(availableBalance);
        dest.writeSerializable(creditLimit);
        dest.writeString(iban);
        dest.writeString(bban);
        dest.writeString(currency);
        // 1 for true and 0 for false, matching the == 1 test on the reading side.
        dest.writeInt(externalTransferAllowed ? 1 : 0);
        dest.writeInt(urgentTransferAllowed ? 1 : 0);
        dest.writeSerializable(accruedInterest);
        dest.writeString(this.number);
        dest.writeSerializable(principalAmount);
        dest.writeSerializable(currentInvestmentValue);
        dest.writeSerializable(productNumber);
        dest.writeString(bic);
        dest.writeString(bankBranchCode);
        dest.writeString(accountOpeningDate);
        dest.writeSerializable(accountInterestRate);
        dest.writeSerializable(valueDateBalance);
        dest.writeSerializable(creditLimitUsage);
        dest.writeSerializable(creditLimitInterestRate);
        dest.writeString(creditLimitExpiryDate);
        dest.writeString(startDate);
        // The ordinal is stored, with -1 standing for null, so the reader can tell a null apart
        // from the first constant at ordinal 0.
        dest.writeInt(termUnit == null ? -1 : termUnit.ordinal());
        dest.writeSerializable(termNumber);
        // Written after termNumber, the same slot the constructor reads paymentIndex from.
        dest.writeInt(interestPaymentFrequencyUnit == null ? -1 : interestPaymentFrequencyUnit.ordinal());
        dest.writeSerializable(interestPaymentFrequencyNumber);
        dest.writeString(maturityDate);
        dest.writeSerializable(maturityAmount);
        dest.writeInt(autoRenewalIndicator ? 1 : 0);
        dest.writeString(interestSettlementAccount);
        dest.writeSerializable(outstandingPrincipalAmount);
        dest.writeSerializable(monthlyInstalmentAmount);
        dest.writeSerializable(amountInArrear);
        dest.writeSerializable(minimumRequiredBalance);
        dest.writeString(creditCardAccountNumber);
        dest.writeString(validThru);
        dest.writeSerializable(applicableInterestRate);
        dest.writeSerializable(remainingCredit);
        dest.writeSerializable(outstandingPayment);
        dest.writeSerializable(minimumPayment);
        dest.writeString(minimumPaymentDueDate);
        dest.writeSerializable(totalInvestmentValue);
        // writeTypedList stores each card through its own writeToParcel, and the reader rebuilds
        // the list with DebitCardItem.CREATOR at this same position.
        dest.writeTypedList(debitCards);
        dest.writeString(accountHolderAddressLine1);
        dest.writeString(accountHolderAddressLine2);
        dest.writeString(accountHolderStreetName);
        dest.writeString(town);
        dest.writeString(postCode);
        dest.writeString(countrySubDivision);
        dest.writeString(accountHolderNames);
        dest.writeString(accountHolderCountry);
        // The two account flags stay in this order; swapping them would silently exchange their
        // values on read.
        dest.writeInt(creditAccount ? 1 : 0);
        dest.writeInt(debitAccount ? 1 : 0);
        dest.writeString(lastUpdateDate);
        // Final value; bankAlias is written even when null, so the reader always finds a slot for
        // it.
        dest.writeString(bankAlias);
    }

    /**
     * Creator required for class implementing the parcelable interface.
     * @hide
     */
    public static final Parcelable.Creator<ArrangementItemBase> CREATOR = new Parcelable.Creator<ArrangementItemBase>() {

        // Android calls this to rebuild an instance, and it delegates all reading to the Parcel
        // constructor.
        @Override
        public ArrangementItemBase createFromParcel(Parcel in) {
            return new ArrangementItemBase(in);
        }

        @Override
        public ArrangementItemBase[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery fills
            // when it reads an array of these objects.
            return new ArrangementItemBase[size];
        }
    };
}
