/*
 * Adapts InteractionListener callbacks to a suspended coroutine by resuming the held continuation.
 * onFailure takes one of three paths. A response that has action errors and a body resumes
 * normally. One with errors but no body throws InteractionResponseException. A null response, or
 * one without errors, throws IllegalStateException.
 */
package com.galdalor.androidretailoriginationloan.core.data.client.util

import com.galdalor.android.flow.ActionError
import com.galdalor.android.flow.InteractionListener
import com.galdalor.android.flow.InteractionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Bridges InteractionListener callbacks to a suspended coroutine; success resumes with the
 * response as given; an empty one fails.
 */
class HandleResponse(private val continuation: Continuation<InteractionResponse>) :
  InteractionListener {

  /**
   * A null error list counts as no errors, so it takes the generic failure path.
   */
  private fun hasErrors(actionErrors: List<ActionError>?) = actionErrors?.isNotEmpty() ?: false

  override fun onFailure(response: InteractionResponse?) {

    if (response != null && hasErrors(response.actionErrors)) {
      if (response.body != null) {
        // The caller gets a failed interaction as a normal value here and must check actionErrors
        // itself.
        continuation.resume(response)
      } else {
        // The exception message is built from the response's error list.
        continuation.resumeWithException(InteractionResponseException(response))
      }
    } else {
      continuation.resumeWithException(IllegalStateException("interaction failed"))
    }
  }

  override fun onSuccess(response: InteractionResponse?) {
    if (response != null) continuation.resume(response)
    else continuation.resumeWithException(IllegalStateException("empty interaction response"))
  }
}
