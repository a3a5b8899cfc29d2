/*
 * Lets Kotlin callers configure a Builder in a lambda and get the built configuration.
 */
@file:JvmName("ConversationConfigurationKt")

package com.galdalor.engagementchannels.messages.conversation

fun ConversationConfiguration(init: ConversationConfiguration.Builder.() -> Unit) =
    ConversationConfiguration.Builder().apply(init).build()
