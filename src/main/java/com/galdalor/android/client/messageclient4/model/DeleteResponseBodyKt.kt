package com.galdalor.android.client.messageclient4.model

/**
 * @see DeleteResponseBody
 */
public inline fun DeleteResponseBody(initializer: DeleteResponseBody.Builder.() -> Unit): DeleteResponseBody
        = DeleteResponseBody.Builder().apply(initializer).build()
