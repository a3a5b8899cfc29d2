/*
 * Creates a PresentationMessagePostResponseBody by applying the block to a new Builder.
 */
package com.galdalor.android.client.messageclient4.model

fun PresentationMessagePostResponseBody(initializer: PresentationMessagePostResponseBody.Builder.()
    -> Unit): PresentationMessagePostResponseBody {
  return PresentationMessagePostResponseBody.Builder().apply(initializer).build()
}
