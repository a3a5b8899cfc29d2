/*
 * Bridges the callback-based InteractionListener to a coroutine Continuation. The Continuation is
 * given at construction. Whichever callback fires resumes it once, either with the response or
 * with an exception.
 */
package com.galdalor.androidsavingsaccount.data.network.client.utils

import com.galdalor.android.flow.ActionError
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HandleResponse(private val continuation: Continuation<InteractionResponse>) :
    InteractionListener {
    /**
     * A null error list counts as having no errors, the same as an empty one.
     */
    private fun hasErrors(response: List<ActionError>?): Boolean {
        return response?.isNotEmpty() ?: false
    }

    /**
     * Resumes with an InteractionResponseException for a non-null response with at least one
     * action error, and with an IllegalStateException otherwise.
     */
    override fun onFailure(response: InteractionResponse?) {
        // apply returns its non-null receiver, so the elvis branch runs only when response itself
        // is null.
        response?.apply {
            if (hasErrors(actionErrors)) {
                continuation.resumeWithException(InteractionResponseException(this))
            } else {
                continuation.resumeWithException(IllegalStateException("interaction failed without action errors"))
            }
        } ?: continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }

    override fun onSuccess(response: InteractionResponse?) {
        // A null success response is turned into a failure rather than resumed as a value.
        if (response != null) continuation.resume(response)
        else continuation.resumeWithException(IllegalStateException("empty interaction response"))
    }
}
