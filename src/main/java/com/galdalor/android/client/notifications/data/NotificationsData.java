/*
 * Declares the notification calls against a given server: paged or configured listing, a stream,
 * the unread count, delete, and mark read. Every method returns void and takes the server URI and
 * a DBSDataProvider, so outcomes reach the caller only through the listener argument.
 */
package com.galdalor.android.client.notifications.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.client.notifications.listener.GenericListener;
import com.galdalor.android.client.notifications.listener.NotificationsCountListener;
import com.galdalor.android.client.notifications.listener.NotificationsListener;
import com.galdalor.android.client.notifications.listener.NotificationsStreamListener;
import com.galdalor.android.client.notifications.listener.UpdateNotificationListener;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.Map;

/**
 * The notifications-service calls behind NotificationsClient.
 */
public interface NotificationsData {

    /**
     * Pages by a from offset and a page size, and hands the listener the notification list or the
     * failed response.
     */
    void getNotifications(int from, int size, URI serverUri, DBSDataProvider dataProvider, NotificationsListener notificationsListener);

    /**
     * The query settings come as a map that may be null, but the listener must not be null.
     */
    void getNotifications(@Nullable Map<String, String> getConfig, URI serverUri, DBSDataProvider dataProvider, @NonNull NotificationsListener notificationsListener);

    /**
     * The listener gets the notification id back on both success and error, so one listener can
     * tell several pending changes apart.
     */
    void deleteNotification(@NonNull String notificationId, URI serverUri, DBSDataProvider dataProvider, UpdateNotificationListener updateNotificationListener);

    void getNotificationsStream(int interval, URI serverUri, DBSDataProvider dataProvider, NotificationsStreamListener notificationsStreamListener);

    /**
     * The unread total arrives as a plain int in onSuccess.
     */
    void getUnreadNotificationsCount(URI serverUri, DBSDataProvider dataProvider, NotificationsCountListener conversationsCountListener);

    void markReadAllNotifications(URI serverUri, DBSDataProvider dataProvider, GenericListener genericListener);

    /**
     * isRead sets the new state, so the same call can mark a notification read or unread.
     */
    void markReadNotification(@NonNull String notificationId, boolean isRead, URI serverUri, DBSDataProvider dataProvider, UpdateNotificationListener updateNotificationListener);
}
