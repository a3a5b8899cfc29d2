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
        // Only failures that carry action errors resume the continuation
        if (response != null && hasErrors(response.actionErrors)) {
            continuation.resumeWith(Result.failure<InteractionResponse>(InteractionResponseException(response)))
        }
    }

    override fun onSuccess(response: InteractionResponse?) {
        // A null response (no body) fails, as the callers expect a response.
        continuation.resumeWith(if (response != null) Result.success(response) else Result.failure(IllegalStateException("empty interaction response")))
    }
}
