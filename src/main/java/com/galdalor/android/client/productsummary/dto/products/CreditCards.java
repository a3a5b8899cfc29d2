/*
 * Holds the data of one credit card product on top of the state its Product superclass keeps:
 * three monetary amounts as BigDecimal, strings for identifiers, currency, dates and holder names,
 * a transfer flag, and nine values typed only as Number. Every field can be replaced through a
 * plain setter, and each starts as null or false. The Parcel constructor and writeToParcel share a
 * strict layout: superclass state first, then the nineteen fields, each encoded according to its
 * type, so both sides must keep the same order. equals and hashCode cover the superclass state and
 * all nineteen fields.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Objects;

public class CreditCards extends Product {

    /**
     * The Parcelable creator; createFromParcel runs the Parcel constructor, and newArray returns
     * an array of nulls.
     */
    public static final Creator<CreditCards> CREATOR = new Creator<CreditCards>() {
        @Override
        public CreditCards createFromParcel(Parcel in) {
            return new CreditCards(in);
        }

        @Override
        public CreditCards[] newArray(int size) {
            return new CreditCards[size];
        }
    };

    /**
     * BigDecimal equality counts scale, so 10.0 and 10.00 differ here and in equals, even though
     * compareTo treats them as the same amount.
     */
    private BigDecimal bookedBalance;

    private BigDecimal availableBalance;

    private BigDecimal creditLimit;

    private String number;

    private String currency;

    private boolean urgentTransferAllowed;

    /**
     * The Number fields are parceled with Java serialization, which keeps the concrete subclass,
     * and equality depends on it: an Integer 5 and a Long 5 are not equal, so two cards holding
     * the same card number in different Number types compare unequal.
     */
    private Number cardNumber;

    private String creditCardAccountNumber;

    private String validThru;

    private Number applicableInterestRate;

    private Number remainingCredit;

    private Number outstandingPayment;

    private Number minimumPayment;

    private String minimumPaymentDueDate;

    private Number accountInterestRate;

    private String accountHolderNames;

    private Number creditLimitUsage;

    private Number creditLimitInterestRate;

    private Number accruedInterest;

    /**
     * Leaves bookedBalance, availableBalance and creditLimit null.
     */
    public CreditCards() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in that order: superclass state first, then the
     * amounts, strings, flag byte and serialized numbers interleaved as below. A new field has to
     * be inserted at the same position on both sides.
     */
    public CreditCards(Parcel in) {
        super(in);
        // These three are read as strings and parsed; a null string marks a missing amount.
        final String tmpBookedBalance = in.readString();
        // The parsed value takes the scale of the string, e.g. 2.5E+2 is written as "250" and
        // comes back with scale 0 rather than -1, so it fails equals against the value that was
        // written.
        this.bookedBalance = tmpBookedBalance == null ? null : new BigDecimal(tmpBookedBalance);
        final String tmpAvailableBalance = in.readString();
        this.availableBalance = tmpAvailableBalance == null ? null : new BigDecimal(tmpAvailableBalance);
        final String tmpCreditLimit = in.readString();
        this.creditLimit = tmpCreditLimit == null ? null : new BigDecimal(tmpCreditLimit);
        this.number = in.readString();
        this.currency = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.urgentTransferAllowed = in.readByte() != 0;
        // The cast succeeds for whatever Number subclass was serialized, and a null written by
        // writeSerializable reads back as null.
        this.cardNumber = (Number) in.readSerializable();
        this.creditCardAccountNumber = in.readString();
        this.validThru = in.readString();
        this.applicableInterestRate = (Number) in.readSerializable();
        this.remainingCredit = (Number) in.readSerializable();
        this.outstandingPayment = (Number) in.readSerializable();
        this.minimumPayment = (Number) in.readSerializable();
        this.minimumPaymentDueDate = in.readString();
        this.accountInterestRate = (Number) in.readSerializable();
        this.accountHolderNames = in.readString();
        this.creditLimitUsage = (Number) in.readSerializable();
        this.creditLimitInterestRate = (Number) in.readSerializable();
        this.accruedInterest = (Number) in.readSerializable();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreditCards)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CreditCards that = (CreditCards) o;
        // Compares the primitive flag first, then each reference field with Objects.equals, so two
        // nulls match and a null never matches a value; the scale and Number subclass rules above
        // apply here.
        return urgentTransferAllowed == that.urgentTransferAllowed
            && Objects.equals(bookedBalance, that.bookedBalance)
            && Objects.equals(availableBalance, that.availableBalance)
            && Objects.equals(creditLimit, that.creditLimit)
            && Objects.equals(number, that.number)
            && Objects.equals(currency, that.currency)
            && Objects.equals(cardNumber, that.cardNumber)
            && Objects.equals(creditCardAccountNumber, that.creditCardAccountNumber)
            && Objects.equals(validThru, that.validThru)
            && Objects.equals(applicableInterestRate, that.applicableInterestRate)
            && Objects.equals(remainingCredit, that.remainingCredit)
            && Objects.equals(outstandingPayment, that.outstandingPayment)
            && Objects.equals(minimumPayment, that.minimumPayment)
            && Objects.equals(minimumPaymentDueDate, that.minimumPaymentDueDate)
            && Objects.equals(accountInterestRate, that.accountInterestRate)
            && Objects.equals(accountHolderNames, that.accountHolderNames)
            && Objects.equals(creditLimitUsage, that.creditLimitUsage)
            && Objects.equals(creditLimitInterestRate, that.creditLimitInterestRate)
            && Objects.equals(accruedInterest, that.accruedInterest);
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

    public Number getApplicableInterestRate() {
        return applicableInterestRate;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public BigDecimal getBookedBalance() {
        return bookedBalance;
    }

    public Number getCardNumber() {
        return cardNumber;
    }

    public String getCreditCardAccountNumber() {
        return creditCardAccountNumber;
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public Number getCreditLimitInterestRate() {
        return creditLimitInterestRate;
    }

    public Number getCreditLimitUsage() {
        return creditLimitUsage;
    }

    public String getCurrency() {
        return currency;
    }

    public Number getMinimumPayment() {
        return minimumPayment;
    }

    public String getMinimumPaymentDueDate() {
        return minimumPaymentDueDate;
    }

    public String getNumber() {
        return number;
    }

    public Number getOutstandingPayment() {
        return outstandingPayment;
    }

    public Number getRemainingCredit() {
        return remainingCredit;
    }

    public String getValidThru() {
        return validThru;
    }

    @Override
    public int hashCode() {
        // Hashes the same values equals compares, including super.hashCode, so equal cards get
        // equal hashes; the boolean is boxed to a Boolean by the varargs call.
        return Objects
            .hash(super.hashCode(), bookedBalance, availableBalance, creditLimit, number, currency,
                urgentTransferAllowed, cardNumber, creditCardAccountNumber, validThru,
                applicableInterestRate, remainingCredit, outstandingPayment, minimumPayment,
                minimumPaymentDueDate, accountInterestRate, accountHolderNames, creditLimitUsage,
                creditLimitInterestRate, accruedInterest);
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

    public void setApplicableInterestRate(Number applicableInterestRate) {
        this.applicableInterestRate = applicableInterestRate;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBookedBalance(BigDecimal bookedBalance) {
        this.bookedBalance = bookedBalance;
    }

    public void setCardNumber(Number cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreditCardAccountNumber(String creditCardAccountNumber) {
        this.creditCardAccountNumber = creditCardAccountNumber;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCreditLimitInterestRate(Number creditLimitInterestRate) {
        this.creditLimitInterestRate = creditLimitInterestRate;
    }

    public void setCreditLimitUsage(Number creditLimitUsage) {
        this.creditLimitUsage = creditLimitUsage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMinimumPayment(Number minimumPayment) {
        this.minimumPayment = minimumPayment;
    }

    public void setMinimumPaymentDueDate(String minimumPaymentDueDate) {
        this.minimumPaymentDueDate = minimumPaymentDueDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOutstandingPayment(Number outstandingPayment) {
        this.outstandingPayment = outstandingPayment;
    }

    public void setRemainingCredit(Number remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }

    /**
     * Superclass state goes first, so that super(in) in the Parcel constructor consumes it before
     * the card fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // toPlainString writes the amount without an exponent; a null amount becomes a null
        // string, which the reader maps back to null.
        dest.writeString(this.bookedBalance == null ? null : this.bookedBalance.toPlainString());
        dest.writeString(this.availableBalance == null ? null : this.availableBalance.toPlainString());
        dest.writeString(this.creditLimit == null ? null : this.creditLimit.toPlainString());
        dest.writeString(this.number);
        dest.writeString(this.currency);
        // Encodes the flag as one byte, 1 for true and 0 for false, matched by the nonzero test on
        // read.
        dest.writeByte(this.urgentTransferAllowed ? (byte) 1 : (byte) 0);
        // writeSerializable stores the whole object with its runtime class, so the value read back
        // has the same Number subclass as the one written, and a null stays null.
        dest.writeSerializable(this.cardNumber);
        dest.writeString(this.creditCardAccountNumber);
        dest.writeString(this.validThru);
        dest.writeSerializable(this.applicableInterestRate);
        dest.writeSerializable(this.remainingCredit);
        dest.writeSerializable(this.outstandingPayment);
        dest.writeSerializable(this.minimumPayment);
        dest.writeString(this.minimumPaymentDueDate);
        dest.writeSerializable(this.accountInterestRate);
        dest.writeString(this.accountHolderNames);
        dest.writeSerializable(this.creditLimitUsage);
        dest.writeSerializable(this.creditLimitInterestRate);
        dest.writeSerializable(this.accruedInterest);
    }
}
