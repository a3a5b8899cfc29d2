/*
 * Builder-style factory: ErrorItem { key = "k" } applies the block to a fresh Builder and builds.
 */
@file:JvmName("ErrorItemKt")

package com.galdalor.android.client.notificationclient2.model

@Suppress("NOTHING_TO_INLINE")
public inline fun ErrorItem(initializer: ErrorItem.Builder.() -> Unit): ErrorItem =
    ErrorItem.Builder().apply(initializer).build()
