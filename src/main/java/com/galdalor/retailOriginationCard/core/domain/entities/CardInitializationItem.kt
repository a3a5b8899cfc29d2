package com.galdalor.retailOriginationCard.core.domain.entities

import android.os.Parcelable
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorMapper
import kotlinx.parcelize.Parcelize

/**
 * What the app hands the card flow when it starts: the interaction the server opened, where it
 * stands (step name, position and count), its first response body and any errors the start returned.
 */
@Parcelize
data class CardInitializationItem(
    val interactionId: String?,
    val userId: String?,
    val productId: String?,
    val currentStepPosition: Int?,
    val totalNumberOfSteps: Int?,
    val currentStepName: String,
    val cardFlowResponse: CardFlowResponse?,
    val actionErrors: ErrorMapper?
) : Parcelable
