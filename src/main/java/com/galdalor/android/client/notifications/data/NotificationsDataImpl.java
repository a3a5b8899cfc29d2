/*
 * Sends the notifications REST calls and converts their responses into calls on the caller's
 * listeners. Every request method first copies the passed serverUri into the shared dbsClientPath,
 * then builds a request from its complete path plus an endpoint constant and hands it to
 * executeRequest with an adapter listener. The adapters parse bodies with the injected
 * NotificationsParser, read the unread count from JSON, or pass the notification id back to an
 * UpdateNotificationListener. Because dbsClientPath is one mutable field, the server URL used by a
 * request is whichever was set last before its path was read.
 */
package com.galdalor.android.client.notifications.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalor.android.Backbase;
import com.galdalor.android.client.notifications.NotificationsParser;
import com.galdalor.android.client.notifications.listener.GenericListener;
import com.galdalor.android.client.notifications.listener.NotificationsCountListener;
import com.galdalor.android.client.notifications.listener.NotificationsListener;
import com.galdalor.android.client.notifications.listener.NotificationsStreamListener;
import com.galdalor.android.client.notifications.listener.UpdateNotificationListener;
import com.galdalor.android.common.utils.dbs.DBSDataImpl;
import com.galdalor.android.common.utils.dbs.DbsClientPath;
import com.galdalor.android.common.utils.dbs.MutableParams;
import com.galdalor.android.common.utils.dbs.ResponseBodyListener;
import com.galdalor.android.common.utils.dbs.ResponseListener;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.dbs.DBSDataProvider;
import com.galdalor.android.extension.BackbaseInstance;
import com.galdalor.android.utils.net.response.Response;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsDataImpl extends DBSDataImpl implements NotificationsData {

    @Deprecated
    public static final String NOTIFICATIONS_PRESENTATION_SERVICE = "notifications-presentation-service";

    public static final String NOTIFICATIONS_SERVICE = "notifications-service";
    private static final String NOTIFICATIONS_ENDPOINT = "/notifications";
    private static final String NOTIFICATIONS_MARK_ALL_READ_ENDPOINT = "/notifications/read";
    /**
     * The %s placeholders in this and the delete endpoint are filled with the notification id, so
     * id abc becomes /notifications/abc/read here and /notifications/abc for deletion.
     */
    private static final String NOTIFICATIONS_MARK_READ_ENDPOINT = "/notifications/%s/read";
    private static final String NOTIFICATIONS_STREAM_ENDPOINT = "/notifications/stream";
    private static final String UNREAD_NOTIFICATION_ENDPOINT = "/notifications/unread-count";
    private static final String DELETE_NOTIFICATION_ENDPOINT = "/notifications/%s";
    private static final String TAG = "NotificationsDataImpl";
    private final NotificationsParser notificationsParser;
    private DbsClientPath dbsClientPath;

    /**
     * Unchecked wrapper that lets markReadNotification surface a JSONException without declaring a
     * checked exception.
     */
    public static class InternalUriException extends RuntimeException {
        private InternalUriException(Exception exception) {
            super(exception);
        }
    }

    public NotificationsDataImpl(NotificationsParser notificationsParser) {
        // Takes the Backbase instance from BackbaseInstance.require() and builds the client path
        // from the configured server URL and the notifications-service name.
        this(notificationsParser, BackbaseInstance.require());
    }

    public NotificationsDataImpl(NotificationsParser notificationsParser, Backbase backbase) {
        this(notificationsParser, backbase, new DbsClientPath(backbase.getConfiguration().getExperienceConfiguration().getServerURL(), NOTIFICATIONS_SERVICE));
    }

    /**
     * The passed dbsClientPath is kept and later mutated by every request method through
     * setServerUrl.
     */
    public NotificationsDataImpl(NotificationsParser notificationsParser, Backbase backbase, DbsClientPath dbsClientPath) {
        super(backbase);
        this.notificationsParser = notificationsParser;
        this.dbsClientPath = dbsClientPath;
    }

    @Override
    public void getNotifications(int from, int size, URI serverUri, DBSDataProvider dataProvider, NotificationsListener notificationsListener) {
        HashMap<String, String> getConfig = new HashMap<>();
        getConfig.put("from", String.valueOf(from));
        getConfig.put("size", String.valueOf(size));
        getNotifications(getConfig, serverUri, dataProvider, notificationsListener);
    }

    @Override
    public void getNotifications(@Nullable Map<String, String> getConfig, URI serverUri, DBSDataProvider dataProvider, @NonNull final NotificationsListener notificationsListener) {
        // Overwrites the path's server URL with the caller's serverUri before the path is read, so
        // the URL given to the constructor is replaced on every request.
        dbsClientPath.setServerUrl(serverUri.toString());
        // A null config sends the GET with no query parameters; otherwise the map is wrapped as
        // request parameters. A successful body is parsed into a list of notifications before
        // reaching the listener.
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), NOTIFICATIONS_ENDPOINT, getConfig != null ? MutableParams.wrap(getConfig) : null, dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                notificationsListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                notificationsListener.onSuccess(notificationsParser.parseNotifications(body));
            }
        });
    }

    @Override
    public void deleteNotification(@NonNull String notificationId, URI serverUri, DBSDataProvider dataProvider, UpdateNotificationListener updateNotificationListener) {
        dbsClientPath.setServerUrl(serverUri.toString());
        executeRequest(buildDeleteRequest(
                dbsClientPath.getCompletePath(),
                String.format(DELETE_NOTIFICATION_ENDPOINT, notificationId),
                dataProvider), dataProvider, new UpdateNotificationListenerWrapper(updateNotificationListener, notificationId));
    }

    @Override
    public void getNotificationsStream(int interval, URI serverUri, DBSDataProvider dataProvider, final NotificationsStreamListener notificationsStreamListener) {
        // Intervals below 15000 fall back to 30000
        if (interval < 15000) {
            // Example: 10000 becomes 30000, while 15000 and above are sent unchanged as the
            // interval query parameter.
            interval = 30000;
        }
        HashMap<String, String> getConfig = new HashMap<>();
        getConfig.put("interval", String.valueOf(interval));
        dbsClientPath.setServerUrl(serverUri.toString());
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), NOTIFICATIONS_STREAM_ENDPOINT, MutableParams.wrap(getConfig), dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                notificationsStreamListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                notificationsStreamListener.onSuccess(notificationsParser.parseNotificationStream(body));
            }
        });
    }

    @Override
    public void getUnreadNotificationsCount(URI serverUri, DBSDataProvider dataProvider, final NotificationsCountListener conversationsCountListener) {
        dbsClientPath.setServerUrl(serverUri.toString());
        // No query parameters are sent; the body is expected to be a JSON object such as
        // {"unread": 3}.
        executeRequest(buildGetRequest(dbsClientPath.getCompletePath(), UNREAD_NOTIFICATION_ENDPOINT, null, dataProvider), dataProvider, new ResponseBodyListener() {
            @Override
            public void onError(Response error) {
                conversationsCountListener.onError(error);
            }

            @Override
            public void onSuccess(String body) {
                try {
                    // Malformed JSON, a missing unread key or a non-integer value throws
                    // JSONException, which reaches the listener as an error response built from
                    // the exception message and is also logged.
                    JSONObject json = new JSONObject(body);
                    int unreadNotificationsCount = json.getInt("unread");
                    conversationsCountListener.onSuccess(unreadNotificationsCount);
                } catch (JSONException e) {
                    conversationsCountListener.onError(createError(e.getMessage()));
                    BBLogger.error(TAG, e, e.getMessage());
                }
            }
        });
    }

    @Override
    public void markReadAllNotifications(URI serverUri, DBSDataProvider dataProvider, GenericListener genericListener) {
        dbsClientPath.setServerUrl(serverUri.toString());
        // Sends the update with a null body and forwards the raw Response on success rather than a
        // parsed value.
        executeRequest(buildUpdateRequest(dbsClientPath.getCompletePath(), NOTIFICATIONS_MARK_ALL_READ_ENDPOINT, dataProvider, null), dataProvider, new ResponseListener() {
            @Override
            public void onError(Response error) {
                genericListener.onError(error);
            }

            @Override
            public void onSuccess(Response data) {
                genericListener.onSuccess(data);
            }
        });
    }

    @Override
    public void markReadNotification(@NonNull String notificationId, boolean isRead, URI serverUri, DBSDataProvider dataProvider, UpdateNotificationListener updateNotificationListener) {
        // Builds the request body, for example {"read": true} when marking a notification read or
        // {"read": false} when marking it unread.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("read", isRead);
        } catch (JSONException e) {
            // Converts the checked JSONException into the unchecked InternalUriException, which
            // the caller receives directly instead of through the listener.
            throw new InternalUriException(e);
        }
        dbsClientPath.setServerUrl(serverUri.toString());
        executeRequest(buildUpdateRequest(dbsClientPath.getCompletePath(), String.format(NOTIFICATIONS_MARK_READ_ENDPOINT, notificationId), dataProvider, jsonObject), dataProvider, new UpdateNotificationListenerWrapper(updateNotificationListener, notificationId));
    }

    /**
     * Adapts a body-based response listener to UpdateNotificationListener, reporting success or
     * failure together with the notification id given at construction.
     */
    public static class UpdateNotificationListenerWrapper implements ResponseBodyListener {

        private final UpdateNotificationListener updateNotificationListener;
        private final String notificationId;

        public UpdateNotificationListenerWrapper(UpdateNotificationListener updateNotificationListener, String notificationId) {
            this.updateNotificationListener = updateNotificationListener;
            this.notificationId = notificationId;
        }

        @Override
        public void onError(Response error) {
            updateNotificationListener.onError(notificationId, error);
        }

        @Override
        public void onSuccess(String body) {
            // The response body is ignored; only the id is passed on.
            updateNotificationListener.onSuccess(notificationId);
        }
    }
}
