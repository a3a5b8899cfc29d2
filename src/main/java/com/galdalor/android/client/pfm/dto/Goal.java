package com.galdalor.android.client.pfm.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galdalor.android.client.pfm.utils.DateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * Data Transfer Object for the goal data.
 */
public class Goal extends Additions {

    /**
     * Creator used to rebuild a Goal from a {@link Parcel}.
     */
    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        public Goal createFromParcel(Parcel in) {
            return new Goal(in);
        }

        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };
    /**
     * The name of the goal. Cannot be null.
     */
    private String goalName;
    /**
     * The amount of the goal. Cannot be null.
     */
    private Amount goalAmount;
    /**
     * The arrangement ID. Cannot be null.
     */
    private String arrangementId;
    /**
     * The formatted end date of the goal.
     */
    @DateTimeField
    private String endDate;

    /**
     * Create a new goal.
     *
     * @param goalName      The goal name. Cannot be null.
     * @param goalAmount    The goal amount. Cannot be null.
     * @param arrangementId The arrangement ID. Cannot be null.
     */
    public Goal(@NonNull String goalName, @NonNull Amount goalAmount, @NonNull String arrangementId) {
        // endDate stays null until setEndDate is called.
        this.arrangementId = arrangementId;
        this.goalName = goalName;
        this.goalAmount = goalAmount;
    }

    /**
     * Rebuilds a goal from a parcel. See {@link #Goal(String, Amount, String)}.
     *
     * @param in the parcel to read from
     */
    public Goal(Parcel in) {
        // The parent's fields come first. The reads below must follow writeToParcel order exactly.
        super(in);
        goalName = in.readString();
        goalAmount = in.readParcelable(Amount.class.getClassLoader());
        arrangementId = in.readString();
        endDate = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Goal)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Goal goal = (Goal) obj;
        // endDate is compared as the stored string, not through getEndDate. This avoids parsing
        // and its checked ParseException.
        return !(!Objects.equals(getGoalName(), goal.getGoalName())
                || !Objects.equals(getGoalAmount(), goal.getGoalAmount())
                || !Objects.equals(getArrangementId(), goal.getArrangementId())
                || !Objects.equals(endDate, goal.endDate));
    }

    /**
     * Returns the arrangement id.
     *
     * @return The arrangement id.
     */
    public String getArrangementId() {
        return arrangementId;
    }

    /**
     * Returns the end date of the goal.
     *
     * @return The end date of the goal.
     * @throws ParseException If the string format used to parse the date is not correct.
     */
    public Date getEndDate() throws ParseException {
        // Parses the stored string on every call, so each call returns a new Date instance.
        return DateUtils.stringToDate(endDate);
    }

    /**
     * Returns the goal amount.
     *
     * @return The goal amount.
     */
    public Amount getGoalAmount() {
        return goalAmount;
    }

    /**
     * Returns the goal name.
     *
     * @return The goal name.
     */
    public String getGoalName() {
        return goalName;
    }

    @Override
    public int hashCode() {
        // Uses the raw endDate field because the getter declares ParseException. This matches the
        // fields that equals compares.
        return Objects
                .hash(super.hashCode(), getGoalName(), getGoalAmount(), getArrangementId(), endDate);
    }

    /**
     * Sets the end date of the goal.
     *
     * @param endDate The end date of the goal.
     */
    public void setEndDate(Date endDate) {
        // Stored in the DateUtils string form so that it parcels with writeString and compares as
        // text.
        this.endDate = DateUtils.dateToString(endDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match Goal(Parcel) order field for field.
        super.writeToParcel(dest, flags);
        dest.writeString(goalName);
        dest.writeParcelable(goalAmount, flags);
        dest.writeString(arrangementId);
        dest.writeString(endDate);
    }
}
