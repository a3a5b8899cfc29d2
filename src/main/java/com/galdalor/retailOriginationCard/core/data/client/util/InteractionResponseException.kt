/*
 * Wraps a failed interaction response in an exception whose message holds the interaction ID, then
 * each action error message.
 */
package com.galdalor.retailOriginationCard.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

internal class InteractionResponseException(interactionResponse: InteractionResponse): Exception(interactionResponse.convertActionErrorToString())

private fun InteractionResponse.convertActionErrorToString(): String{
    val sb = StringBuilder()
    sb.append("An error occurred while calling Interaction SDK :: interactionID = "+ this.interactionId)
    this.actionErrors.forEach {
        // Each message ends with a newline, but no separator follows the interaction ID.
        sb.append(it.message + "\n")
    }
    return sb.toString()
}
