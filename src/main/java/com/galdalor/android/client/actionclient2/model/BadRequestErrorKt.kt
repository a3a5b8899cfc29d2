package com.galdalor.android.client.actionclient2.model

/** Builds a [BadRequestError] by applying [initializer] to a new builder. */
inline fun BadRequestError(initializer: BadRequestError.Builder.() -> Unit
): BadRequestError = BadRequestError.Builder().apply(initializer).build()
