/*
 * Wraps a failed InteractionResponse as an exception whose message lists its action errors.
 */
package com.seldenex.androidtermdeposit.data.network.client.utils

import com.galdalor.android.flow.InteractionResponse

class InteractionResponseException(interactionResponse: InteractionResponse) : Exception(interactionResponse.convertActionErrorToString())
