/*
 * Callback for resuming a draft; it passes non-null ComposeMessageScreenArgs, unlike the
 * no-argument new-message callback.
 */
package com.galdalor.engagementchannels.messages.messagelist;

import com.galdalor.engagementchannels.messages.compose.ComposeMessageScreenArgs;

import org.jetbrains.annotations.NotNull;

public interface MessageListScreenOnComposeMessageFromDraft {

    void navigate(@NotNull ComposeMessageScreenArgs args);
}
