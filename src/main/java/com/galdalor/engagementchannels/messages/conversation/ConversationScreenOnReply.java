/*
 * Reply callback whose navigate() hands non-null ComposeMessageScreenArgs to the implementer for
 * the compose screen.
 */
package com.galdalor.engagementchannels.messages.conversation;

import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs;

import org.jetbrains.annotations.NotNull;

public interface ConversationScreenOnReply {

    void navigate(@NotNull ComposeMessageScreenArgs args);
}
