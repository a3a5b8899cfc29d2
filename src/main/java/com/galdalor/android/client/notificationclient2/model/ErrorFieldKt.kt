@file:JvmName("ErrorFieldKt")

package com.galdalor.android.client.notificationclient2.model

/**
 * Constructs a [ErrorField] using the type-safe [ErrorField.Builder].
 */
public inline fun ErrorField(initializer: ErrorField.Builder.() -> Unit): ErrorField =
    ErrorField.Builder().apply(initializer).build()
