package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Dates stay as raw strings and valuePtc is a String, not a number; parse dates through the
 * BalanceHistoryItemUtils helpers, which throw when a string is not a valid date-time.
 */
interface BalanceHistoryItem : DbsDto {

    /**
     * Start date of account balance calculation.
     */
    val dateFrom: String

    /**
     * End date of account balance calculation.
     */
    val dateTo: String

    /**
     * Percentage of balance value to the total.
     */
    val valuePtc: String

    /**
     * Account balance for specific period (dateFrom-dateTo).
     */
    val value: BalanceValue

    /**
     * Contains properties, which do not fit the standard Backbase Data Structures.
     *
     * This is mainly intended for internal use, so that custom implementations can be done over already present
     * Backbase DTOs. However, custom usages are also possible under the following circumstances:
     * 1. You should make sure not to override any already existent keys in this map
     * 1. The implementation of this model should be from com.galdalor.android.client.products.dto.accounts
     */
    override val additions: Map<*, *>?
}
