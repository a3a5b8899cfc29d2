package com.galdalor.android.client.accounts.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dates.DBSDateTimeFormats;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.exceptions.ParseRuntimeException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * One balance point over a period: start and end date-time strings, a valuePtc string and a
 * BalanceValue.
 */
public class BalanceHistoryItem extends Additions {

    @Expose
    @DateTimeField
    @SerializedName("dateFrom")
    private String dateFrom;

    @Expose
    @DateTimeField
    @SerializedName("dateTo")
    private String dateTo;

    @Expose
    @SerializedName("valuePtc")
    private String valuePtc;

    /**
     * The JSON key is "value", while the field and its accessors use the name balanceValue.
     */
    @Expose
    @SerializedName("value")
    private BalanceValue balanceValue;

    public BalanceHistoryItem() {
    }

    public BalanceHistoryItem(String dateFrom, String dateTo, String valuePtc,
            BalanceValue balanceValue) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.valuePtc = valuePtc;
        this.balanceValue = balanceValue;
    }

    /**
     * @deprecated use {@link #getParsedDateFrom()}
     */
    @Deprecated
    public String getDateFrom() {
        return dateFrom;
    }

    /**
     * @deprecated use {@link #getParsedDateTo()}
     */
    @Deprecated
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Attempts to parse the {@link BalanceHistoryItem#getDateFrom()} output string as {@link Date}, using the
     * {@link DBSDateTimeFormats#newIsoLocalDateTimeInstance()} format.
     *
     * @return the {@link Date} representation of  {@link BalanceHistoryItem#getDateFrom()}, or <code>null</code> if the
     * date string property from the object is <code>null</code>.
     * @throws ParseRuntimeException if the {@link BalanceHistoryItem#getDateFrom()} output string cannot be parsed
     * with that format.
     */
    @Nullable
    public Date getParsedDateFrom() {
        // A missing date yields null rather than an exception. Only a non-null string that fails
        // to parse throws.
        if (dateFrom == null) {
            return null;
        } else {
            try {
                // The string is parsed again on every call and nothing is cached, so a setter
                // change shows up on the next call.
                return DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(dateFrom);
            } catch (ParseException e) {
                // Wrapped so that callers are not forced to catch the checked ParseException. The
                // original exception is passed along.
                throw new ParseRuntimeException(e);
            }
        }
    }

    /**
     * Attempts to parse the {@link BalanceHistoryItem#getDateTo()} output string as {@link Date}, using the
     * {@link DBSDateTimeFormats#newIsoLocalDateTimeInstance()} format.
     *
     * @return the {@link Date} representation of  {@link BalanceHistoryItem#getDateTo()}, or <code>null</code> if the
     * date string property from the object is <code>null</code>.
     * @throws ParseRuntimeException if the {@link BalanceHistoryItem#getDateTo()} output string cannot be parsed
     * with that format.
     */
    @Nullable
    public Date getParsedDateTo() {
        // Follows the same null and failure rules as getParsedDateFrom.
        if (dateTo == null) {
            return null;
        } else {
            try {
                return DBSDateTimeFormats.newIsoLocalDateTimeInstance().parse(dateTo);
            } catch (ParseException e) {
                throw new ParseRuntimeException(e);
            }
        }
    }

    public String getValuePtc() {
        return valuePtc;
    }

    public BalanceValue getBalanceValue() {
        return balanceValue;
    }

    /**
     * The setters store the raw string unchecked. A malformed value surfaces only when the parsed
     * getter is called.
     */
    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setValuePtc(String valuePtc) {
        this.valuePtc = valuePtc;
    }

    public void setBalanceValue(BalanceValue balanceValue) {
        this.balanceValue = balanceValue;
    }

    @Override
    public String toString() {
        return "BalanceHistoryItem{" +
                "dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", valuePtc='" + valuePtc + '\'' +
                ", balanceValue=" + balanceValue +
                "} " + super.toString();
    }

    /**
     * Compares the raw date strings. Two different texts for the same instant therefore count as
     * different items.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BalanceHistoryItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BalanceHistoryItem that = (BalanceHistoryItem) o;
        return Objects.equals(dateFrom, that.dateFrom) && Objects
                .equals(dateTo, that.dateTo) && Objects
                .equals(valuePtc, that.valuePtc) && Objects
                .equals(balanceValue, that.balanceValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), dateFrom, dateTo, valuePtc, balanceValue);
    }

    /**
     * Superclass first, then dateFrom, dateTo, valuePtc and balanceValue. The Parcel constructor
     * reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.dateFrom);
        dest.writeString(this.dateTo);
        dest.writeString(this.valuePtc);
        // A null balanceValue is written as a null marker and read back as null.
        dest.writeParcelable(this.balanceValue, flags);
    }

    public BalanceHistoryItem(Parcel in) {
        super(in);
        this.dateFrom = in.readString();
        this.dateTo = in.readString();
        this.valuePtc = in.readString();
        this.balanceValue = in.readParcelable(BalanceValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<BalanceHistoryItem> CREATOR = new Parcelable.Creator<BalanceHistoryItem>() {
        @Override
        public BalanceHistoryItem createFromParcel(Parcel source) {
            return new BalanceHistoryItem(source);
        }

        @Override
        public BalanceHistoryItem[] newArray(int size) {
            return new BalanceHistoryItem[size];
        }
    };
}
