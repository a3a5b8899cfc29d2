package com.galdalor.android.client.actionclient2.model

/**
 * Kotlin DSL builder for [Action].
 */
public fun Action(initializer: Action.Builder.() -> kotlin.Unit): Action {
  // Each call starts from a new builder, so no settings carry over between calls.
  val builder = Action.Builder()
  builder.initializer()
  return builder.build()
}
