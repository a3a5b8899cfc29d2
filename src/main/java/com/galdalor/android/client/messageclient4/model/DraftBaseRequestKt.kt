package com.galdalor.android.client.messageclient4.model

/**
 * @see DraftBaseRequest
 */
public inline fun DraftBaseRequest(initializer: DraftBaseRequest.Builder.() -> Unit): DraftBaseRequest
        = DraftBaseRequest.Builder().apply(initializer).build()
