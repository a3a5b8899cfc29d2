package com.galdalor.engagementchannels.messages

/**
 * Creates a [MessagesConfiguration] instance using the provided initialization block.
 *
 * @param init A lambda to configure the `MessagesConfiguration.Builder`.
 * @return An instance of `MessagesConfiguration`.
 */
fun MessagesConfiguration(init: MessagesConfiguration.Builder.() -> Unit): MessagesConfiguration {
    // A fresh builder per call; build() runs only after init has applied every setting.
    val builder = MessagesConfiguration.Builder()
    builder.init()
    return builder.build()
}
