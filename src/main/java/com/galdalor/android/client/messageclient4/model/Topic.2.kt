package com.galdalor.android.client.messageclient4.model

/**
 * Applies the initializer to a new Builder and builds the Topic.
 */
public fun Topic(initializer: Topic.Builder.() -> kotlin.Unit): Topic =
    Topic.Builder().apply(initializer).build()
