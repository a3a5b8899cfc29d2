/*
 * Builds a BadRequestError by running the block on a new Builder; build() throws if message is
 * unset.
 */
@file:JvmName("BadRequestErrorKt")

package com.galdalor.android.client.notificationclient2.model

inline fun BadRequestError(
  crossinline initializer: BadRequestError.Builder.() -> Unit,
): BadRequestError {
  val builder = BadRequestError.Builder()
  builder.initializer()

  return builder.build()
}
