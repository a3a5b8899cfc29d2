/*
 * Copies a generated-client Topic into the app's Topic DTO; fully qualified names tell apart the
 * two classes that share a simple name.
 */
package com.galdalor.engagementchannels.messages.gen_message_client_4

internal fun com.galdalor.android.client.messageclient4.model.Topic.toTopic() =
    com.galdalor.engagementchannels.messages.dto.Topic {
        id = this@toTopic.id
        name = this@toTopic.name
    }
