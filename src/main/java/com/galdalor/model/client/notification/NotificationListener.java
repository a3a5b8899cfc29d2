/*
 * Receives the outcome of NotificationClient.getNotificationCount: the raw response on failure, or
 * the parsed model on success.
 */
package com.galdalor.model.client.notification;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.notification.model.NotificationModel;

public interface NotificationListener {

    void onError(Response response);
    void onSuccess(NotificationModel notificationModel);

}
