package com.galdalor.android.client.notifications.listener;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a change to one notification (mark read, delete), with its id.
 */
public interface UpdateNotificationListener {

    void onSuccess(String notificationId);

    void onError(String notificationId, Response response);
}
