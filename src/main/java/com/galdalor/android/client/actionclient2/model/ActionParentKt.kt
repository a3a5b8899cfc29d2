/*
 * Builds an ActionParent by running the initializer on a new Builder. build fails if type stays
 * unset.
 */
package com.galdalor.android.client.actionclient2.model

/**
 * Kotlin DSL builder for [ActionParent].
 */
public fun ActionParent(initializer: ActionParent.Builder.() -> kotlin.Unit): ActionParent {
  val builder = ActionParent.Builder()
  builder.initializer()
  return builder.build()
}
