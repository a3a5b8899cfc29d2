/*
 * Carries one interest rate as Gson reads it from JSON; only value arrives as a number, while
 * baseValue and spread stay strings.
 */
package com.galdalor.androidretailoriginationoverdraft.core.domain.entities

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class InterestRatesData(
    @SerializedName("ID") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("effectiveFrom") val effectiveFrom: String? = null,
    @SerializedName("base") val base: BaseData? = null,
    @SerializedName("baseValue") val baseValue: String? = null,
    @SerializedName("spread") val spread: String? = null,
    @SerializedName("value") val value: Double? = null
): Parcelable
