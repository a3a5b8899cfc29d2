package com.galdalor.android.client.messageclient4.model

/**
 * @see DeleteDraftsResponseBody
 */
public inline fun DeleteDraftsResponseBody(initializer: DeleteDraftsResponseBody.Builder.() -> Unit):
        DeleteDraftsResponseBody = DeleteDraftsResponseBody.Builder().apply(initializer).build()
