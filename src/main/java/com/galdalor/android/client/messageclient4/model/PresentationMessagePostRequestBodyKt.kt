/*
 * Builds a PresentationMessagePostRequestBody by running the given block on a fresh Builder.
 */
package com.galdalor.android.client.messageclient4.model

fun PresentationMessagePostRequestBody(initializer: PresentationMessagePostRequestBody.Builder.()
    -> Unit): PresentationMessagePostRequestBody {
  return PresentationMessagePostRequestBody.Builder().apply(initializer).build()
}
