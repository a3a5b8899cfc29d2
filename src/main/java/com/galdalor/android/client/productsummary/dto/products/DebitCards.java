/*
 * Holds the data of one debit card product and carries it across Android Parcels, reading fields
 * back in the exact order writeToParcel writes them, after the Product part handled by super. The
 * card list is parcelled as a typed list through DebitCardItem.CREATOR, a different format from
 * the writeList and readList pair that CurrentAccounts uses for its card list. equals and hashCode
 * cover the Product state and every field here.
 */
package com.galdalor.android.client.productsummary.dto.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.common.productsummary.dto.DebitCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DebitCards extends Product {

    /**
     * Looked up by the Android framework to recreate DebitCards instances through the parcel
     * constructor.
     */
    public static final Parcelable.Creator<DebitCards> CREATOR = new Parcelable.Creator<DebitCards>() {
        @Override
        public DebitCards createFromParcel(Parcel parcel) {
            return new DebitCards(parcel);
        }

        @Override
        public DebitCards[] newArray(int size) {
            return new DebitCards[size];
        }
    };

    /**
     * number is kept as text, while cardNumber is a Number parcelled through Java serialization;
     * the two are stored and compared separately.
     */
    private String number;
    private boolean urgentTransferAllowed;
    private Number cardNumber;
    private Number accountInterestRate;
    private String accountHolderNames;
    /**
     * Empty by default; the parcel constructor replaces it with the list built from the parcel.
     */
    private List<DebitCardItem> debitCardsItems = new ArrayList<>();
    private String startDate;
    private String validThru;

    public DebitCards() {
        // do nothing
    }

    /**
     * Each read must match writeToParcel field for field, starting with the Product fields through
     * super.
     */
    public DebitCards(Parcel parcel) {
        super(parcel);
        this.number = parcel.readString();
        this.urgentTransferAllowed = parcel.readByte() != 0;
        this.cardNumber = (Number) parcel.readSerializable();
        this.accountInterestRate = (Number) parcel.readSerializable();
        this.accountHolderNames = parcel.readString();
        // createTypedArrayList builds a new list with DebitCardItem.CREATOR and returns null if a
        // null list was written, so this field can be null after unparcelling.
        this.debitCardsItems = parcel.createTypedArrayList(DebitCardItem.CREATOR);
        this.startDate = parcel.readString();
        this.validThru = parcel.readString();
    }

    /**
     * Writes the Product part first, then each field in the order the parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.number);
        dest.writeByte((byte) (this.urgentTransferAllowed ? 1 : 0));
        dest.writeSerializable(this.cardNumber);
        dest.writeSerializable(this.accountInterestRate);
        dest.writeString(this.accountHolderNames);
        // writeTypedList writes the cards without per-item class names, so the reader has to
        // supply DebitCardItem.CREATOR itself.
        dest.writeTypedList(this.debitCardsItems);
        dest.writeString(this.startDate);
        dest.writeString(this.validThru);
    }

    /**
     * Matches only when super.equals agrees and all eight fields here are equal, with
     * Objects.equals treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DebitCards)) return false;
        if (!super.equals(o)) return false;
        DebitCards that = (DebitCards) o;
        return urgentTransferAllowed == that.urgentTransferAllowed && Objects.equals(number, that.number) && Objects.equals(cardNumber, that.cardNumber) && Objects.equals(accountInterestRate, that.accountInterestRate) && Objects.equals(accountHolderNames, that.accountHolderNames) && Objects.equals(debitCardsItems, that.debitCardsItems) && Objects.equals(startDate, that.startDate) && Objects.equals(validThru, that.validThru);
    }

    /**
     * Uses the same fields as equals together with the Product hash, so equal cards get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), number, urgentTransferAllowed, cardNumber, accountInterestRate, accountHolderNames, debitCardsItems, startDate, validThru);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isUrgentTransferAllowed() {
        return urgentTransferAllowed;
    }

    public void setUrgentTransferAllowed(boolean urgentTransferAllowed) {
        this.urgentTransferAllowed = urgentTransferAllowed;
    }

    public Number getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Number cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Number getAccountInterestRate() {
        return accountInterestRate;
    }

    public void setAccountInterestRate(Number accountInterestRate) {
        this.accountInterestRate = accountInterestRate;
    }

    public String getAccountHolderNames() {
        return accountHolderNames;
    }

    public void setAccountHolderNames(String accountHolderNames) {
        this.accountHolderNames = accountHolderNames;
    }

    /**
     * Returns the live list, so edits made through it change this object's equality and hash.
     */
    public List<DebitCardItem> getDebitCards() {
        return debitCardsItems;
    }

    public void setDebitCards(List<DebitCardItem> debitCards) {
        this.debitCardsItems = debitCards;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getValidThru() {
        return validThru;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }
}
