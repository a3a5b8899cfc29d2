/*
 * Describes when a payment runs: a frequency name, two optional Integer values, three date strings
 * and a non-working-day strategy string, all passed through a Parcel in one fixed order. The
 * nested TransferFrequency enum turns the frequency name into a constant that carries a string
 * resource for display. Its lookup never returns null, so callers can read the resource without a
 * null check. Any field added to the parcel must go at the same position in the Parcel constructor
 * and in writeToParcel.
 */
package com.galdalor.model.client.payment.domen;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.model.R;

/**
 * The schedule of a standing or future payment: frequency, day (on), every, start, end and next execution dates (yyyy-MM-dd).
 */
public class Schedule implements Parcelable {

    private String transferFrequency;
    /**
     * Boxed so an absent value stays null instead of 0; that is why these two are parcelled with
     * writeValue and readValue instead of writeInt and readInt.
     */
    private Integer on;
    private Integer every;
    private String startDate;
    private String endDate;
    private String nextExecutionDate;
    private String nonWorkingDayExecutionStrategy;

    public Schedule() {
    }

    public String getTransferFrequency() {
        return transferFrequency;
    }

    public void setTransferFrequency(String transferFrequency) {
        this.transferFrequency = transferFrequency;
    }

    public Integer getOn() {
        return on;
    }

    public void setOn(Integer on) {
        this.on = on;
    }

    public Integer getEvery() {
        return every;
    }

    public void setEvery(Integer every) {
        this.every = every;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNextExecutionDate() {
        return nextExecutionDate;
    }

    public void setNextExecutionDate(String nextExecutionDate) {
        this.nextExecutionDate = nextExecutionDate;
    }

    public String getNonWorkingDayExecutionStrategy() {
        return nonWorkingDayExecutionStrategy;
    }

    public void setNonWorkingDayExecutionStrategy(String nonWorkingDayExecutionStrategy) {
        this.nonWorkingDayExecutionStrategy = nonWorkingDayExecutionStrategy;
    }

    protected Schedule(Parcel in) {
        transferFrequency = in.readString();
        // readValue returns an Object rebuilt from the type tag written by writeValue, so a null
        // written for on comes back null and the cast is safe for an Integer or null.
        on = (Integer) in.readValue(Schedule.class.getClassLoader());
        every = (Integer) in.readValue(Schedule.class.getClassLoader());
        startDate = in.readString();
        endDate = in.readString();
        nextExecutionDate = in.readString();
        nonWorkingDayExecutionStrategy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transferFrequency);
        // writeValue writes a type tag before the value, which lets null survive the round trip;
        // writeInt could not represent null.
        dest.writeValue(on);
        dest.writeValue(every);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(nextExecutionDate);
        dest.writeString(nonWorkingDayExecutionStrategy);
    }

    @Override
    public int describeContents() {
        return 0;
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
     * The transfer frequencies the server sends in schedule.transferFrequency, with the text shown for each.
     */
    public enum TransferFrequency {
        /**
         * Each constant's name is the text matched against the server value; its argument is the
         * string resource shown to the user.
         */
        ONCE(R.string.payment_frequency_once),
        DAILY(R.string.payment_frequency_daily),
        WEEKLY(R.string.payment_frequency_weekly),
        BIWEEKLY(R.string.payment_frequency_biweekly),
        MONTHLY(R.string.payment_frequency_monthly),
        QUARTERLY(R.string.payment_frequency_quarterly),
        YEARLY(R.string.payment_frequency_yearly);

        /**
         * Android string resource id, returned unchanged by getDisplayValueStringResource for the
         * caller to resolve.
         */
        private final int displayValueStringResource;

        TransferFrequency(int displayValueStringResource) {
            this.displayValueStringResource = displayValueStringResource;
        }

        public int getDisplayValueStringResource() {
            return displayValueStringResource;
        }

        /** The frequency named by the server value (case ignored); ONCE for none or an unknown one. */
        public static TransferFrequency getTransferFrequencyByValue(String value) {
            // Linear scan over the seven constants, comparing names without regard to case, so
            // "monthly" and "MONTHLY" both give MONTHLY; equalsIgnoreCase returns false for null,
            // so a null value matches nothing.
            for (TransferFrequency frequency : values()) {
                if (frequency.name().equalsIgnoreCase(value)) {
                    return frequency;
                }
            }
            // For example, "HOURLY" matches none of the seven names and ends here.
            return ONCE;
        }
    }
}
