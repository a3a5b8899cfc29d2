/*
 * Exception whose message summarises an interaction response's id and action errors.
 */
package com.galdalor.androidsavingsaccount.data.network.client.utils

import com.galdalor.android.flow.InteractionResponse

class InteractionResponseException(interactionResponse: InteractionResponse) :
    Exception(interactionResponse.convertActionErrorToString())
