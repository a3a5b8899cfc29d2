/*
 * Interface with no members, used only as a type and carrying no behavior.
 */
package com.galdalor.engagementchannels.notifications;

public interface NotificationsJourneyScope {}
