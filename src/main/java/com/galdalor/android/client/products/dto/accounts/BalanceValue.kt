package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.common.utils.dto.DbsDto

import java.math.BigDecimal

/**
 * balance is a BigDecimal so amounts stay exact; compare balances with compareTo, because equals
 * also checks scale and treats 1.0 and 1.00 as different.
 */
interface BalanceValue : DbsDto {

    /**
     * Currency of account balance.
     */
    val currency: String

    /**
     * Account balance.
     */
    val balance: BigDecimal

    /**
     * Contains properties, which do not fit the standard Backbase Data Structures.
     *
     * This is mainly intended for internal use, so that custom implementations can be done over already present
     * Backbase DTOs. However custom usages are also possible under the following circumstances:
     * 1. You should make sure not to override any already existent keys in this map
     * 2. The implementation of this model should be from com.galdalor.android.client.products.dto.accounts
     */
    override val additions: Map<*, *>?
}
