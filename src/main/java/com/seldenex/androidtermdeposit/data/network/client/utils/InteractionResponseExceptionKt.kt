/*
 * Formats an InteractionResponse's action errors into one message string, which
 * InteractionResponseException uses as its text.
 */
package com.seldenex.androidtermdeposit.data.network.client.utils

import com.galdalor.android.flow.InteractionResponse

internal fun InteractionResponse.convertActionErrorToString(): String {
    val errorStringBuilder = StringBuilder()
    errorStringBuilder.append("An error occurred while calling Interaction SDK :: interactionID = $interactionId")
    // Each message is followed by a newline; with no action errors only the header line is
    // returned.
    actionErrors.forEach { actionError ->
        errorStringBuilder.append(actionError.message + "\n")
    }
    return errorStringBuilder.toString()
}
