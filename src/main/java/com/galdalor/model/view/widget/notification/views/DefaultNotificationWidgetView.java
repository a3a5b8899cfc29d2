/*
 * Minimal notification view: init inflates the default notification layout into the container the
 * renderer supplies and ignores the contract, and saveInstanceState returns null, so no state is
 * kept.
 */
package com.galdalor.model.view.widget.notification.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galdalor.model.R;
import com.galdalor.model.view.widget.notification.core.contract.NotificationContract;
import com.galdalor.model.view.widget.notification.core.contract.NotificationView;

public class DefaultNotificationWidgetView extends View implements NotificationView<NotificationContract> {

    public DefaultNotificationWidgetView(final Context context) {
        super(context);
    }

    @Override
    public void init(NotificationContract contract, ViewGroup container) {
        // A non-null container makes inflate attach the layout to it directly.
        inflate(getContext(), R.layout.default_notification_layout, container);

    }

    @Override
    public Bundle saveInstanceState(Bundle bundle) {
        return null;
    }
}
