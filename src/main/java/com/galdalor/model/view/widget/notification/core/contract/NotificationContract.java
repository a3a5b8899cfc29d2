package com.galdalor.model.view.widget.notification.core.contract;

import com.galdalor.android.rendering.android.NativeContract;

/**
 * Contract for {@link com.galdalor.model.view.widget.notification.core.NotificationWidget}.
 */
public interface NotificationContract extends NativeContract {
}
