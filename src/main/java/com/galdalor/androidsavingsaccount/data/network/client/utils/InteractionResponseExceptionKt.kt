/*
 * Formats an interaction response as one error string: a header with the interaction id, then the
 * action error messages.
 */
@file:JvmName("InteractionResponseExceptionKt")

package com.galdalor.androidsavingsaccount.data.network.client.utils

import com.galdalor.android.flow.InteractionResponse

internal fun InteractionResponse.convertActionErrorToString(): String {
    val strBuilder = StringBuilder()
    strBuilder.append("An error occurred while calling Interaction SDK :: interactionID = $interactionId")
    // Messages are appended in list order, each followed by a newline. With no errors, only the
    // header remains.
    actionErrors.forEach {
        strBuilder.append("${it.message}" + "\n")
    }
    return strBuilder.toString()
}
