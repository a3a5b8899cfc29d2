package com.galdalor.retailOriginationChangeCard.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

/**
 * This is used to transform the action errors from Flow SDK
 * into a viable exception with a ready to provide human readable description.
 */
class InteractionResponseException (interactionResponse: InteractionResponse): Exception(
    interactionResponse.convertActionErrorToString())
