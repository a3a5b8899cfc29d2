package com.galdalor.engagementchannels.messages.compose

/**
 * DSL entry point: applies init to a fresh Builder, then builds.
 */
inline fun ComposeMessageConfiguration(init: ComposeMessageConfiguration.Builder.() -> Unit) =
    ComposeMessageConfiguration.Builder()
        .apply(init)
        .build()
