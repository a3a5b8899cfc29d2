package com.galdalor.android.client.notifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.galdalor.android.client.notifications.data.NotificationsData;
import com.galdalor.android.client.notifications.data.NotificationsDataImpl;
import com.galdalor.android.client.notifications.listener.GenericListener;
import com.galdalor.android.client.notifications.listener.NotificationsCountListener;
import com.galdalor.android.client.notifications.listener.NotificationsListener;
import com.galdalor.android.client.notifications.listener.NotificationsStreamListener;
import com.galdalor.android.client.notifications.listener.UpdateNotificationListener;
import com.galdalor.android.dbs.DBSClient;
import com.galdalor.android.dbs.DBSDataProvider;

import java.net.URI;
import java.util.Map;

/**
 * Keeps the data provider and base URI and forwards every call to NotificationsData. The current
 * values are passed on each call, so setBaseURI and setDataProvider affect all later requests.
 */
public class NotificationsClient implements DBSClient {

    private DBSDataProvider dbsDataProvider;
    private URI serverUri;
    private NotificationsData notificationsData;

    /**
     * Starts with a null data provider; one can be set later with setDataProvider.
     */
    public NotificationsClient(URI serverUri) {
        this(null, serverUri);
    }

    public NotificationsClient(DBSDataProvider dbsDataProvider, URI serverUri) {
        this(dbsDataProvider, serverUri, new DefaultNotificationsParser());
    }

    public NotificationsClient(DBSDataProvider dbsDataProvider, URI serverUri, NotificationsParser notificationsParser) {
        this(dbsDataProvider, serverUri, new NotificationsDataImpl(notificationsParser));
    }

    /**
     * Every public request method uses notificationsData, so it must not be null. serverUri must
     * be set before any request, because the data layer calls toString on it.
     */
    public NotificationsClient(DBSDataProvider dbsDataProvider, @NonNull URI serverUri, NotificationsData notificationsData) {
        this.dbsDataProvider = dbsDataProvider;
        this.serverUri = serverUri;
        this.notificationsData = notificationsData;
    }

    /**
     * Fetches the list of notifications for the user with pagination.
     *
     * @param from the start position of notifications list.
     * @param size the number of notifications starting from start position.
     * @param notificationsListener a listener which returns a list of received notifications.
     */
    public void getNotifications(int from, int size, NotificationsListener notificationsListener) {
        // Sent as the "from" and "size" query parameters; for example from=20 and size=10 ask for
        // the third page of ten.
        notificationsData.getNotifications(from, size, serverUri, dbsDataProvider, notificationsListener);
    }

    /**
     * Fetches the list of notifications for the user.
     *
     * @param getConfig These parameters are sent to the server as a query string.
     * Passing null sends no query parameters.
     * @param notificationsListener a listener which returns a list of received notifications.
     */
    public void getNotifications(Map<String, String> getConfig, NotificationsListener notificationsListener) {
        notificationsData.getNotifications(getConfig, serverUri, dbsDataProvider, notificationsListener);
    }

    /**
     * Fetches the count of unread notifications.
     *
     * @param notificationsCountListener a listener which returns the count when the notifications are fetched.
     */
    public void getNotificationsCount(NotificationsCountListener notificationsCountListener) {
        notificationsData.getUnreadNotificationsCount(serverUri, dbsDataProvider, notificationsCountListener);
    }

    /**
     * Fetches the notifications stream.
     *
     * @param interval Used as a parameter to get a notifications stream.
     * Values below 15000 are replaced with 30000.
     * @param notificationsStreamListener a listener which returns the notifications stream when it is fetched.
     */
    public void getNotificationsStream(int interval, NotificationsStreamListener notificationsStreamListener) {
        // For example, 10000 is sent as 30000, while 15000 and 60000 are sent unchanged.
        notificationsData.getNotificationsStream(interval, serverUri, dbsDataProvider, notificationsStreamListener);
    }

    /**
     * Delete notification by Id.
     *
     * @param notificationId notification identifier.
     * @param updateNotificationListener a callback to update the state of the notification for UI.
     */
    public void deleteNotification(@NonNull String notificationId, UpdateNotificationListener updateNotificationListener) {
        // The listener gets notificationId back in both onSuccess and onError.
        notificationsData.deleteNotification(notificationId, serverUri, dbsDataProvider, updateNotificationListener);
    }

    /**
     * Mark the notification as read for the current user.
     *
     * @param notificationId the identifier of the notification.
     * @param isRead the status of the notification.
     * @param updateNotificationListener the callback of the read status of the notification.
     */
    public void markReadNotification(@NonNull String notificationId, boolean isRead, UpdateNotificationListener updateNotificationListener) {
        notificationsData.markReadNotification(notificationId, isRead, serverUri, dbsDataProvider, updateNotificationListener);
    }

    /**
     * Mark all notifications as read for the current user.
     */
    public void markAllReadNotifications(GenericListener genericListener) {
        // genericListener receives the raw Response on success or failure.
        notificationsData.markReadAllNotifications(serverUri, dbsDataProvider, genericListener);
    }

    @Deprecated
    public DBSDataProvider getDBSDataProvider() {
        return dbsDataProvider;
    }

    @Nullable
    @Override
    public DBSDataProvider getDataProvider() {
        return dbsDataProvider;
    }

    @Override
    public void setDataProvider(DBSDataProvider dbsDataProvider) {
        this.dbsDataProvider = dbsDataProvider;
    }

    @Override
    public void setBaseURI(@NonNull URI serverUri) {
        this.serverUri = serverUri;
    }

    @Override
    public URI getBaseURI() {
        return serverUri;
    }

    @VisibleForTesting
    public NotificationsData getNotificationsData() {
        return notificationsData;
    }
}
