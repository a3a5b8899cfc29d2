package com.galdalor.android.client.messageclient4.model

/**
 * Runs init on a fresh Builder, then returns the built value.
 */
public inline fun MessageDraftsGetResponseBody(`init`: MessageDraftsGetResponseBody.Builder.() -> Unit): MessageDraftsGetResponseBody {
  val messageDraftsGetResponseBodyBuilder = MessageDraftsGetResponseBody.Builder()
  messageDraftsGetResponseBodyBuilder.`init`()
  return messageDraftsGetResponseBodyBuilder.build()
}
