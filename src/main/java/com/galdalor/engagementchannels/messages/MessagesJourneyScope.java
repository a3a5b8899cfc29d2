/*
 * An empty marker interface with no members.
 */
package com.galdalor.engagementchannels.messages;

public interface MessagesJourneyScope {
}
