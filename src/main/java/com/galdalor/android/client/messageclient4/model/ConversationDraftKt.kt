@file:JvmName("ConversationDraftKt")

package com.galdalor.android.client.messageclient4.model

/**
 * Builds a [ConversationDraft] by applying [initializer] to a new builder.
 */
public fun ConversationDraft(initializer: ConversationDraft.Builder.() -> Unit): ConversationDraft {
  // build() throws if the initializer leaves id or createdAt unset.
  val builder = ConversationDraft.Builder()
  builder.initializer()
  return builder.build()
}
