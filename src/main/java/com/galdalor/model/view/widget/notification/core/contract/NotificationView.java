package com.galdalor.model.view.widget.notification.core.contract;

import com.galdalor.android.rendering.android.NativeView;

/**
 * Contract to be implemented by notification widget views, such as
 * {@link com.galdalor.model.view.widget.notification.views.DefaultNotificationWidgetView}.
 */
public interface NotificationView<T extends NotificationContract> extends NativeView<T> {
}
