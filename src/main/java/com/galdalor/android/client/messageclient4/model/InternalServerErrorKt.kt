package com.galdalor.android.client.messageclient4.model

/**
 * Builds an [InternalServerError] by applying [initializer] to a new builder.
 */
public inline fun InternalServerError(initializer: InternalServerError.Builder.() -> kotlin.Unit): InternalServerError =
    InternalServerError.Builder().apply(initializer).build()
