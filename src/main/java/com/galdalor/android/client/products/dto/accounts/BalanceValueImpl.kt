/*
 * Holds a balance amount with its currency as a Parcelable value.
 */
package com.galdalor.android.client.products.dto.accounts

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

import java.math.BigDecimal

/**
 * BigDecimal keeps the balance exact.
 */
@Parcelize
internal data class BalanceValueImpl(
    override val currency: String,
    override val balance: BigDecimal,
    override val additions: Map<String, String>? = null
) : BalanceValue, Parcelable
