/*
 * Holds one balance period's date range, percentage string and balance value as a Parcelable.
 */
package com.galdalor.android.client.products.dto.accounts

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Dates stay strings; BalanceHistoryItemUtils parses them on demand.
 */
@Parcelize
internal data class BalanceHistoryItemImpl(
    override val dateFrom: String,
    override val dateTo: String,
    override val valuePtc: String,
    override val value: BalanceValueImpl,
    override val additions: Map<String, String>? = null
) : BalanceHistoryItem, Parcelable
