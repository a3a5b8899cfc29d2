/*
 * Single-method callback whose no-argument navigate() exits the conversation screen.
 */
package com.galdalor.engagementchannels.messages.conversation;

public interface ConversationScreenOnExit {

    void navigate();
}
