package com.galdalor.android.client.transactions.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.dto.types.TransactionCheckImageAvailability;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.Objects;

/**
 * This class represents Transaction item.
 */
public class TransactionItem extends Additions {

    /**
     * Creator's CREATOR used for parcel, this is required to make sure that this class can be used as a parcelable.
     */
    public static final Parcelable.Creator<TransactionItem> CREATOR = new Parcelable.Creator<TransactionItem>() {
        // Rebuilds an item through the Parcel constructor, which must read fields in exactly the
        // order writeToParcel writes them.
        @Override
        public TransactionItem createFromParcel(Parcel parcel) {
            return new TransactionItem(parcel);
        }

        @Override
        public TransactionItem[] newArray(int size) {
            // Returns an array of nulls of the requested size; the Parcel framework fills it.
            return new TransactionItem[size];
        }
    };

    // General
    /**
     * Transaction ID.
     */
    private String id;
    /**
     * ID of arrangement on which transactions are returned.
     */
    private String arrangementId;
    /**
     * Id of Product attached to a arrangement.
     */
    private String productId;
    /**
     * Transaction reference.
     */
    private String reference;
    /**
     * Text description in bank format (this is translation or reformating of technical text from core bank's native format).
     */
    private String description;
    /**
     * Human readable name of transaction type grouping.
     */
    private String typeGroup;
    /**
     * Human readable name of transaction type.
     */
    private String type;
    /**
     * Human readable category name.
     */
    private String category;
    /**
     * Booking date i.e. date on which transaction was recorded by bank.
     */
    private String bookingDate;
    /**
     * Value date i.e. date on which transaction was executed by account owner for which only book entry was made.
     */
    private String valueDate;
    /**
     * Transaction amount and currency.
     */
    private Amount transactionAmountCurrency;
    /**
     * Whether transaction is debit or credit.
     */
    private CreditDebitIndicator creditDebitIndicator;
    /**
     * Instructed amount and currency. Instructed amount and currency for SEPA transactions.
     */
    private Amount instructedAmountCurrency;
    /**
     * Currency exchange rate.
     */
    private Number currencyExchangeRate;
    /**
     * Name of counterparty name.
     */
    private String counterPartyName;
    /**
     * Account number (e.g. IBAN) of counterparty.
     */
    private String counterPartyAccountNumber;
    /**
     * BIC of counterparty account. Counterparty BIC for SEPA transactions.
     */
    private String counterPartyBIC;
    /**
     * Counterparty country.
     */
    private String counterPartyCountry;
    /**
     * Counterparty bank name.
     */
    private String counterPartyBankName;
    /**
     * Counterparty creditor Identifier.
     */
    private String creditorId;
    /**
     * Mandate reference.
     */
    private String mandateReference;
    /**
     * SEPA mandate status specifying whether an SDD mandate is recurring, final, first, or one-off.
     */
    private String billingStatus;
    /**
     * Instructed by originator at the time of processing the transaction.
     */
    private String notes;
    /**
     * Running balance after transaction.
     */
    private Number runningBalance;
    /**
     * Checks serial number.
     */
    private long checkSerialNumber;
    /**
     * Availability of check image.
     */
    @Nullable
    protected TransactionCheckImageAvailability checkImageAvailability;
    /**
     * Location details.
     */
    @Nullable
    protected Location location;
    /**
     * Merchant details.
     */
    @Nullable
    protected Merchant merchant;

    /**
     * Leaves every reference field null and checkSerialNumber at 0.
     */
    @VisibleForTesting
    public TransactionItem() {
    }

    /**
     * Constructs a new {@link TransactionItem} instance.
     *
     * @param id       transaction ID.
     * @param typeiD   transaction type group.
     * @param typeName transaction type.
     */
    public TransactionItem(@NonNull String id, @NonNull String arrangementId, @NonNull String description, @NonNull String typeiD,
                    @NonNull String typeName, @NonNull String bookingDate, @NonNull CreditDebitIndicator creditDebitIndicator) {
        // Fields not passed here stay null, and checkSerialNumber stays 0, so getCheckSerialNumber
        // returns "0".
        this.id = id;
        this.arrangementId = arrangementId;
        this.description = description;
        // The typeiD argument is stored as the type group and returned by getTypeGroupStr;
        // typeName becomes the type.
        this.typeGroup = typeiD;
        this.type = typeName;
        this.bookingDate = bookingDate;
        this.creditDebitIndicator = creditDebitIndicator;
    }

    /**
     * Constructs a new {@link TransactionItem} instance from the given Parcel.
     *
     * @param in {@link Parcel} source to build instance from.
     */
    public TransactionItem(Parcel in) {
        // Superclass data comes first because writeToParcel calls super.writeToParcel before
        // writing its own fields. Every read below must stay in the same order and use the same
        // type as its write.
        super(in);
        this.id = in.readString();
        this.arrangementId = in.readString();
        this.productId = in.readString();
        this.reference = in.readString();
        this.description = in.readString();
        this.typeGroup = in.readString();
        this.type = in.readString();
        this.category = in.readString();
        this.bookingDate = in.readString();
        this.valueDate = in.readString();
        this.transactionAmountCurrency = in.readParcelable(Amount.class.getClassLoader());
        // A value of -1 marks a null indicator. Any other value is an ordinal, so reordering or
        // inserting CreditDebitIndicator constants changes what an existing parcel decodes to.
        int tmpCreditDebitIndicator = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException instead of giving
        // null.
        this.creditDebitIndicator = tmpCreditDebitIndicator == -1 ? null : CreditDebitIndicator.values()[tmpCreditDebitIndicator];
        this.instructedAmountCurrency = in.readParcelable(Amount.class.getClassLoader());
        // Serializable keeps the concrete Number subclass, for example a BigDecimal, and a null
        // written value reads back as null.
        this.currencyExchangeRate = (Number) in.readSerializable();
        this.counterPartyName = in.readString();
        this.counterPartyAccountNumber = in.readString();
        this.counterPartyBIC = in.readString();
        this.counterPartyCountry = in.readString();
        this.counterPartyBankName = in.readString();
        this.creditorId = in.readString();
        this.mandateReference = in.readString();
        this.billingStatus = in.readString();
        this.notes = in.readString();
        this.runningBalance = (Number) in.readSerializable();
        // Read as a primitive, so there is no null marker; an unset serial number travels as 0.
        this.checkSerialNumber = in.readLong();
        // Each nested parcelable is read with its own class loader so the Parcel can create it.
        this.checkImageAvailability = in.readParcelable(TransactionCheckImageAvailability.class.getClassLoader());
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
    }

    /**
     * Get ID of arrangement on which transactions are returned.
     *
     * @return {@link String}.
     */
    public String getArrangementId() {
        return arrangementId;
    }

    /**
     * Get SEPA Billing status.
     *
     * @return {@link String}
     */
    public String getBillingStatusStr() {
        return billingStatus;
    }

    /**
     * Get Booking date.
     *
     * @return {@link String}
     */
    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * Get Category.
     *
     * @return {@link String}
     */
    public String getCategory() {
        return category;
    }

    /**
     * Get Check image availability.
     *
     * @return {@link TransactionCheckImageAvailability}.
     */
    @Nullable
    public TransactionCheckImageAvailability getCheckImageAvailability() {
        return checkImageAvailability;
    }

    /**
     * Get Check serial number.
     *
     * @return {@link String}
     */
    public String getCheckSerialNumber() {
        // Never returns null. An unset serial number gives "0", and a value set from "000123"
        // comes back as "123".
        return String.valueOf(checkSerialNumber);
    }

    /**
     * Get Counter Party Account Number.
     *
     * @return {@link String}
     */
    public String getCounterPartyAccountNumber() {
        return counterPartyAccountNumber;
    }

    /**
     * Get Counter Party BIC.
     *
     * @return {@link String}
     */
    public String getCounterPartyBIC() {
        return counterPartyBIC;
    }

    /**
     * Get Counter Party Bank Name.
     *
     * @return {@link String}
     */
    public String getCounterPartyBankName() {
        return counterPartyBankName;
    }

    /**
     * Get Counter Party Country.
     *
     * @return {@link String}
     */
    public String getCounterPartyCountry() {
        return counterPartyCountry;
    }

    /**
     * Get Counter Party Name.
     *
     * @return {@link String}
     */
    public String getCounterPartyName() {
        return counterPartyName;
    }

    /**
     * May be null, both when never set and when -1 was read from a parcel.
     */
    public CreditDebitIndicator getCreditDebitIndicator() {
        return creditDebitIndicator;
    }

    /**
     * Get Creditor ID.
     *
     * @return {@link String}
     */
    public String getCreditorId() {
        return creditorId;
    }

    /**
     * Get Currency Exchange Rate.
     *
     * @return {@link Number}
     */
    public Number getCurrencyExchangeRate() {
        return currencyExchangeRate;
    }

    /**
     * Get Description.
     *
     * @return {@link String}
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get Transaction ID.
     *
     * @return {@link String}
     */
    public String getId() {
        return id;
    }

    /**
     * Get Instructed Amount and Currency.
     *
     * @return {@link Amount}
     */
    public Amount getInstructedAmountCurrency() {
        return instructedAmountCurrency;
    }

    /**
     * Get Location details.
     *
     * @return {@link Location}
     */
    public @Nullable
    Location getLocation() {
        return location;
    }

    /**
     * Get Mandate Reference.
     *
     * @return {@link String}
     */
    public String getMandateReference() {
        return mandateReference;
    }

    /**
     * Get Merchant details.
     *
     * @return {@link Merchant}
     */
    public @Nullable
    Merchant getMerchant() {
        return merchant;
    }

    /**
     * Get Notes.
     *
     * @return {@link String}
     */
    public String getNotes() {
        return notes;
    }

    /**
     * Get Product identification.
     *
     * @return {@link String}
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Get Transaction reference.
     *
     * @return {@link String}
     */
    public String getReference() {
        return reference;
    }

    /**
     * Get Running Balance.
     *
     * @return {@link Number}
     */
    public Number getRunningBalance() {
        return runningBalance;
    }

    /**
     * Get Transaction Amount and Currency.
     *
     * @return {@link Amount}
     */
    public Amount getTransactionAmountCurrency() {
        return transactionAmountCurrency;
    }

    /**
     * Get Type.
     *
     * @return {@link String}
     */
    public String getType() {
        return type;
    }

    /**
     * Get Group Type.
     *
     * @return {@link String}
     */
    public String getTypeGroupStr() {
        return typeGroup;
    }

    /**
     * Get Value Date.
     *
     * @return {@link String}
     */
    public String getValueDate() {
        return valueDate;
    }

    /**
     * Checks if TransactionItem is equal to object.
     *
     * @param obj obj of type Object.
     * @return boolean true if is equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TransactionItem)) return false;
        // Equality also requires the Additions data held by the superclass to match.
        if (!super.equals(obj)) return false;
        TransactionItem that = (TransactionItem) obj;
        // The serial number is a primitive and the indicator is an enum, so both are compared with
        // == rather than Objects.equals.
        return checkSerialNumber == that.checkSerialNumber
                && Objects.equals(id, that.id)
                && Objects.equals(arrangementId, that.arrangementId)
                && Objects.equals(productId, that.productId)
                && Objects.equals(reference, that.reference)
                && Objects.equals(description, that.description)
                && Objects.equals(typeGroup, that.typeGroup)
                && Objects.equals(type, that.type)
                && Objects.equals(category, that.category)
                && Objects.equals(bookingDate, that.bookingDate)
                && Objects.equals(valueDate, that.valueDate)
                && Objects.equals(transactionAmountCurrency, that.transactionAmountCurrency)
                && creditDebitIndicator == that.creditDebitIndicator
                && Objects.equals(instructedAmountCurrency, that.instructedAmountCurrency)
                && Objects.equals(currencyExchangeRate, that.currencyExchangeRate)
                && Objects.equals(counterPartyName, that.counterPartyName)
                && Objects.equals(counterPartyAccountNumber, that.counterPartyAccountNumber)
                && Objects.equals(counterPartyBIC, that.counterPartyBIC)
                && Objects.equals(counterPartyCountry, that.counterPartyCountry)
                && Objects.equals(counterPartyBankName, that.counterPartyBankName)
                && Objects.equals(creditorId, that.creditorId)
                && Objects.equals(mandateReference, that.mandateReference)
                && Objects.equals(billingStatus, that.billingStatus)
                && Objects.equals(notes, that.notes)
                && Objects.equals(runningBalance, that.runningBalance)
                && Objects.equals(checkImageAvailability, that.checkImageAvailability)
                && Objects.equals(location, that.location)
                && Objects.equals(merchant, that.merchant);
    }

    /**
     * Calculates the hash of the object.
     *
     * @return int - hash of the object
     */
    @Override
    public int hashCode() {
        // Hashes the same fields as equals, plus the superclass hash, so equal items always hash
        // alike.
        return Objects.hash(super.hashCode(),
                id,
                arrangementId,
                productId,
                reference,
                description,
                typeGroup,
                type,
                category,
                bookingDate,
                valueDate,
                transactionAmountCurrency,
                creditDebitIndicator,
                instructedAmountCurrency,
                currencyExchangeRate,
                counterPartyName,
                counterPartyAccountNumber,
                counterPartyBIC,
                counterPartyCountry,
                counterPartyBankName,
                creditorId,
                mandateReference,
                billingStatus,
                notes,
                runningBalance,
                checkSerialNumber,
                checkImageAvailability,
                location,
                merchant);
    }

    /**
     * Set Id of arrangement on which transactions are returned.
     *
     * @param arrangementId The Id of Account identification.
     */
    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    /**
     * Set SEPA Billing status.
     */
    public void setBillingStatus(String billingStatus) {
        this.billingStatus = billingStatus;
    }

    /**
     * Set Booking date.
     */
    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Set Category.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Set Checks serial number.
     */
    public void setCheckSerialNumber(String checkSerialNumber) {
        // Long.parseLong throws NumberFormatException on null, empty or non-numeric text and on
        // values outside the long range. In that case the previous value is kept.
        this.checkSerialNumber = Long.parseLong(checkSerialNumber);
    }

    /**
     * Set Counter Party Account Number.
     */
    public void setCounterPartyAccountNumber(String counterPartyAccountNumber) {
        this.counterPartyAccountNumber = counterPartyAccountNumber;
    }

    /**
     * Set Counter Party BIC.
     */
    public void setCounterPartyBIC(String counterPartyBIC) {
        this.counterPartyBIC = counterPartyBIC;
    }

    /**
     * Set Counter Party Bank Name.
     */
    public void setCounterPartyBankName(String counterPartyBankName) {
        this.counterPartyBankName = counterPartyBankName;
    }

    /**
     * Set Counter Party Country.
     */
    public void setCounterPartyCountry(String counterPartyCountry) {
        this.counterPartyCountry = counterPartyCountry;
    }

    /**
     * Set Counter Party Name.
     */
    public void setCounterPartyName(String counterPartyName) {
        this.counterPartyName = counterPartyName;
    }

    /**
     * Set Whether transaction is debit or credit.
     */
    public void setCreditDebitIndicator(CreditDebitIndicator creditDebitIndicator) {
        this.creditDebitIndicator = creditDebitIndicator;
    }

    /**
     * Set Creditor identifier.
     */
    public void setCreditorId(String creditorId) {
        this.creditorId = creditorId;
    }

    /**
     * Set Currency exchange rate.
     */
    public void setCurrencyExchangeRate(Number currencyExchangeRate) {
        this.currencyExchangeRate = currencyExchangeRate;
    }

    /**
     * Set Transaction description in bank format.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set Transaction ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Transaction instructed amount in selected currency.
     */
    public void setInstructedAmountCurrency(Amount instructedAmountCurrency) {
        this.instructedAmountCurrency = instructedAmountCurrency;
    }

    /**
     * Set Mandate reference.
     */
    public void setMandateReference(String mandateReference) {
        this.mandateReference = mandateReference;
    }

    /**
     * Set Note attached.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Set Product ID.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Transaction reference.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Running balance after transaction
     */
    public void setRunningBalance(Number runningBalance) {
        this.runningBalance = runningBalance;
    }

    /**
     * Set Transaction amount and currency.
     */
    public void setTransactionAmountCurrency(Amount transactionAmountCurrency) {
        this.transactionAmountCurrency = transactionAmountCurrency;
    }

    /**
     * Set Transaction type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Set Transaction type group.
     */
    public void setTypeGroup(@NonNull String typeGroup) {
        // The only setter marked @NonNull, matching the constructor's typeiD argument.
        this.typeGroup = typeGroup;
    }

    /**
     * Value date i.e. date on which transaction was executed by account owner for which only book entry was made.
     */
    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    /**
     * Writes parcel.
     *
     * @param dest  {@link Parcel}
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.arrangementId);
        dest.writeString(this.productId);
        dest.writeString(this.reference);
        dest.writeString(this.description);
        dest.writeString(this.typeGroup);
        dest.writeString(this.type);
        dest.writeString(this.category);
        dest.writeString(this.bookingDate);
        dest.writeString(this.valueDate);
        dest.writeParcelable(this.transactionAmountCurrency, flags);
        // A null indicator is written as -1 so the reader can tell it from ordinal 0.
        dest.writeInt(this.creditDebitIndicator == null ? -1 : this.creditDebitIndicator.ordinal());
        dest.writeParcelable(this.instructedAmountCurrency, flags);
        // Written with Java serialization because Number has no Parcel method of its own. Whatever
        // concrete type is stored must therefore be Serializable.
        dest.writeSerializable(this.currencyExchangeRate);
        dest.writeString(this.counterPartyName);
        dest.writeString(this.counterPartyAccountNumber);
        dest.writeString(this.counterPartyBIC);
        dest.writeString(this.counterPartyCountry);
        dest.writeString(this.counterPartyBankName);
        dest.writeString(this.creditorId);
        dest.writeString(this.mandateReference);
        dest.writeString(this.billingStatus);
        dest.writeString(this.notes);
        dest.writeSerializable(this.runningBalance);
        // A primitive long with no null marker; it pairs with readLong in the constructor.
        dest.writeLong(this.checkSerialNumber);
        dest.writeParcelable(this.checkImageAvailability, flags);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.merchant, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written directly here.
        return 0;
    }
}
