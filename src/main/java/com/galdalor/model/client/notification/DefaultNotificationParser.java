/*
 * Maps a JSON string onto a NotificationModel with a new default Gson on each call. Malformed JSON
 * throws a runtime exception, which NotificationClient catches.
 */
package com.galdalor.model.client.notification;

import androidx.annotation.NonNull;

import com.galdalor.model.client.notification.model.NotificationModel;
import com.google.gson.Gson;

public final class DefaultNotificationParser implements NotificationParser {

    @NonNull
    @Override
    public NotificationModel parse(String from) {
        return new Gson().fromJson(from, NotificationModel.class);
    }

}
