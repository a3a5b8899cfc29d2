/*
 * Builds the exception message text from an interaction response.
 */
@file:JvmName("InteractionResponseExceptionKt")

package com.galdalor.androidretailoriginationloan.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

internal fun InteractionResponse.convertActionErrorToString() = buildString {
  // No separator follows the ID, so the first error message runs straight on; each message ends
  // with a newline.
  append("An error occurred while calling Interaction SDK :: interactionID = $interactionId")
  actionErrors.forEach {
    append("${it.message}\n")
  }
}
