/*
 * Mutable holder for a chosen schedule: a start date that defaults to the moment of construction,
 * an optional end date, a frequency that defaults to ONCE, and an int named on. Getters return the
 * stored Date objects themselves, so changing a returned date changes this result.
 */
package com.galdalor.android.common.ui.views.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class ScheduleResult {

    @NonNull
    private Date startDate = new Date();

    @Nullable
    private Date endDate;

    @NonNull
    private Frequency frequency = Frequency.ONCE;

    private int on;

    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    @NonNull
    public Frequency getFrequency() {
        return frequency;
    }

    public int getOn() {
        return on;
    }

    @NonNull
    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(@Nullable Date endDate) {
        this.endDate = endDate;
    }

    public void setFrequency(@NonNull Frequency frequency) {
        this.frequency = frequency;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public void setStartDate(@NonNull Date startDate) {
        this.startDate = startDate;
    }

    public enum Frequency {
        ONCE, DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY
    }

}
