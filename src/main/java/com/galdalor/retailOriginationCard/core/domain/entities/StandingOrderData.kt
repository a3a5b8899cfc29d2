/*
 * Carries standing-order accounts and chosen payment days, which Gson reads from the soAccount and
 * selectedPaymentDays keys, and which pass between Android components as a Parcelable.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StandingOrderData(
		@SerializedName("soAccount")
		val accounts: List<AccountsItem>? = null,
		@SerializedName("selectedPaymentDays")
		val selectedPaymentDays: List<Int?>? = null
) : Parcelable
