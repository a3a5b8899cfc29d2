/*
 * Collects the dateFrom, dateTo and timePeriod parameters for a balance history request. Each
 * method stores its value under the matching key and returns this, so calls can be chained in any
 * order.
 */
package com.galdalor.android.client.accounts.dto;

import androidx.annotation.NonNull;

import com.galdalor.android.common.utils.dbs.ParamsBuilder;

public class BalanceHistoryParamsBuilder extends ParamsBuilder {

    public static final String DATE_FROM = "dateFrom";
    public static final String DATE_TO = "dateTo";
    public static final String TIME_PERIOD = "timePeriod";

    public BalanceHistoryParamsBuilder dateFrom(@NonNull String dateFrom) {
        put(DATE_FROM, dateFrom);
        return this;
    }

    public BalanceHistoryParamsBuilder dateTo(@NonNull String dateTo) {
        put(DATE_TO, dateTo);
        return this;
    }

    public BalanceHistoryParamsBuilder timePeriod(@NonNull String timePeriod) {
        put(TIME_PERIOD, timePeriod);
        return this;
    }
}
