/*
 * Runs init on a fresh Attachment.Builder and then builds, so unset fields throw.
 */
package com.galdalor.engagementchannels.messages.dto

internal fun Attachment(
    init: Attachment.Builder.() -> Unit
): Attachment = Attachment.Builder().apply(init).build()
