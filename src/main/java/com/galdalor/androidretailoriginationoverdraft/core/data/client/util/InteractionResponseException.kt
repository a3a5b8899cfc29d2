/*
 * Builds an exception whose message starts with the interaction id and then lists each action
 * error message on its own line.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

internal class InteractionResponseException(
    interactionResponse: InteractionResponse
) : Exception(convertActionErrorToString(interactionResponse))

/**
 * Runs inside the superclass constructor call, so the message is fixed when the exception is
 * created.
 */
private fun convertActionErrorToString(response: InteractionResponse): String {
    val errorMessage = StringBuilder()
    errorMessage.append("An error occurred while calling Interaction SDK :: interactionID = ")
        .append(response.interactionId)
    response.actionErrors.forEach {
        errorMessage.append(it.message + "\n")
    }
    return errorMessage.toString()
}
