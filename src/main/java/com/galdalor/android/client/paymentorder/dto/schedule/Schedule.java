package com.galdalor.android.client.paymentorder.dto.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.paymentorder.utils.PaymentOrderDateUtils;
import com.galdalor.android.common.utils.annotations.DateTimeField;
import com.galdalor.android.common.utils.dto.Additions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

/**
 * Schedule for the payment.
 */
public class Schedule extends Additions {


    @Expose
    @SerializedName("nonWorkingDayExecutionStrategy")
    private ExecutionStrategy nonWorkingDayExecutionStrategy;

    @Expose
    @SerializedName("transferFrequency")
    private TransferFrequency transferFrequency;

    @Expose
    @SerializedName("on")
    private Integer on;

    @DateTimeField
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @DateTimeField
    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("repeat")
    private Integer repeat;

    @Expose
    @SerializedName("every")
    private Integer every;

    @DateTimeField
    @Expose
    @SerializedName("nextExecutionDate")
    private String nextExecutionDate;

    /**
     * Creates a schedule with {@code on} and {@code every} set to 0.
     */
    @Deprecated
    public Schedule() {
        // transferFrequency and startDate stay null until set. writeToParcel writes a null
        // frequency as a null string.
        every = on = 0;
    }

    /**
     * The start date is stored as a string formatted by PaymentOrderDateUtils, not as the Date.
     */
    public Schedule(@NonNull TransferFrequency transferFrequency, @NonNull Integer on, @NonNull Date startDate,
            @NonNull Integer every) {
        this.transferFrequency = transferFrequency;
        this.on = on;
        setStartDate(startDate);
        this.every = every;
    }

    /**
     * Reads in the same order writeToParcel writes. Integers come through readSerializable so that
     * null values survive the round trip. Dates stay strings and are not parsed here.
     */
    public Schedule(Parcel in) {
        super(in);
        nonWorkingDayExecutionStrategy = ExecutionStrategy.fromString(in.readString());
        transferFrequency = TransferFrequency.fromString(in.readString());
        on = (Integer) in.readSerializable();
        startDate = in.readString();
        endDate = in.readString();
        repeat = (Integer) in.readSerializable();
        every = (Integer) in.readSerializable();
        nextExecutionDate = in.readString();
    }

    /**
     * Get non-working day execution strategy.
     *
     * @return non-working day execution strategy.
     */
    @Nullable
    public ExecutionStrategy getNonWorkingDayExecutionStrategy() {
        return nonWorkingDayExecutionStrategy;
    }

    /**
     * Get transfer frequency
     *
     * @return transfer frequency
     */
    @NonNull
    public TransferFrequency getTransferFrequency() {
        return transferFrequency;
    }

    /**
     * Get payment execution day.
     *
     * @return payment execution day.
     */
    @NonNull
    public Integer getOn() {
        return on;
    }


    /**
     * Get first execution date
     *
     * @return date
     * @throws ParseException if can't parse the date
     */
    @NonNull
    public Date getStartDate() throws ParseException {
        // Parses the stored string on every call and throws ParseException if it does not match
        // the expected format.
        return PaymentOrderDateUtils.parseDate(startDate);
    }

    @NonNull
    public String getStartDateAsString() {
        return startDate;
    }

    /**
     * Get last execution date
     *
     * @return Date
     * @throws ParseException if can't parse the date
     */
    @Nullable
    public Date getEndDate() throws ParseException {
        return PaymentOrderDateUtils.parseDate(endDate);
    }

    /**
     * Get end date as string.
     *
     * @return end date.
     */
    @Nullable
    public String getEndDateAsString() {
        return endDate;
    }

    /**
     * Get repeat.
     *
     * @return repeat
     */
    @Nullable
    public Integer getRepeat() {
        return repeat;
    }

    /**
     * Get how often this payment should be executed.
     *
     * @return every
     */
    @NonNull
    public Integer getEvery() {
        return every;
    }

    @Nullable
    public Date getNextExecutionDate() throws ParseException {
        return PaymentOrderDateUtils.parseDate(nextExecutionDate);
    }

    /**
     * Get next execution date as string.
     *
     * @return next execution date.
     */
    @Nullable
    public String getNextExecutionDateAsString() {
        return nextExecutionDate;
    }

    /**
     * Set non-working day execution strategy.
     *
     * @param nonWorkingDayExecutionStrategy - non-working day execution strategy.
     */
    public void setNonWorkingDayExecutionStrategy(@Nullable ExecutionStrategy nonWorkingDayExecutionStrategy) {
        this.nonWorkingDayExecutionStrategy = nonWorkingDayExecutionStrategy;
    }

    /**
     * Set transfer frequency.
     *
     * @param transferFrequency - transfer frequency.
     */
    public void setTransferFrequency(@NonNull TransferFrequency transferFrequency) {
        this.transferFrequency = transferFrequency;
    }

    /**
     * Set payment execution day.
     *
     * @param on - payment execution day.
     */
    public void setOn(@NonNull Integer on) {
        this.on = on;
    }

    /**
     * Set first execution date
     *
     * @param date start date
     */
    public void setStartDate(@NonNull Date date) {
        // Only the formatted string is kept. Two Dates that format to the same string give equal
        // schedules, and any finer detail is lost.
        this.startDate = PaymentOrderDateUtils.formatDate(date);
    }

    /**
     * Set last execution date
     *
     * @param endDate end date.
     */
    public void setEndDate(@Nullable Date endDate) {
        // Passing null clears a previously set end date.
        if (endDate == null) {
            this.endDate = null;
        } else {
            this.endDate = PaymentOrderDateUtils.formatDate(endDate);
        }
    }

    /**
     * Set repeat.
     *
     * @param repeat - repeat
     */
    public void setRepeat(@Nullable Integer repeat) {
        this.repeat = repeat;
    }

    /**
     * Set how often this payment should be executed.
     *
     * @param every - every
     */
    public void setEvery(@NonNull Integer every) {
        this.every = every;
    }

    /**
     * Set next execution date.
     *
     * @param nextExecutionDate - next execution date.
     */
    public void setNextExecutionDate(@Nullable Date nextExecutionDate) {
        // Passing null clears a previously set next execution date.
        if (nextExecutionDate == null) {
            this.nextExecutionDate = null;
        } else {
            this.nextExecutionDate = PaymentOrderDateUtils.formatDate(nextExecutionDate);
        }
    }

    /**
     * No file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Schedule)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Schedule schedule = (Schedule) o;
        // Dates are compared as their stored strings, not as parsed Dates. Every field may be
        // null, hence Objects.equals.
        return Objects.equals(on, schedule.on) &&
                Objects.equals(repeat, schedule.repeat) &&
                Objects.equals(every, schedule.every) &&
                nonWorkingDayExecutionStrategy == schedule.nonWorkingDayExecutionStrategy &&
                transferFrequency == schedule.transferFrequency &&
                Objects.equals(startDate, schedule.startDate) &&
                Objects.equals(endDate, schedule.endDate) &&
                Objects.equals(nextExecutionDate, schedule.nextExecutionDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), nonWorkingDayExecutionStrategy, transferFrequency,
                on, startDate, endDate, repeat, every, nextExecutionDate);
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "nonWorkingDayExecutionStrategy=" + nonWorkingDayExecutionStrategy +
                ", transferFrequency=" + transferFrequency +
                ", on=" + on +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", repeat=" + repeat +
                ", every=" + every +
                ", nextExecutionDate='" + nextExecutionDate + '\'' +
                '}';
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    /**
     * Order must match the Parcel constructor: Additions data, strategy, frequency, on, start,
     * end, repeat, every, next execution date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Enums are sent by name, and a null enum is written as a null string, since calling
        // name() on null would throw.
        dest.writeString(nonWorkingDayExecutionStrategy != null ? nonWorkingDayExecutionStrategy.name() : null);
        dest.writeString(transferFrequency != null ? transferFrequency.name() : null);
        // writeSerializable is used instead of writeInt because on, repeat and every may be null.
        dest.writeSerializable(on);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeSerializable(repeat);
        dest.writeSerializable(every);
        dest.writeString(nextExecutionDate);
    }
}
