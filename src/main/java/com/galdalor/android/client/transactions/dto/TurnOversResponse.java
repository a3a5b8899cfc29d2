package com.galdalor.android.client.transactions.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdalor.android.client.transactions.dto.types.IntervalDuration;
import com.galdalor.android.common.utils.dto.Additions;
import com.galdalor.android.common.utils.dto.Amount;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * This class represents the turnOvers response
 */
public class TurnOversResponse extends Additions {

    /**
     * Creator's CREATOR used for parcel, this is required to make sure that this class can be used as a parcelable.
     */
    public static final Parcelable.Creator<TurnOversResponse> CREATOR = new Parcelable.Creator<TurnOversResponse>() {
        // Rebuilds a response through the Parcel constructor, which must mirror writeToParcel.
        @Override
        public TurnOversResponse createFromParcel(Parcel in) {
            return new TurnOversResponse(in);
        }

        @Override
        public TurnOversResponse[] newArray(int size) {
            return new TurnOversResponse[size];
        }
    };
    /**
     * List of ids of arrangements for which turnovers are given.
     */
    private String[] arrangementIds;
    /**
     * Interval used for calculating the turnovers.
     */
    private IntervalDuration intervalDuration;
    /**
     * Average of credits per interval.
     */
    private Amount avgCreditAmount;
    /**
     * Average of debits per interval.
     */
    private Amount avgDebitAmount;
    /**
     * Turn overs array.
     */
    private List<TurnOver> turnovers;
    /**
     * Forecast array.
     */
    private List<TurnOver> forecast;

    /**
     * Constructs a new empty {@link TurnOversResponse} instance.
     */
    public TurnOversResponse() {
    }

    /**
     * Constructs a new {@link TurnOversResponse} instance, from the given a Parcel.
     *
     * @param in {@link Parcel} source to build instance from.
     */
    public TurnOversResponse(Parcel in) {
        // Superclass data is read first because writeToParcel writes it first. The remaining reads
        // follow the write order exactly.
        super(in);
        // Returns null when a null array was written, so arrangementIds may be null after
        // unparcelling.
        this.arrangementIds = in.createStringArray();
        int tmpIntervalDuration = in.readInt();
        // A value of -1 means null. Any other value indexes values() by ordinal, so reordering
        // IntervalDuration constants changes how existing parcels decode.
        this.intervalDuration = tmpIntervalDuration == -1 ? null : IntervalDuration.values()[tmpIntervalDuration];
        this.avgCreditAmount = in.readParcelable(Amount.class.getClassLoader());
        this.avgDebitAmount = in.readParcelable(Amount.class.getClassLoader());
        // Both lists are read with the TurnOver creator, turnovers before forecast. A null list
        // written by writeTypedList reads back as null.
        this.turnovers = in.createTypedArrayList(TurnOver.CREATOR);
        this.forecast = in.createTypedArrayList(TurnOver.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written directly here.
        return 0;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o {@link Object}.
     * @return whether some other object is "equal to" this one
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOversResponse)) return false;
        // Equality also requires the Additions data held by the superclass to match.
        if (!super.equals(o)) return false;
        TurnOversResponse response = (TurnOversResponse) o;
        // Arrays.equals compares the id arrays element by element, since array equals would
        // compare identity. The negated OR is the same as requiring every field to match.
        return !(!Arrays.equals(arrangementIds, response.arrangementIds)
                || intervalDuration != response.intervalDuration
                || !Objects.equals(avgCreditAmount, response.avgCreditAmount)
                || !Objects.equals(avgDebitAmount, response.avgDebitAmount)
                || !Objects.equals(turnovers, response.turnovers)
                || !Objects.equals(forecast, response.forecast));
    }

    /**
     * Get List of ids of arrangements for which turnovers are given.
     *
     * @return {@link String[]}
     */
    public String[] getArrangementIds() {
        // Returns the stored array itself. Changes made by the caller alter this response and its
        // hash code.
        return arrangementIds;
    }

    /**
     * Get Average of credits per interval.
     *
     * @return {@link Amount}
     */
    public Amount getAverageCreditAmount() {
        return avgCreditAmount;
    }

    /**
     * Get Average of debits per interval.
     *
     * @return {@link Amount}
     */
    public Amount getAverageDebitAmount() {
        return avgDebitAmount;
    }

    /**
     * Get Forecast array.
     *
     * @return {@link List<TurnOver>}
     */
    public List<TurnOver> getForecast() {
        return forecast;
    }

    /**
     * Get Interval used for calculating the turnovers.
     *
     * @return {@link IntervalDuration}
     */
    public IntervalDuration getIntervalDuration() {
        return intervalDuration;
    }

    /**
     * Get Turn overs array.
     *
     * @return {@link List<TurnOver>}
     */
    public List<TurnOver> getTurnOvers() {
        return turnovers;
    }

    /**
     * Calculates the hash of the object.
     *
     * @return int - hash of the object
     */
    @Override
    public int hashCode() {
        // The array is left out here because Objects.hash would use its identity hash.
        int result = Objects.hash(super.hashCode(), intervalDuration, avgCreditAmount, avgDebitAmount, turnovers, forecast);
        // A content-based hash, matching the Arrays.equals check in equals. For example, two
        // arrays holding {"a"} hash alike.
        result = 31 * result + Arrays.hashCode(arrangementIds);
        return result;
    }

    /**
     * Set List of ids of arrangements for which turnovers are given.
     *
     * @param arrangementIds The list of arrangement ids.
     */
    public void setArrangementIds(String[] arrangementIds) {
        // Keeps the caller's array reference without copying it.
        this.arrangementIds = arrangementIds;
    }

    /**
     * Set Average of credits per interval.
     *
     * @param avgCreditAmount Average of credits per interval.
     */
    public void setAverageCreditAmount(Amount avgCreditAmount) {
        this.avgCreditAmount = avgCreditAmount;
    }

    /**
     * Set Average of debits per interval.
     *
     * @param avgDebitAmount Average of debits per interval.
     */
    public void setAverageDebitAmount(Amount avgDebitAmount) {
        this.avgDebitAmount = avgDebitAmount;
    }

    /**
     * Set Forecast array.
     *
     * @param forecast Forecast array.
     */
    public void setForecast(List<TurnOver> forecast) {
        this.forecast = forecast;
    }

    /**
     * Set Interval used for calculating the turnovers.
     *
     * @param intervalDuration {@link IntervalDuration}
     */
    public void setIntervalDuration(IntervalDuration intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    /**
     * Set Turn overs array.
     *
     * @param turnovers {@link TurnOver}
     */
    public void setTurnOvers(List<TurnOver> turnovers) {
        this.turnovers = turnovers;
    }

    /**
     * Writes parcel.
     *
     * @param dest  {@link Parcel}
     * @param flags int create parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array is written with its own marker, so createStringArray can restore null.
        dest.writeStringArray(this.arrangementIds);
        // A null duration is written as -1 so it cannot be mistaken for ordinal 0.
        dest.writeInt(this.intervalDuration == null ? -1 : this.intervalDuration.ordinal());
        // The averages are written with flags 0, and the constructor reads them back in the same
        // order.
        dest.writeParcelable(this.avgCreditAmount, 0);
        dest.writeParcelable(this.avgDebitAmount, 0);
        // writeTypedList writes each TurnOver without its class name. The reader must therefore
        // supply TurnOver.CREATOR, and the element type must stay TurnOver.
        dest.writeTypedList(this.turnovers);
        dest.writeTypedList(this.forecast);
    }
}
