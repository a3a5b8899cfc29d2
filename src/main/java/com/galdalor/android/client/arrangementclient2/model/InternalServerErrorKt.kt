@file:JvmName("InternalServerErrorKt")

package com.galdalor.android.client.arrangementclient2.model

/**
 * Lets callers build an InternalServerError with a builder lambda; build() throws if message is
 * never set.
 */
fun InternalServerError(
        initializer: InternalServerError.Builder.() -> Unit,
): InternalServerError =
        InternalServerError.Builder().apply(initializer).build()
