package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.productsummary.dto.types.TimeUnit;
import com.galdalor.android.common.productsummary.dto.DebitCardItem;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * Product item that bundles account attributes together with card attributes.
 */

public class GeneralAccount extends Product {

    /**
     * Gson reads this from the upper-case "IBAN" JSON key, not from the field name.
     */
    @SerializedName("IBAN")
    @Nullable
    private String iban;

    /**
     * Gson reads this from the upper-case "BBAN" JSON key.
     */
    @SerializedName("BBAN")
    @Nullable
    private String bban;

    @Nullable
    private String currency;

    /**
     * A parcel round trip always gives true or false here, because the flag is stored as a single
     * byte.
     */
    @NonNull
    private Boolean urgentTransferAllowed;

    /**
     * Gson reads this from the upper-case "BIC" JSON key.
     */
    @SerializedName("BIC")
    @Nullable
    private String bic;

    @Nullable
    private String bankBranchCode;

    @Nullable
    private Number accountInterestRate;

    @Nullable
    private Number privateueDateBalance;

    @Nullable
    private Number creditLimitUsage;

    @Nullable
    private Number creditLimitInterestRate;

    @Nullable
    private String creditLimitExpiryDate;

    @Nullable
    private Number accruedInterest;

    @Nullable
    private List<DebitCardItem> debitCardsItems;

    @Nullable
    private String startDate;

    @Nullable
    private Number minimumRequiredBalance;

    @Nullable
    private String accountHolderAddressLine1;

    @Nullable
    private String accountHolderAddressLine2;

    @Nullable
    private String accountHolderStreetName;

    @Nullable
    private String town;

    @Nullable
    private String postCode;

    @Nullable
    private String countrySubDivision;

    @Nullable
    private String accountHolderNames;

    @Nullable
    private String accountHolderCountry;

    @Nullable
    private String number;

    @Nullable
    private Number cardNumber;

    @Nullable
    private String creditCardAccountNumber;

    @Nullable
    private String privateidThru;

    @Nullable
    private Number applicableInterestRate;

    @Nullable
    private Number remainingCredit;

    @Nullable
    private Number outstandingPayment;

    @Nullable
    private Number minimumPayment;

    @Nullable
    private String minimumPaymentDueDate;

    @Nullable
    private BigDecimal currentInvestmentprivateue;

    @Nullable
    private String productNumber;

    @Nullable
    private Number principalAmount;

    @Nullable
    private TimeUnit termUnit;

    @Nullable
    private Number termNumber;

    @Nullable
    private Number outstandingPrincipalAmount;

    @Nullable
    private Number monthlyInstalmentAmount;

    @Nullable
    private Number amountInArrear;

    @Nullable
    private String interestSettlementAccount;

    @Nullable
    private String maturityDate;

    @Nullable
    private Number maturityAmount;

    @Nullable
    private Boolean autoRenewalIndicator;

    @Nullable
    private TimeUnit interestPaymentFrequencyUnit;

    @Nullable
    private Number interestPaymentFrequencyNumber;

    @Nullable
    private Boolean creditAccount;

    @Nullable
    private Boolean debitAccount;

    @Nullable
    private BigDecimal bookedBalance;

    @Nullable
    private BigDecimal availableBalance;

    @Nullable
    private BigDecimal creditLimit;


    /**
     * Every field starts null, so any field the JSON lacks stays null.
     */
    public GeneralAccount() {
    }

    /**
     * constructor for Parcelable implementation
     *
     * @param in Parcel
     */
    public GeneralAccount(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, after the Product part.
        // Adding, removing or moving a field on only one side shifts every later read onto the
        // wrong value.
        super(in);
        // Balances travel as plain strings, and a null string stands for an absent value. The
        // three balances come first on both sides.
        this.bookedBalance = readBigDecimal(in);
        this.availableBalance = readBigDecimal(in);
        this.creditLimit = readBigDecimal(in);
        this.iban = in.readString();
        this.bban = in.readString();
        this.currency = in.readString();
        // Boolean fields travel as one byte. A null flag is written as 0, so it comes back as
        // false rather than null.
        this.urgentTransferAllowed = in.readByte() != 0;
        this.bic = in.readString();
        this.bankBranchCode = in.readString();
        // Numbers go through writeSerializable, so the concrete type is kept and the cast only
        // widens it back to Number. A null written here reads back as null.
        this.accountInterestRate = (Number) in.readSerializable();
        this.privateueDateBalance = (Number) in.readSerializable();
        this.creditLimitUsage = (Number) in.readSerializable();
        this.creditLimitInterestRate = (Number) in.readSerializable();
        this.creditLimitExpiryDate = in.readString();
        this.accruedInterest = (Number) in.readSerializable();
        // A list written as null comes back as null, and an empty list comes back empty. Each item
        // is rebuilt through DebitCardItem.CREATOR.
        this.debitCardsItems = in.createTypedArrayList(DebitCardItem.CREATOR);
        this.startDate = in.readString();
        this.minimumRequiredBalance = (Number) in.readSerializable();
        this.accountHolderAddressLine1 = in.readString();
        this.accountHolderAddressLine2 = in.readString();
        this.accountHolderStreetName = in.readString();
        this.town = in.readString();
        this.postCode = in.readString();
        this.countrySubDivision = in.readString();
        this.accountHolderNames = in.readString();
        this.accountHolderCountry = in.readString();
        this.number = in.readString();
        this.cardNumber = (Number) in.readSerializable();
        this.creditCardAccountNumber = in.readString();
        this.privateidThru = in.readString();
        this.applicableInterestRate = (Number) in.readSerializable();
        this.remainingCredit = (Number) in.readSerializable();
        this.outstandingPayment = (Number) in.readSerializable();
        this.minimumPayment = (Number) in.readSerializable();
        this.minimumPaymentDueDate = in.readString();
        this.currentInvestmentprivateue = readBigDecimal(in);
        this.productNumber = in.readString();
        this.principalAmount = (Number) in.readSerializable();
        // Enums travel as their ordinal, with -1 for null. Reordering or inserting TimeUnit
        // constants changes what a parcel written before the change decodes to.
        int tmpStatusUnit = in.readInt();
        this.termUnit = tmpStatusUnit == -1 ? null : TimeUnit.values()[tmpStatusUnit];
        this.termNumber = (Number) in.readSerializable();
        this.outstandingPrincipalAmount = (Number) in.readSerializable();
        this.monthlyInstalmentAmount = (Number) in.readSerializable();
        this.amountInArrear = (Number) in.readSerializable();
        this.interestSettlementAccount = in.readString();
        this.maturityDate = in.readString();
        this.maturityAmount = (Number) in.readSerializable();
        this.autoRenewalIndicator = in.readByte() != 0;
        // The variable is reused for the second enum. This read sits in the same slot where
        // writeToParcel writes interestPaymentFrequencyUnit.
        tmpStatusUnit = in.readInt();
        this.interestPaymentFrequencyUnit = tmpStatusUnit == -1 ? null : TimeUnit.values()[tmpStatusUnit];
        this.interestPaymentFrequencyNumber = (Number) in.readSerializable();
        this.creditAccount = in.readByte() != 0;
        this.debitAccount = in.readByte() != 0;
    }

    /**
     * Reads a BigDecimal written as a plain string; a null string gives null.
     */
    @Nullable
    private static BigDecimal readBigDecimal(Parcel in) {
        // A null string here means the BigDecimal was null when written, so it maps back to null
        // instead of reaching the BigDecimal constructor. For example, "1250.50" reads back as
        // 1250.50 with scale 2.
        String value = in.readString();
        return value != null ? new BigDecimal(value) : null;
    }

    /**
     * Android finds this public static field by name when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<GeneralAccount> CREATOR = new Parcelable.Creator<GeneralAccount>() {
        @Override
        public GeneralAccount createFromParcel(Parcel in) {
            return new GeneralAccount(in);
        }

        @Override
        public GeneralAccount[] newArray(int size) {
            return new GeneralAccount[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because this is an instanceof check, a subclass instance can compare equal as long as
        // every field here and in Product matches.
        if (!(o instanceof GeneralAccount)) {
            return false;
        }
        // Product's own fields must also match before the fields here are compared.
        if (!super.equals(o)) {
            return false;
        }
        GeneralAccount that = (GeneralAccount) o;
        // Numbers and BigDecimals compare with equals, so type and scale both matter. An Integer 5
        // differs from a Long 5, and a BigDecimal 2.50 differs from 2.5. urgentTransferAllowed may
        // be null on either side. Enums compare by identity.
        return !(!Objects.equals(getBookedBalance(), that.getBookedBalance())
                || !Objects.equals(getAvailableBalance(), that.getAvailableBalance())
                || !Objects.equals(getCreditLimit(), that.getCreditLimit())
                || !Objects.equals(getIban(), that.getIban())
                || !Objects.equals(getBban(), that.getBban()) || !Objects.equals(getCurrency(), that.getCurrency())
                || !Objects.equals(getUrgentTransferAllowed(), that.getUrgentTransferAllowed())
                || !Objects.equals(getBic(), that.getBic())
                || !Objects.equals(getBankBranchCode(), that.getBankBranchCode())
                || !Objects.equals(getAccountInterestRate(), that.getAccountInterestRate())
                || !Objects.equals(getPrivateueDateBalance(), that.getPrivateueDateBalance())
                || !Objects.equals(getCreditLimitUsage(), that.getCreditLimitUsage())
                || !Objects.equals(getCreditLimitInterestRate(), that.getCreditLimitInterestRate())
                || !Objects.equals(getCreditLimitExpiryDate(), that.getCreditLimitExpiryDate())
                || !Objects.equals(getAccruedInterest(), that.getAccruedInterest())
                || !Objects.equals(getDebitCardsItems(), that.getDebitCardsItems())
                || !Objects.equals(getStartDate(), that.getStartDate())
                || !Objects.equals(getMinimumRequiredBalance(), that.getMinimumRequiredBalance())
                || !Objects.equals(getAccountHolderAddressLine1(), that.getAccountHolderAddressLine1())
                || !Objects.equals(getAccountHolderAddressLine2(), that.getAccountHolderAddressLine2())
                || !Objects.equals(getAccountHolderStreetName(), that.getAccountHolderStreetName())
                || !Objects.equals(getTown(), that.getTown())
                || !Objects.equals(getPostCode(), that.getPostCode())
                || !Objects.equals(getCountrySubDivision(), that.getCountrySubDivision())
                || !Objects.equals(getAccountHolderNames(), that.getAccountHolderNames())
                || !Objects.equals(getAccountHolderCountry(), that.getAccountHolderCountry())
                || !Objects.equals(getNumber(), that.getNumber())
                || !Objects.equals(getCardNumber(), that.getCardNumber())
                || !Objects.equals(getCreditCardAccountNumber(), that.getCreditCardAccountNumber())
                || !Objects.equals(getPrivateidThru(), that.getPrivateidThru())
                || !Objects.equals(getApplicableInterestRate(), that.getApplicableInterestRate())
                || !Objects.equals(getRemainingCredit(), that.getRemainingCredit())
                || !Objects.equals(getOutstandingPayment(), that.getOutstandingPayment())
                || !Objects.equals(getMinimumPayment(), that.getMinimumPayment())
                || !Objects.equals(getMinimumPaymentDueDate(), that.getMinimumPaymentDueDate())
                || !Objects.equals(getCurrentInvestmentprivateue(), that.getCurrentInvestmentprivateue())
                || !Objects.equals(getProductNumber(), that.getProductNumber())
                || !Objects.equals(getPrincipalAmount(), that.getPrincipalAmount())
                || getTermUnit() != that.getTermUnit()
                || !Objects.equals(getTermNumber(), that.getTermNumber())
                || !Objects.equals(getOutstandingPrincipalAmount(), that.getOutstandingPrincipalAmount())
                || !Objects.equals(getMonthlyInstalmentAmount(), that.getMonthlyInstalmentAmount())
                || !Objects.equals(getAmountInArrear(), that.getAmountInArrear())
                || !Objects.equals(getInterestSettlementAccount(), that.getInterestSettlementAccount())
                || !Objects.equals(getMaturityDate(), that.getMaturityDate())
                || !Objects.equals(getMaturityAmount(), that.getMaturityAmount())
                || !Objects.equals(getAutoRenewalIndicator(), that.getAutoRenewalIndicator())
                || getInterestPaymentFrequencyUnit() != that.getInterestPaymentFrequencyUnit()
                || !Objects.equals(getInterestPaymentFrequencyNumber(), that.getInterestPaymentFrequencyNumber())
                || !Objects.equals(getCreditAccount(), that.getCreditAccount())
                || !Objects.equals(getDebitAccount(), that.getDebitAccount()));
    }

    @Override
    public int hashCode() {
        // This hashes the same fields equals compares. A field added to one must be added to the
        // other, or equal objects can hash differently.
        return Objects.hash(super.hashCode(), getBookedBalance(), getAvailableBalance(), getCreditLimit(), getIban(),
                getBban(),
                getCurrency(), getUrgentTransferAllowed(), getBic(), getBankBranchCode(), getAccountInterestRate(),
                getPrivateueDateBalance(), getCreditLimitUsage(), getCreditLimitInterestRate(), getCreditLimitExpiryDate(),
                getAccruedInterest(), getDebitCardsItems(), getStartDate(), getMinimumRequiredBalance(),
                getAccountHolderAddressLine1(), getAccountHolderAddressLine2(), getAccountHolderStreetName(), getTown(),
                getPostCode(), getCountrySubDivision(), getAccountHolderNames(), getAccountHolderCountry(), getNumber(),
                getCardNumber(), getCreditCardAccountNumber(), getPrivateidThru(), getApplicableInterestRate(),
                getRemainingCredit(), getOutstandingPayment(), getMinimumPayment(), getMinimumPaymentDueDate(),
                getCurrentInvestmentprivateue(), getProductNumber(), getPrincipalAmount(), getTermUnit(), getTermNumber(),
                getOutstandingPrincipalAmount(), getMonthlyInstalmentAmount(), getAmountInArrear(),
                getInterestSettlementAccount(), getMaturityDate(), getMaturityAmount(), getAutoRenewalIndicator(),
                getInterestPaymentFrequencyUnit(), getInterestPaymentFrequencyNumber(), getCreditAccount(),
                getDebitAccount());
    }

    /**
     * The IBAN of the account.
     *
     * @return iban
     */
    @Nullable
    public String getIban() {
        return iban;
    }

    /**
     * The domestic account identifier.
     *
     * @return bban
     */
    @Nullable
    public String getBban() {
        return bban;
    }

    /**
     * Currency of this account or investment account
     *
     * @return currency
     */
    @Nullable
    public String getCurrency() {
        return currency;
    }

    /**
     * Flag indicating if urgent account transfers are possible.
     *
     * @return urgentTransferAllowed
     */
    @NonNull
    public Boolean getUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    /**
     * BIC of account
     *
     * @return bic
     */
    @Nullable
    public String getBic() {
        return bic;
    }

    /**
     * Bank Branch Code
     *
     * @return bankBranchCode
     */
    @Nullable
    public String getBankBranchCode() {
        return bankBranchCode;
    }

    /**
     * Interest rate for this account
     *
     * @return accountInterestRate
     */
    @Nullable
    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    /**
     * The value date balance of the account.
     *
     * @return privateueDateBalance
     */
    @Nullable
    public Number getPrivateueDateBalance() {
        return privateueDateBalance;
    }

    /**
     * The current amount of the credit limit that has already been used.
     *
     * @return creditLimitUsage
     */
    @Nullable
    public Number getCreditLimitUsage() {
        return creditLimitUsage;
    }

    /**
     * Interest rate for this credit limit
     *
     * @return creditLimitInterestRate
     */
    @Nullable
    public Number getCreditLimitInterestRate() {
        return creditLimitInterestRate;
    }

    /**
     * Credit limit expiry date
     *
     * @return creditLimitExpiryDate
     */
    @Nullable
    public String getCreditLimitExpiryDate() {
        return creditLimitExpiryDate;
    }

    /**
     * Accrued interest balance
     *
     * @return accruedInterest
     */
    @Nullable
    public Number getAccruedInterest() {
        return accruedInterest;
    }

    /**
     * List of linked debit cards
     *
     * @return debitCardsItems
     */
    @Nullable
    public List<DebitCardItem> getDebitCardsItems() {
        return debitCardsItems;
    }

    /**
     * Start date of this account or investment account
     *
     * @return startDate
     */
    @Nullable
    public String getStartDate() {
        return startDate;
    }

    /**
     * Minimum amount required for the account or the investment account
     *
     * @return minimumRequiredBalance
     */
    @Nullable
    public Number getMinimumRequiredBalance() {
        return minimumRequiredBalance;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return accountHolderAddressLine1
     */
    @Nullable
    public String getAccountHolderAddressLine1() {
        return accountHolderAddressLine1;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return accountHolderAddressLine2
     */
    @Nullable
    public String getAccountHolderAddressLine2() {
        return accountHolderAddressLine2;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return accountHolderStreetName
     */
    @Nullable
    public String getAccountHolderStreetName() {
        return accountHolderStreetName;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return town
     */
    @Nullable
    public String getTown() {
        return town;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return postCode
     */
    @Nullable
    public String getPostCode() {
        return postCode;
    }

    /**
     * Address information about the holder of this account or investment account
     *
     * @return countrySubDivision
     */
    @Nullable
    public String getCountrySubDivision() {
        return countrySubDivision;
    }

    /**
     * Names of the holders of this account or investment account
     *
     * @return accountHolderNames
     */
    @Nullable
    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    /**
     * Country of the account holder.
     *
     * @return accountHolderCountry
     */
    @Nullable
    public String getAccountHolderCountry() {
        return this.accountHolderCountry;
    }

    /**
     * Account number
     *
     * @return number
     */
    @Nullable
    public String getNumber() {
        return number;
    }

    /**
     * Card number of associated credit card
     *
     * @return cardNumber
     */
    @Nullable
    public Number getCardNumber() {
        return cardNumber;
    }

    @Nullable
    public String getCreditCardAccountNumber() {
        return creditCardAccountNumber;
    }

    /**
     * @return the valid thru date of the credit card
     */
    @Nullable
    public String getPrivateidThru() {
        return privateidThru;
    }

    /**
     * Interest rate of the account that is in effect at the moment
     *
     * @return applicableInterestRate
     */
    @Nullable
    public Number getApplicableInterestRate() {
        return applicableInterestRate;
    }

    /**
     * Remaining credit line
     *
     * @return remainingCredit
     */
    @Nullable
    public Number getRemainingCredit() {
        return remainingCredit;
    }

    /**
     * payment outstanding
     *
     * @return outstandingPayment
     */
    @Nullable
    public Number getOutstandingPayment() {
        return outstandingPayment;
    }

    /**
     * minimum payment
     *
     * @return minimumPayment
     */
    @Nullable
    public Number getMinimumPayment() {
        return minimumPayment;
    }

    /**
     * minimum payment due date
     *
     * @return minimumPaymentDueDate
     */
    @Nullable
    public String getMinimumPaymentDueDate() {
        return minimumPaymentDueDate;
    }

    /**
     * Returns the current value of the investment product.
     *
     * @return {@link BigDecimal}
     */
    @Nullable
    public BigDecimal getCurrentInvestmentprivateue() {
        return currentInvestmentprivateue;
    }

    /**
     * Returns the number of the product
     *
     * @return {@link String}
     */
    @Nullable
    public String getProductNumber() {
        return productNumber;
    }

    /**
     * Returns the principal amount on the loan
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getPrincipalAmount() {
        return principalAmount;
    }

    /**
     * Returns the unit of time taken to pay the loan.
     *
     * @return {@link TimeUnit}
     */
    @Nullable
    public TimeUnit getTermUnit() {
        return termUnit;
    }

    /**
     * Returns the time length taken to pay the loan.
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getTermNumber() {
        return termNumber;
    }

    /**
     * Returns the current amount outstanding of the loan.
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getOutstandingPrincipalAmount() {
        return outstandingPrincipalAmount;
    }

    /**
     * Returns the monthly instalment amount.
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getMonthlyInstalmentAmount() {
        return monthlyInstalmentAmount;
    }

    /**
     * Returns the amount of arrears on the loan
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getAmountInArrear() {
        return amountInArrear;
    }

    /**
     * Returns the account to which interest is paid
     *
     * @return {@link String}
     */
    @Nullable
    public String getInterestSettlementAccount() {
        return interestSettlementAccount;
    }

    /**
     * Returns the date on which a loan is due to be repaid
     *
     * @return {@link String}
     */
    @Nullable
    public String getMaturityDate() {
        return maturityDate;
    }

    /**
     * Returns the amount to be paid on the loan maturity date
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getMaturityAmount() {
        return maturityAmount;
    }

    /**
     * Returns a Boolean indicating if the loan renews automatically
     *
     * @return {@link Boolean}
     */
    @Nullable
    public Boolean getAutoRenewalIndicator() {
        return autoRenewalIndicator;
    }

    /**
     * Returns the unit of time used to calculate the interest payment frequency for the loan.
     *
     * @return {@link TimeUnit}
     */
    @Nullable
    public TimeUnit getInterestPaymentFrequencyUnit() {
        return interestPaymentFrequencyUnit;
    }

    /**
     * Returns frequency to which interest is paid on the loan
     *
     * @return {@link Number}
     */
    @Nullable
    public Number getInterestPaymentFrequencyNumber() {
        return interestPaymentFrequencyNumber;
    }

    /**
     * Returns whether the account can be credited.
     *
     * @return {@link Boolean}
     */
    @Nullable
    public Boolean getCreditAccount() {
        return creditAccount;
    }

    /**
     * Returns whether the account can be debited.
     *
     * @return {@link Boolean}
     */
    @Nullable
    public Boolean getDebitAccount() {
        return debitAccount;
    }

    /**
     * The booked account balance, which includes items already posted.
     *
     * @return bookedBalance
     */
    @Nullable
    public BigDecimal getBookedBalance() {
        return this.bookedBalance;
    }

    /**
     * Returns the available amount of money of the account or investment account .
     *
     * @return {@link BigDecimal}
     */
    @Nullable
    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    /**
     * Returns the amount of credit available on the account or investment account.
     *
     * @return {@link BigDecimal}
     */
    @Nullable
    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    /**
     * This mirrors the parcel constructor, so both must keep the same order and the same encoding
     * per field.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toPlainString avoids exponent notation, so 0.00000012 is written as "0.00000012" rather
        // than "1.2E-7". The string reads back with the same scale.
        dest.writeString(bookedBalance != null ? bookedBalance.toPlainString() : null);
        dest.writeString(availableBalance != null ? availableBalance.toPlainString() : null);
        dest.writeString(creditLimit != null ? creditLimit.toPlainString() : null);
        dest.writeString(iban);
        dest.writeString(bban);
        dest.writeString(currency);
        // Boolean.TRUE.equals treats null as false, so a null flag is never dereferenced and is
        // written as 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(urgentTransferAllowed) ? 1 : 0));
        dest.writeString(bic);
        dest.writeString(bankBranchCode);

        dest.writeSerializable(accountInterestRate);
        dest.writeSerializable(privateueDateBalance);
        dest.writeSerializable(creditLimitUsage);
        dest.writeSerializable(creditLimitInterestRate);
        dest.writeString(creditLimitExpiryDate);
        dest.writeSerializable(accruedInterest);
        // Each card is written through its own writeToParcel, to be read back by
        // createTypedArrayList with DebitCardItem.CREATOR.
        dest.writeTypedList(debitCardsItems);
        dest.writeString(startDate);
        dest.writeSerializable(minimumRequiredBalance);
        dest.writeString(accountHolderAddressLine1);
        dest.writeString(accountHolderAddressLine2);
        dest.writeString(accountHolderStreetName);
        dest.writeString(town);
        dest.writeString(postCode);
        dest.writeString(countrySubDivision);
        dest.writeString(accountHolderNames);
        dest.writeString(accountHolderCountry);
        dest.writeString(number);
        dest.writeSerializable(cardNumber);
        dest.writeString(creditCardAccountNumber);
        dest.writeString(privateidThru);
        dest.writeSerializable(applicableInterestRate);
        dest.writeSerializable(remainingCredit);
        dest.writeSerializable(outstandingPayment);
        dest.writeSerializable(minimumPayment);
        dest.writeString(minimumPaymentDueDate);
        // This field uses the same plain-string form as the balances and is read back by
        // readBigDecimal at the matching slot.
        dest.writeString(currentInvestmentprivateue != null ? currentInvestmentprivateue.toPlainString() : null);
        dest.writeString(productNumber);
        dest.writeSerializable(principalAmount);
        // -1 marks a null unit and must match the reader's check. Any other value is taken as an
        // index into TimeUnit.values().
        dest.writeInt(this.termUnit == null ? -1 : termUnit.ordinal());
        dest.writeSerializable(termNumber);
        dest.writeSerializable(outstandingPrincipalAmount);
        dest.writeSerializable(monthlyInstalmentAmount);
        dest.writeSerializable(amountInArrear);
        dest.writeString(interestSettlementAccount);
        dest.writeString(maturityDate);
        dest.writeSerializable(maturityAmount);
        dest.writeByte((byte) (Boolean.TRUE.equals(autoRenewalIndicator) ? 1 : 0));
        // This uses the same -1 null marker as termUnit, although the condition is written the
        // other way round.
        dest.writeInt(interestPaymentFrequencyUnit != null ? interestPaymentFrequencyUnit.ordinal() : -1);
        dest.writeSerializable(interestPaymentFrequencyNumber);
        dest.writeByte((byte) (Boolean.TRUE.equals(creditAccount) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(debitAccount) ? 1 : 0));
    }
}
