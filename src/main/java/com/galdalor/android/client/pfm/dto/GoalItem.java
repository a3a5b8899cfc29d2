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
 * Data Transfer Object for the goal item data.
 */
public class GoalItem extends Additions {

    /**
     * Creator used to rebuild a Goal Item from a {@link Parcel}.
     */
    public static final Parcelable.Creator<GoalItem> CREATOR = new Parcelable.Creator<GoalItem>() {
        public GoalItem createFromParcel(Parcel in) {
            return new GoalItem(in);
        }

        public GoalItem[] newArray(int size) {
            return new GoalItem[size];
        }
    };
    /**
     * The ID of the goal item. Cannot be null.
     */
    private String id;
    /**
     * The name of the goal. Cannot be null.
     */
    private String goalName;
    /**
     * The amount of the goal. Cannot be null.
     */
    private Amount goalAmount;
    /**
     * The arrangement ID.
     */
    private String arrangementId;
    /**
     * The progress towards the goal, as a percentage.
     */
    private Number progressPercentage;
    /**
     * The amount progress towards the goal.
     */
    private Amount amountProgress;
    /**
     * The amount remaining to reach the goal.
     */
    private Amount amountRemaining;
    /**
     * The formatted start date of the goal.
     */
    @DateTimeField
    private String startDate;
    /**
     * The formatted end date of the goal.
     */
    @DateTimeField
    private String endDate;
    /**
     * The initial amount of the goal.
     */
    private Amount initialAmount;

    /**
     * Create a new goal item.
     *
     * @param id         The ID of the goal item. Cannot be null.
     * @param goalName   The goal name. Cannot be null.
     * @param goalAmount The goal amount. Cannot be null.
     */
    public GoalItem(@NonNull String id, @NonNull String goalName, @NonNull Amount goalAmount) {
        // Every other field stays null until its setter is called, including arrangementId, both
        // dates and all progress amounts.
        this.id = id;
        this.goalName = goalName;
        this.goalAmount = goalAmount;
    }

    /**
     * Rebuilds a goal item from a parcel. See {@link #GoalItem(String, String, Amount)}.
     *
     * @param in the parcel to read from
     */
    public GoalItem(Parcel in) {
        // The parent's fields come first. The ten reads below must match writeToParcel order
        // exactly.
        super(in);
        id = in.readString();
        goalName = in.readString();
        goalAmount = in.readParcelable(Amount.class.getClassLoader());
        arrangementId = in.readString();
        // Number has no typed Parcel method, so it comes back as a Serializable. The cast holds
        // because only a Number is ever written. Null round-trips as null.
        progressPercentage = (Number) in.readSerializable();
        amountProgress = in.readParcelable(Amount.class.getClassLoader());
        amountRemaining = in.readParcelable(Amount.class.getClassLoader());
        // Both dates stay in their stored string form. They are parsed only when getStartDate or
        // getEndDate is called.
        startDate = in.readString();
        endDate = in.readString();
        initialAmount = in.readParcelable(Amount.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoalItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GoalItem goalItem = (GoalItem) o;
        // Start and end dates are compared as raw strings, so no ParseException can arise here.
        // Keep this list in step with hashCode.
        return !(!Objects.equals(getId(), goalItem.getId())
                || !Objects.equals(getGoalName(), goalItem.getGoalName())
                || !Objects.equals(getGoalAmount(), goalItem.getGoalAmount())
                || !Objects.equals(getArrangementId(), goalItem.getArrangementId())
                || !Objects.equals(getProgressPercentage(), goalItem.getProgressPercentage())
                || !Objects.equals(getAmountProgress(), goalItem.getAmountProgress())
                || !Objects.equals(getAmountRemaining(), goalItem.getAmountRemaining())
                || !Objects.equals(startDate, goalItem.startDate)
                || !Objects.equals(endDate, goalItem.endDate)
                || !Objects.equals(getInitialAmount(), goalItem.getInitialAmount()));
    }

    /**
     * Returns the amount progress towards the goal.
     *
     * @return The amount progress towards the goal.
     */
    public Amount getAmountProgress() {
        return amountProgress;
    }

    /**
     * Returns the amount remaining to reach the goal.
     *
     * @return The amount remaining to reach the goal.
     */
    public Amount getAmountRemaining() {
        return amountRemaining;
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
        // Parses on every call and returns a new Date each time.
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

    /**
     * Returns the ID.
     *
     * @return The ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the initial amount of the goal.
     *
     * @return The initial amount of the goal.
     */
    public Amount getInitialAmount() {
        return initialAmount;
    }

    /**
     * Returns the progress towards the goal, as a percentage.
     *
     * @return The progress towards the goal, as a percentage.
     */
    public Number getProgressPercentage() {
        return progressPercentage;
    }

    /**
     * Returns the start date of the goal.
     *
     * @return The start date of the goal.
     * @throws ParseException If the string format used to parse the date is not correct.
     */
    public Date getStartDate() throws ParseException {
        // Parses on every call and returns a new Date each time.
        return DateUtils.stringToDate(startDate);
    }

    @Override
    public int hashCode() {
        // Uses the raw date fields because their getters declare ParseException. Same fields as
        // equals.
        return Objects.hash(super.hashCode(), getId(), getGoalName(), getGoalAmount(), getArrangementId(),
                getProgressPercentage(), getAmountProgress(), getAmountRemaining(), startDate,
                endDate, getInitialAmount());
    }

    /**
     * Sets the amount progress towards the goal.
     *
     * @param amountProgress The amount progress towards the goal.
     */
    public void setAmountProgress(Amount amountProgress) {
        this.amountProgress = amountProgress;
    }

    /**
     * Sets the amount remaining to reach the goal.
     *
     * @param amountRemaining The amount remaining to reach the goal.
     */
    public void setAmountRemaining(Amount amountRemaining) {
        this.amountRemaining = amountRemaining;
    }

    /**
     * Sets the arrangement id.
     *
     * @param arrangementId The arrangement id.
     */
    public void setArrangementId(String arrangementId) {
        this.arrangementId = arrangementId;
    }

    /**
     * Sets the end date of the goal.
     *
     * @param endDate The end date of the goal.
     */
    public void setEndDate(Date endDate) {
        // Stored as the DateUtils string, which is the form used for parceling and equality.
        this.endDate = DateUtils.dateToString(endDate);
    }

    /**
     * Sets the initial amount of the goal.
     *
     * @param initialAmount The initial amount of the goal.
     */
    public void setInitialAmount(Amount initialAmount) {
        this.initialAmount = initialAmount;
    }

    /**
     * Sets the progress towards the goal, as a percentage.
     *
     * @param progressPercentage The progress towards the goal, as a percentage.
     */
    public void setProgressPercentage(Number progressPercentage) {
        // Progress and amount fields feed equals and hashCode. Changing them while the item is in
        // a hash-based collection leaves it under a stale hash.
        this.progressPercentage = progressPercentage;
    }

    /**
     * Sets the start date of the goal.
     *
     * @param startDate The start date of the goal.
     */
    public void setStartDate(Date startDate) {
        // Stored as the DateUtils string, which is the form used for parceling and equality.
        this.startDate = DateUtils.dateToString(startDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match GoalItem(Parcel) order field for field.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(goalName);
        dest.writeParcelable(goalAmount, flags);
        dest.writeString(arrangementId);
        // Written as a Serializable so that null and the concrete Number subclass both survive.
        dest.writeSerializable(progressPercentage);
        dest.writeParcelable(amountProgress, flags);
        dest.writeParcelable(amountRemaining, flags);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(initialAmount, flags);
    }
}
