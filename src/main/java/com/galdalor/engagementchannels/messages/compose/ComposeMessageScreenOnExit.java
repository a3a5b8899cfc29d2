/*
 * Single-method callback whose no-argument navigate() exits the compose message screen.
 */
package com.galdalor.engagementchannels.messages.compose;

public interface ComposeMessageScreenOnExit {

    void navigate();
}
