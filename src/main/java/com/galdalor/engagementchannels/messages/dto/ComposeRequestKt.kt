/*
 * Runs init on a fresh ComposeRequest.Builder and then builds; a missing topic, subject or body
 * throws.
 */
package com.galdalor.engagementchannels.messages.dto

internal fun ComposeRequest(
    init: ComposeRequest.Builder.() -> Unit
): ComposeRequest = ComposeRequest.Builder().apply(init).build()
