/*
 * Declares two conversions from a notifications-service body, one into notification streams and
 * one into notifications; each implementation decides the JSON mapping.
 */
package com.galdalor.android.client.notifications;

import com.galdalor.android.client.notifications.dto.Notification;
import com.galdalor.android.client.notifications.dto.NotificationsStream;

import java.util.List;

/**
 * Turns notifications-service response bodies into notifications.
 */
public interface NotificationsParser {

    List<NotificationsStream> parseNotificationStream(String body);

    List<Notification> parseNotifications(String body);
}
