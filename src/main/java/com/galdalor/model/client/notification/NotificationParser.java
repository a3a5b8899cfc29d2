/*
 * Turns a response body string into a NotificationModel for NotificationClient.
 */
package com.galdalor.model.client.notification;

import com.galdalor.model.client.notification.model.NotificationModel;

public interface NotificationParser {

    NotificationModel parse(String from);
}
