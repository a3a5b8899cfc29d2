/*
 * Parcelable data class implementing AggregatedBalance, with a mutable nullable currency and
 * BigDecimal value; additions default to null.
 */
package com.galdalor.android.client.products.dto.productsummary

import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AggregatedBalanceImpl(
    override var currency: String?,
    override var value: BigDecimal?,
    override val additions: Map<String, String>? = null
) : AggregatedBalance
