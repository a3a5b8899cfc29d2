/*
 * Presenter that shows a UINotification and reports through a boolean whether it did, and can
 * clear what it shows.
 */
package com.galdalor.mobilenotifications.core.component;

import com.galdalor.mobilenotifications.core.model.UINotification;

import org.jetbrains.annotations.NotNull;

public interface InAppNotificationPresenter {

    void clear();

    boolean display(@NotNull UINotification notification);
}
