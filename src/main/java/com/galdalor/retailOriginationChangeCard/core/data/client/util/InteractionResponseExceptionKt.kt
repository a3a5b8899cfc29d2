/*
 * Builds the exception text from a response: a header with the interaction id, then each action
 * error message followed by a newline.
 */
package com.galdalor.retailOriginationChangeCard.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

internal fun InteractionResponse.convertActionErrorToString(): String {
    with(StringBuilder()) {
        append("An error occurred while calling Interaction SDK :: interactionID = ${this@convertActionErrorToString.interactionId}")
       this@convertActionErrorToString.actionErrors.forEach {
           append(it.message +"\n")
       }
        return toString()
    }
}
