package com.galdalor.android.client.pfm.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dto.Additions;

import java.util.Objects;

/**
 * Data Transfer Object for the period data.
 */
public class Period extends Additions {

    /**
     * Creator used to rebuild a Period from a {@link Parcel}.
     */
    public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
        public Period createFromParcel(Parcel in) {
            return new Period(in);
        }

        public Period[] newArray(int size) {
            return new Period[size];
        }
    };
    /**
     * The formatted start date of the period. Cannot be null.
     */
    private String startDate;
    /**
     * The formatted end date of the period.
     */
    private String endDate;

    /**
     * Create a new period.
     *
     * @param startDate The formatted start date of the period.
     */
    public Period(@NonNull String startDate) {
        // endDate stays null until setEndDate is called.
        this.startDate = startDate;
    }

    /**
     * Rebuilds a period from a parcel. See {@link #Period(String)}.
     *
     * @param in the parcel to read from
     */
    public Period(Parcel in) {
        // The parent's fields come first. Then start and end are read in the same order
        // writeToParcel writes them.
        super(in);
        startDate = in.readString();
        endDate = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Period)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Period period = (Period) obj;
        // Dates are compared as plain strings without parsing, so the same day written in two
        // formats counts as different. Budget and BudgetItem equality depends on this check.
        return !(!Objects.equals(getStartDate(), period.getStartDate())
                || !Objects.equals(getEndDate(), period.getEndDate()));
    }

    /**
     * Returns the end date of the period.
     *
     * @return The end date of the period.
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the start date of the period.
     *
     * @return The start date of the period.
     */
    public String getStartDate() {
        return startDate;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares.
        return Objects.hash(super.hashCode(), getStartDate(), getEndDate());
    }

    /**
     * Sets the end date of the period.
     *
     * @param endDate The formatted end date of the period.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start must precede end to match Period(Parcel).
        super.writeToParcel(dest, flags);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }
}
