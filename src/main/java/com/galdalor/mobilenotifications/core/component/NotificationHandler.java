/*
 * Handler chosen per Routing: canHandle accepts a possibly null routing. createUINotification
 * turns a PushNotification into output delivered through a raw Kotlin Function1 callback, since
 * the method itself returns void.
 */
package com.galdalor.mobilenotifications.core.component;

import com.galdalor.mobilenotifications.core.model.PushNotification;
import com.galdalor.mobilenotifications.core.model.Routing;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationHandler {

    boolean canHandle(@Nullable Routing routing);

    void createUINotification(@NotNull PushNotification pushNotification, @NotNull Function1 callback);
}
