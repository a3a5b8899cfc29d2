/*
 * Adapts the Flow SDK's listener callbacks to a suspended coroutine. Each callback path resumes
 * the continuation exactly once, either with the response or with an exception.
 */
package com.galdalor.retailOriginationChangeCard.core.data.client.util

import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * This class converts the Flow SDK callback to a coroutine style processing.
 *
 */
internal class HandleResponse(private val continuation: Continuation<InteractionResponse>):
    InteractionListener {

    private fun InteractionResponse.hasErrors(): Boolean{
        return !this.actionErrors.isNullOrEmpty()
    }
    /**
     * Resumes normally only when the response has action errors and a body. Action errors without
     * a body become an InteractionResponseException listing their messages. A response with no
     * action errors, or a null response, raises IllegalStateException.
     */
    override fun onFailure(response: InteractionResponse?) {
        response?.run {
            if (hasErrors()) {
                // A failed response that still carries a body is handed back to the caller
                if (body != null) {
                    continuation.resume(this)
                } else {
                    continuation.resumeWithException(InteractionResponseException(this))
                }
            } else {
                continuation.resumeWithException(IllegalStateException("interaction failed"))
            }
        } ?: continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }

    override fun onSuccess(response: InteractionResponse?) {
        // A null success response is treated as an error, so callers never receive null.
        if (response != null) continuation.resume(response)
        else continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }
}
