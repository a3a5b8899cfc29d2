/*
 * Pairs an arrangement id with its balance history items as a Parcelable value.
 */
package com.galdalor.android.client.products.dto.accounts

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * additions defaults to null when not given.
 */
@Parcelize
internal data class ArrangementWithBalanceHistoryImpl(
    override val arrangementId: String,
    override val balanceHistory: List<BalanceHistoryItemImpl>,
    override val additions: Map<String, String>? = null
) : ArrangementWithBalanceHistory, Parcelable
