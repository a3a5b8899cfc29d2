package com.galdalor.android.client.messageclient4.model

/**
 * Builds an [InlineObject1] by applying [initializer] to a new builder.
 */
public inline fun InlineObject1(initializer: InlineObject1.Builder.() -> kotlin.Unit): InlineObject1 =
    InlineObject1.Builder().apply(initializer).build()
