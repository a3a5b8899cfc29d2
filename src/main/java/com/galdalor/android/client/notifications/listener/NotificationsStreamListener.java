package com.galdalor.android.client.notifications.listener;

import com.galdalor.android.client.notifications.dto.NotificationsStream;
import com.galdalor.android.utils.net.response.Response;
import java.util.List;

/**
 * Receives the outcome of a request: the parsed result on success, or the failed response.
 */
public interface NotificationsStreamListener {

    void onSuccess(List<NotificationsStream> notifications);

    void onError(Response response);
}
