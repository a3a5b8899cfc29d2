@file:JvmName("NotFoundErrorKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * build() throws if errors or message is not set in the block.
 */
public inline fun NotFoundError(initializer: NotFoundError.Builder.() -> Unit): NotFoundError =
        NotFoundError.Builder().apply(initializer).build()
