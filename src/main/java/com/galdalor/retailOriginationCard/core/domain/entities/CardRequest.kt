/*
 * Parcelable request holding a nullable amount that defaults to 0.0, plus a card validity string.
 */
package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardRequest(
    val amount: Double? = 0.0,
    val cardValidity: String = ""
) : Parcelable
