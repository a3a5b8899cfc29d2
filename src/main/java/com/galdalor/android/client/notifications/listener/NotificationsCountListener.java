package com.galdalor.android.client.notifications.listener;

import com.galdalor.android.utils.net.response.Response;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface NotificationsCountListener {

    void onSuccess(int unreadCount);

    void onError(Response response);
}
