package com.galdalor.android.client.messageclient4.model

/**
 * Builds an [InlineObject] by applying [initializer] to a new builder.
 */
public inline fun InlineObject(initializer: InlineObject.Builder.() -> kotlin.Unit): InlineObject =
    InlineObject.Builder().apply(initializer).build()
