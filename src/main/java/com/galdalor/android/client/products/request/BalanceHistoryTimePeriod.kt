package com.galdalor.android.client.products.request

/**
 * Time periods for balance history; value is the string form that fromString matches.
 */
enum class BalanceHistoryTimePeriod(val value: String) {
    LAST_DAY("lastDay"),
    LAST_WEEK("lastWeek"),
    LAST_MONTH("lastMonth"),
    LAST_YEAR("lastYear"),
    ALL("all");

    companion object {

        /**
         * Returns the related [BalanceHistoryTimePeriod] for the input [timePeriod], compared ignoring case;
         * otherwise, throws an [IllegalArgumentException].
         */
        @JvmStatic
        fun fromString(timePeriod: String): BalanceHistoryTimePeriod {
            // Lookup compares against value, not the constant name, so "LASTWEEK" matches
            // LAST_WEEK but "LAST_WEEK" throws.
            return BalanceHistoryTimePeriod.values()
                .find { it.value.equals(timePeriod, true) }
                ?: throw IllegalArgumentException("No TimePeriod with name $timePeriod" + "was found")
        }
    }
}
