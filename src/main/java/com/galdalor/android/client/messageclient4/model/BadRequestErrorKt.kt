@file:JvmName("BadRequestErrorKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Create [BadRequestError] from a builder.
 *
 * @see BadRequestError.Builder
 */
inline fun BadRequestError(initializer: BadRequestError.Builder.() -> Unit): BadRequestError =
    BadRequestError.Builder().apply(initializer).build()
