package com.galdalor.engagementchannels.messages.messagelist

/**
 * DSL function to build a [MessageListConfiguration] instance using a [MessageListConfiguration.Builder].
 */
public fun MessageListConfiguration(init: MessageListConfiguration.Builder.() -> Unit): MessageListConfiguration =
    MessageListConfiguration.Builder().apply(init).build()
