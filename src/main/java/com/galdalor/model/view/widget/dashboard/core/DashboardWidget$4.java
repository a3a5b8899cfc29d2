package com.galdalor.model.view.widget.dashboard.core;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.notification.NotificationListener;
import com.galdalor.model.client.notification.model.NotificationModel;
import com.galdalor.model.util.EventHelper;
import com.galdalor.model.view.widget.dto.StringPayload;

/**
 * Notification listener updating the toolbar badge.
 */
public final class DashboardWidget$4 implements NotificationListener {

    final DashboardWidget widget;

    /**
     * Constructor, it takes in these parameters.
     */
    public DashboardWidget$4(DashboardWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onError(final Response response) {
        // the badge is left unchanged on error
    }

    @Override
    public void onSuccess(final NotificationModel notificationModel) {
        // A null model publishes "0", so the badge is reset rather than left stale. The count is
        // always sent as text inside a StringPayload.
        String unread = "0";
        if (notificationModel != null) {
            unread = String.valueOf(notificationModel.getUnread());
        }
        EventHelper.publish("bb.event.toolbar.badge.update", new StringPayload(unread));
    }
}
