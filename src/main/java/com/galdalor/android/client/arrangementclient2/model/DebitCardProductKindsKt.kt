/*
 * Builder-lambda factory that applies the initializer to a fresh DebitCardProductKinds.Builder and
 * returns build().
 */
@file:JvmName("DebitCardProductKindsKt")

package com.galdalor.android.client.arrangementclient2.model

public fun DebitCardProductKinds(initializer: DebitCardProductKinds.Builder.() -> Unit):
        DebitCardProductKinds {
  val builder: DebitCardProductKinds.Builder = DebitCardProductKinds.Builder()
  builder.initializer()

  return builder.build()}
