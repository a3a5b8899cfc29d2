package com.galdalor.android.client.transactions.dto;

import androidx.annotation.NonNull;

import com.galdalor.android.client.transactions.dto.types.Forecast;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * This class represents payload for TurnOvers.
 */
public class TurnOversRequest {

    /**
     * List of account-ids to be used for accumulating turnovers.
     */
    @NonNull
    private final List<String> arrangementIds = new ArrayList<>();
    /**
     * Start date of turnover interval.
     */
    @NonNull
    private Date startDate;
    /**
     * End date of turnover interval.
     */
    @NonNull
    private Date endDate;
    /**
     * Interval duration.
     */
    @NonNull
    private IntervalDuration intervalDuration;
    /**
     * Interval start day.
     */
    private int intervalStartDay;
    /**
     * Forecast.
     */
    private Forecast forecast;

    /**
     * Constructs a new {@link TurnOversRequest} instance.
     *
     * @param startDate        start date.
     * @param endDate          end date.
     * @param intervalDuration interval duration.
     * @param intervalStartDay interval start day.
     */
    public TurnOversRequest(@NonNull Date startDate, @NonNull Date endDate, @NonNull IntervalDuration intervalDuration,
                            int intervalStartDay) {
        // The dates are stored by reference, not copied. The request starts with an empty
        // arrangement id list and a null forecast.
        this.startDate = startDate;
        this.endDate = endDate;
        this.intervalDuration = intervalDuration;
        this.intervalStartDay = intervalStartDay;
    }

    /**
     * Checks if TurnOversRequest is equal to object.
     *
     * @param obj obj of type Object.
     * @return boolean true if is equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TurnOversRequest)) return false;
        TurnOversRequest that = (TurnOversRequest) obj;
        // The interval duration and forecast are enums, so they are compared with ==. The
        // arrangement id lists must match in both order and content.
        return intervalStartDay == that.intervalStartDay
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(endDate, that.endDate)
                && intervalDuration == that.intervalDuration
                && Objects.equals(arrangementIds, that.arrangementIds)
                && forecast == that.forecast;
    }

    /**
     * List of arrangementIds to accumulate turnovers, as an unmodifiable view.
     *
     * @return List<String> arrangement ids
     */
    public @NonNull
    List<String> getArrangementIds() {
        // This view reflects later calls to setArrangementIds. Trying to modify it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(arrangementIds);
    }

    /**
     * Get End date of turnover interval
     *
     * @return {@link Date}
     */
    public @NonNull
    Date getEndDate() {
        return endDate;
    }

    /**
     * Get the forecast.
     *
     * @return {@link Forecast}
     */
    public Forecast getForecast() {
        return forecast;
    }

    /**
     * Get Interval duration
     *
     * @return {@link IntervalDuration}
     */
    public @NonNull
    IntervalDuration getIntervalDuration() {
        return intervalDuration;
    }

    /**
     * Get Interval start day.
     *
     * @return int
     */
    public int getIntervalStartDay() {
        return intervalStartDay;
    }

    /**
     * Get Start date of turnover interval.
     *
     * @return Date
     */
    public @NonNull
    Date getStartDate() {
        return startDate;
    }

    /**
     * Calculates the hash of the object.
     *
     * @return int - hash of the object
     */
    @Override
    public int hashCode() {
        // Includes the stored Date objects. Changing one of them after this request is placed in a
        // hashed collection changes its hash.
        return Objects.hash(startDate, endDate, intervalDuration, intervalStartDay, arrangementIds, forecast);
    }

    /**
     * Replaces the list of arrangementIds to accumulate turnovers.
     *
     * @param arrangementIds list of ids
     */
    public void setArrangementIds(@NonNull List<String> arrangementIds) {
        // Copies the contents, so later changes to the caller's list do not reach this request. A
        // null list makes addAll throw NullPointerException after the clear, leaving the list
        // empty.
        this.arrangementIds.clear();
        this.arrangementIds.addAll(arrangementIds);
    }

    /**
     * Set the end date.
     *
     * @param endDate the end date.
     */
    public void setEndDate(@NonNull Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Set the forecast.
     *
     * @param forecast {@link Forecast}
     */
    public void setForecast(Forecast forecast) {
        this.forecast = forecast;
    }

    /**
     * Set the Interval duration
     *
     * @param intervalDurationRequired required intervalDuration
     */
    public void setIntervalDuration(@NonNull IntervalDuration intervalDurationRequired) {
        // Stored as given. The @NonNull annotation is not checked at runtime.
        this.intervalDuration = intervalDurationRequired;
    }

    /**
     * Set the Interval start day.
     *
     * @param intervalStartDay interval start day
     */
    public void setIntervalStartDay(int intervalStartDay) {
        this.intervalStartDay = intervalStartDay;
    }

    /**
     * Set the start date.
     *
     * @param startDate the required startDate.
     */
    public void setStartDate(@NonNull Date startDate) {
        // Stored by reference, so changing the caller's Date later also changes this request.
        this.startDate = startDate;
    }
}
