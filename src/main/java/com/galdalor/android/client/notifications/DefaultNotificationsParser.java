/*
 * Turns JSON response bodies from the notifications endpoints into lists of notifications or
 * stream entries using one shared Gson instance. Each method builds a TypeToken so Gson knows the
 * generic element type of the ArrayList it must create.
 */
package com.galdalor.android.client.notifications;

import com.galdalor.android.client.notifications.dto.Notification;
import com.galdalor.android.client.notifications.dto.NotificationsStream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DefaultNotificationsParser implements NotificationsParser {
    private final Gson gson = new Gson();

    @Override
    public List<NotificationsStream> parseNotificationStream(String body) {
        // The anonymous subclass keeps the generic type ArrayList<NotificationsStream> at runtime,
        // which a plain class literal would lose.
        Type notificationsStream = new TypeToken<ArrayList<NotificationsStream>>() {
        }.getType();
        return gson.fromJson(body, notificationsStream);
    }

    @Override
    public List<Notification> parseNotifications(String body) {
        Type notificationsStream = new TypeToken<ArrayList<Notification>>() {
        }.getType();
        return gson.fromJson(body, notificationsStream);
    }
}
