package com.galdalor.engagementchannels.messages.compose

/**
 * The compose screen whose attachments list a [SetupPageAttachmentDeleteAction] acts on.
 */
internal class SetupPageAttachmentListener(internal val screen: ComposeMessageScreen)
