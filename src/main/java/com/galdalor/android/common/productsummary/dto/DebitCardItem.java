/*
 * Holds one debit card's details as a parcelable data object and keeps every field, the expiry
 * date included, as a nullable string. The expiry date goes in and out of the public API as a
 * Date: setExpiryDate formats it through the shared DATE_FORMAT, and getExpiryDate parses it back
 * on each call, turning a parse failure into the unchecked DateParseException. equals and hashCode
 * compare the stored strings together with the Additions state from the superclass. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them.
 */
package com.galdalor.android.common.productsummary.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dates.LimitedDateTimeFormat;
import com.galdalor.android.common.utils.dto.Additions;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class DebitCardItem extends Additions {

    // One formatter is shared by every instance and used both to format in setExpiryDate and to
    // parse in getExpiryDate, so strings written by the setter are in the form the getter expects.
    private static final LimitedDateTimeFormat DATE_FORMAT =  DBSDateTimeFormats.newIsoLocalDateInstance();
    @Nullable
    private String number;
    // Kept as text rather than as a Date. A value read from a Parcel is stored without any check,
    // so a malformed string only shows up when getExpiryDate runs.
    @DateTimeField
    @Nullable
    private String expiryDate;
    @Nullable
    private String cardId;
    @Nullable
    private String cardholderName;
    @Nullable
    private String cardType;
    @Nullable
    private String cardStatus;

    public DebitCardItem() {
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DebitCardItem)) {
            return false;
        }

        if (!super.equals(obj)) {
            return false;
        }

        DebitCardItem other = (DebitCardItem) obj;
        // The expiry date is compared as stored text, so two Date values that format to the same
        // string count as equal here.
        if (!Objects.equals(number, other.number)
                || !Objects.equals(expiryDate, other.expiryDate)
                || !Objects.equals(cardId, other.cardId)
                || !Objects.equals(cardholderName, other.cardholderName)
                || !Objects.equals(cardType, other.cardType)
                || !Objects.equals(cardStatus, other.cardStatus)) {

            return false;
        }
        return true;
    }

    @Nullable
    public String getCardId() {

        return this.cardId;
    }

    @Nullable
    public String getCardStatus() {

        return this.cardStatus;
    }

    @Nullable
    public String getCardType() {

        return this.cardType;
    }

    @Nullable
    public String getCardholderName() {

        return this.cardholderName;
    }

    @Nullable
    public Date getExpiryDate() {

        try {
            // Parses afresh on every call, so each call returns a new Date. A null value stays
            // null and never reaches the formatter.
            return expiryDate == null ? null : DATE_FORMAT.parse(expiryDate);

        } catch (ParseException e) {
            // ParseException is checked, so it is wrapped in an unchecked exception that carries
            // the offending text, and the getter keeps a plain signature.
            throw new DateParseException(e, expiryDate);
        }
    }

    @Nullable
    public String getNumber() {

        return this.number;
    }

    @Override
    public int hashCode() {

        // Hashes the same fields that equals compares, plus the superclass hash, so equal items
        // hash alike.
        return Objects.hash(super.hashCode(), number, expiryDate, cardId, cardholderName, cardType, cardStatus);
    }

    public void setCardId(@Nullable String cardId) {

        this.cardId = cardId;
    }

    public void setCardStatus(@Nullable String cardStatus) {

        this.cardStatus = cardStatus;
    }

    public void setCardType(@Nullable String cardType) {

        this.cardType = cardType;
    }

    public void setCardholderName(@Nullable String cardholderName) {

        this.cardholderName = cardholderName;
    }

    public void setExpiryDate(@Nullable Date expiryDate) {

        // Stores only what DATE_FORMAT keeps of the Date, so a later getExpiryDate returns a value
        // at the format's precision, not necessarily the same instant.
        this.expiryDate = expiryDate == null ? null : DATE_FORMAT.format(expiryDate);
    }

    public void setNumber(@Nullable String number) {

        this.number = number;
    }

    @Override
    public String toString() {

        return "DebitCardItem{" +
                "number='" + number + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", cardId='" + cardId + '\'' +
                ", cardholderName='" + cardholderName + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                "} " + super.toString();
    }

    // Reads the superclass state first and then the six strings in exactly the order writeToParcel
    // writes them. Changing one side without the other shifts every later field.
    public DebitCardItem(Parcel in) {
        super(in);
        this.number = in.readString();
        this.expiryDate = in.readString();
        this.cardId = in.readString();
        this.cardholderName = in.readString();
        this.cardType = in.readString();
        this.cardStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(number);
        dest.writeString(expiryDate);
        dest.writeString(cardId);
        dest.writeString(cardholderName);
        dest.writeString(cardType);
        dest.writeString(cardStatus);
    }

    // Lets Android rebuild items from a Parcel: createFromParcel delegates to the Parcel
    // constructor, and newArray allocates an array whose slots are all null.
    public static final Parcelable.Creator<DebitCardItem> CREATOR = new Parcelable.Creator<DebitCardItem>() {
        @Override
        public DebitCardItem createFromParcel(Parcel source) {
            return new DebitCardItem(source);
        }

        @Override
        public DebitCardItem[] newArray(int size) {
            return new DebitCardItem[size];
        }
    };

    // Thrown by getExpiryDate when the stored string cannot be parsed. The message includes that
    // string.
    public static final class DateParseException extends RuntimeException {

        public DateParseException(@NonNull ParseException cause, @Nullable String expiryDate) {
            super(String.format("Date string %s did not match the expected date format", expiryDate), cause);
        }
    }

}
