/*
 * A SystemNotificationManager whose notify discards every PushNotification, so this manager posts
 * no notification at all.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.mobilenotifications.core.component.SystemNotificationManager
import com.galdalor.mobilenotifications.core.model.PushNotification

class AppSystemNotificationManager : SystemNotificationManager {
    override fun notify(notification: PushNotification) {
        // Intentionally shows no system notification.
    }
}
