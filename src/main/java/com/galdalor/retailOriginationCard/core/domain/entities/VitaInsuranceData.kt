/*
 * Holds the insurance offer text and premium amount that Gson reads from the offer and
 * insurancePremiumAmount keys; both are null when absent, and the class is Parcelable for Android.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VitaInsuranceData(
		@SerializedName("offer")
		val offer: String? = null,
		@SerializedName("insurancePremiumAmount")
		val insurancePremiumAmount: Int? = null
) : Parcelable
