/*
 * Builds a NotFoundError by running the lambda on a new Builder.
 */
package com.galdalor.android.client.notificationclient2.model

inline fun NotFoundError(initializer: NotFoundError.Builder.() -> Unit): NotFoundError =
    NotFoundError.Builder().apply(initializer).build()
