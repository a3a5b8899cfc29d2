/*
 * Exception whose message lists an interaction's ID and its action errors.
 */
package com.galdalor.androidretailoriginationloan.core.data.client.util

import com.galdalor.android.flow.InteractionResponse

class InteractionResponseException(interactionResponse: InteractionResponse) :
  Exception(interactionResponse.convertActionErrorToString())
