package com.galdalor.android.client.notifications.listener;

import com.galdalor.android.client.notifications.dto.Notification;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface NotificationsListener {

    void onSuccess(List<Notification> notifications);

    void onError(Response response);
}
