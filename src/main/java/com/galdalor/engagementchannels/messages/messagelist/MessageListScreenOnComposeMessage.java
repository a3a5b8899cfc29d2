/*
 * Single-method callback with a no-argument navigate() for starting a new message.
 */
package com.galdalor.engagementchannels.messages.messagelist;

public interface MessageListScreenOnComposeMessage {

    void navigate();
}
