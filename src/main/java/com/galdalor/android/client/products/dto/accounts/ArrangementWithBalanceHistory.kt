package com.galdalor.android.client.products.dto.accounts

import com.galdalor.android.common.utils.dto.DbsDto

/**
 * Pairs one arrangement id with its balance history entries.
 */
public interface ArrangementWithBalanceHistory : DbsDto {

    /**
     * The unique id of the [Arrangement].
     */
    public val arrangementId: String

    /**
     * The balance history for the [Arrangement].
     */
    public val balanceHistory: List<BalanceHistoryItem>

    /**
     * Holds server fields that have no model property.
     */
    override val additions: Map<String, String?>?
}
