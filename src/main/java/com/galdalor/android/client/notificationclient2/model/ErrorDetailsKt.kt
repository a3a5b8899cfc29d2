@file:JvmName("ErrorDetailsKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Constructs a [ErrorDetails] using the type-safe [ErrorDetails.Builder].
 */
public inline fun ErrorDetails(initializer: ErrorDetails.Builder.() -> Unit): ErrorDetails =
    ErrorDetails.Builder().apply(initializer).build()
