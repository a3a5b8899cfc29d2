package com.seldenex.androidtermdeposit.data.network.client.utils

import com.galdalor.android.flow.ActionError
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Adapts the listener callbacks to a suspended caller. A continuation may be resumed only once, so
 * each instance serves a single interaction.
 */
internal class HandleResponse(private val continuation: Continuation<InteractionResponse>) : InteractionListener {

    private fun hasErrors(list: List<ActionError>?): Boolean {
        return !list.isNullOrEmpty()
    }

    override fun onFailure(response: InteractionResponse?) {
        // Failures that carry action errors resume with them; any other failure still resumes
        if (response != null && hasErrors(response.actionErrors)) {
            continuation.resumeWith(Result.failure<InteractionResponse>(InteractionResponseException(response)))
        } else {
            continuation.resumeWith(Result.failure(IllegalStateException("interaction failed")))
        }
    }

    override fun onSuccess(response: InteractionResponse?) {
        // A null response (no body) fails, as the callers expect a response.
        continuation.resumeWith(if (response != null) Result.success(response) else Result.failure(IllegalStateException("empty interaction response")))
    }
}
