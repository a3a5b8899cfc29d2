/*
 * Turns the callback-style InteractionListener into a single coroutine result by resuming the
 * supplied Continuation from whichever callback fires. Success resumes with the response, while a
 * null response or a failure resumes with an exception, except one failure case that still returns
 * the response.
 */
package com.galdalor.androidretailoriginationoverdraft.core.data.client.util

import com.galdalor.android.flow.ActionError
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class HandleResponse(
    private val continuation: Continuation<InteractionResponse>,
) : InteractionListener {

    private fun hasErrors(errors: List<ActionError>?) = !errors.isNullOrEmpty()

    /**
     * A failure that carries action errors and a body resumes normally, so callers must check
     * actionErrors themselves. One with errors but no body becomes InteractionResponseException.
     */
    override fun onFailure(response: InteractionResponse?) {
        response?.let {
            if(hasErrors(it.actionErrors)) {
                if (response.body != null) {
                    continuation.resume(response)
                } else {
                    continuation.resumeWithException(InteractionResponseException(response))
                }
            } else {
                // A failure without action errors throws a generic IllegalStateException, and the
                // response is not attached.
                continuation.resumeWithException(IllegalStateException("interaction failed"))
            }
        } ?: continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }

    override fun onSuccess(response: InteractionResponse?) {
        if (response != null) continuation.resume(response)
        else continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }
}
