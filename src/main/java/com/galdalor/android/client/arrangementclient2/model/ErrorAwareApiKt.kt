/*
 * Builder-lambda factory; build() throws if the initializer leaves errors or message unset.
 */
@file:JvmName("ErrorAwareApiKt")

package com.galdalor.android.client.arrangementclient2.model

public fun ErrorAwareApi(initializer: ErrorAwareApi.Builder.() -> Unit): ErrorAwareApi {
  val builder: ErrorAwareApi.Builder = ErrorAwareApi.Builder()
  builder.initializer()

  return builder.build()}
