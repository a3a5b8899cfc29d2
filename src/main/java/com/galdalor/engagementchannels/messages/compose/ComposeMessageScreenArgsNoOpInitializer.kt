package com.galdalor.engagementchannels.messages.compose

/**
 * [ComposeMessageScreen]'s args builder initializer that does nothing.
 */
internal object ComposeMessageScreenArgsNoOpInitializer : (ComposeMessageScreenArgs.Builder) -> Unit {
    /**
     * Leaves the builder untouched, so the args keep the builder's defaults.
     */
    override operator fun invoke(builder: ComposeMessageScreenArgs.Builder) {
    }
}
