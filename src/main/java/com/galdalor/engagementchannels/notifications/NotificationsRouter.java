/*
 * Router contract with one no-argument onExit hook that returns nothing.
 */
package com.galdalor.engagementchannels.notifications;

public interface NotificationsRouter {

    void onExit();
}
