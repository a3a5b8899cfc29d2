/*
 * A mutable request holder. The constructor takes the three required values, arrangementIds starts
 * as an empty list, and the interval and parent category stay null until they are set. Getters
 * return the stored objects themselves, so a caller can add arrangement ids straight through
 * getArrangementIds().
 */
package com.galdalor.android.client.transactions.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.transactions.dto.types.CreditDebitIndicator;
import com.galdalor.android.client.transactions.dto.types.IntervalDuration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the category-totals call asks for: credit or debit, the period, the arrangements, and
 * optionally an interval and a parent category.
 */
public class CategoryTotalsRequest {

    @NonNull
    private CreditDebitIndicator creditDebitIndicator;

    @NonNull
    private Date startDate;

    @NonNull
    private Date endDate;

    /**
     * Starting empty rather than null lets callers iterate or append without a null check.
     */
    @NonNull
    private List<String> arrangementIds = new ArrayList<>();

    @Nullable
    private IntervalDuration intervalDuration;

    @Nullable
    private String parentCategory;

    public CategoryTotalsRequest(@NonNull CreditDebitIndicator creditDebitIndicator, @NonNull Date startDate, @NonNull Date endDate) {
        this.creditDebitIndicator = creditDebitIndicator;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @NonNull
    public CreditDebitIndicator getCreditDebitIndicator() {
        return creditDebitIndicator;
    }

    public void setCreditDebitIndicator(@NonNull CreditDebitIndicator creditDebitIndicator) {
        this.creditDebitIndicator = creditDebitIndicator;
    }

    @NonNull
    public Date getStartDate() {
        return startDate;
    }

    /**
     * Date is mutable and is stored as given, so changing the passed Date afterwards changes this
     * request too.
     */
    public void setStartDate(@NonNull Date startDate) {
        this.startDate = startDate;
    }

    @NonNull
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(@NonNull Date endDate) {
        this.endDate = endDate;
    }

    @NonNull
    public List<String> getArrangementIds() {
        return arrangementIds;
    }

    /**
     * Replaces the list reference. The default empty list, and anything already added to it, is
     * dropped.
     */
    public void setArrangementIds(@NonNull List<String> arrangementIds) {
        this.arrangementIds = arrangementIds;
    }

    @Nullable
    public IntervalDuration getIntervalDuration() {
        return intervalDuration;
    }

    public void setIntervalDuration(@Nullable IntervalDuration intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    @Nullable
    public String getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(@Nullable String parentCategory) {
        // Null leaves the parent category unset.
        this.parentCategory = parentCategory;
    }
}
