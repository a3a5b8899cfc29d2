/*
 * A callback for leaving the messages flow.
 */
package com.galdalor.engagementchannels.messages;

public interface MessagesRouter {
    void onExit();
}
