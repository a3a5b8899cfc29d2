/*
 * Holds three optional amounts as doubles, each defaulting to null.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

data class DurationCalcReq(
    val amount: Double? = null,
    val casualOd: Double? = null,
    val gradualLowValue: Double? = null
)
