/*
 * Adapts the callback-style InteractionListener to a suspended coroutine: each callback resumes
 * the waiting caller with either the response or an exception.
 */
package com.galdalor.retailOriginationCard.core.data.client.util

import com.galdalor.android.flow.ActionError
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class HandleResponse(private val continuation: Continuation<InteractionResponse?>): InteractionListener{

    private fun hasErrors(list: List<ActionError>?): Boolean {
        // Null and empty lists both count as no errors, so such failures fall to the generic
        // exception below.
        return list?.isNotEmpty() ?: false
    }

    override fun onFailure(response: InteractionResponse?) {
        if (response != null && hasErrors(response.actionErrors)) {
            // A failed response that still carries a body is handed back as a result
            response.body?.let {
                continuation.resume(response)
            } ?: continuation.resumeWithException(InteractionResponseException(response))
        } else {
            continuation.resumeWithException(IllegalStateException("interaction failed"))
        }
    }

    override fun onSuccess(response: InteractionResponse?) {
        // A null response is returned as a null result, not raised as an error.
        continuation.resume(response)
    }
}
