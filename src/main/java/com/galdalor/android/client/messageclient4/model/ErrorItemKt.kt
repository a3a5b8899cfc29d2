package com.galdalor.android.client.messageclient4.model

/**
 * @return a new [ErrorItem] instance
 */
public inline fun ErrorItem(initializer: ErrorItem.Builder.() -> Unit): ErrorItem = ErrorItem.Builder()
    .apply(initializer)
    .build()
