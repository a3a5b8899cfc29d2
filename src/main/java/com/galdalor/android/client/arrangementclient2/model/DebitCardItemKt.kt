/*
 * Builds a DebitCardItem by running a lambda on a fresh Builder and returning the result of build.
 */
@file:JvmName("DebitCardItemKt")

package com.galdalor.android.client.arrangementclient2.model

public inline fun DebitCardItem(initializer: DebitCardItem.Builder.() -> Unit): DebitCardItem {
  val builder = DebitCardItem.Builder()
  builder.initializer()
  return builder.build()
}
