/*
 * Callback that receives non-null ConversationScreenArgs describing the selected conversation when
 * navigating to it.
 */
package com.galdalor.engagementchannels.messages.messagelist;

import com.galdalor.engagementchannels.messages.conversation.ConversationScreenArgs;

import org.jetbrains.annotations.NotNull;

public interface MessageListScreenOnConversationSelected {

    void navigate(@NotNull ConversationScreenArgs args);
}
