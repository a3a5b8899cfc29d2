/*
 * Collects query parameters for a balance history request: each chained setter stores its string
 * under one of the key constants below and returns the same builder, leaving storage and output to
 * ParamsBuilder.
 */
package com.galdalor.android.client.products.request

import com.galdalor.android.common.utils.dbs.ParamsBuilder

class BalanceHistoryParamsBuilder: ParamsBuilder() {

    fun dateFrom(dateFrom: String): BalanceHistoryParamsBuilder {
        put(DATE_FROM, dateFrom)
        return this
    }

    fun dateTo(dateTo: String): BalanceHistoryParamsBuilder {
        put(DATE_TO, dateTo)
        return this
    }

    fun timePeriod(timePeriod: String): BalanceHistoryParamsBuilder {
        put(TIME_PERIOD, timePeriod)
        return this
    }

    companion object {
        const val DATE_FROM = "dateFrom"
        const val DATE_TO = "dateTo"
        const val TIME_PERIOD = "timePeriod"
    }
}
