/*
 * Wraps the given values in a payload and publishes it under the same event name that
 * NudgeController observes. The three presets fix the colour and icon and use the default
 * duration, while showNotification lets callers set every value.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.galdalor.model.R;
import com.galdalor.model.util.EventHelper;

/**
 * Utils class for printing a notification through {@link NudgeController}.
 */
public final class NudgeControllerUtil {

    /**
     * Display time for the presets, 3000 ms or three seconds.
     */
    public static final int DEFAULT_DURATION_MS = 3000;

    /**
     * The constructor throws, so even reflective instantiation fails.
     */
    private NudgeControllerUtil() {
        throw new UnsupportedOperationException("Util class should not be instantiated");
    }

    public static void showErrorNotification(@NonNull String title, @NonNull String subtitle) {
        showNotification(R.color.support_danger, R.drawable.ic_warning, title, subtitle, DEFAULT_DURATION_MS);
    }

    public static void showInfoNotification(@NonNull String title, @NonNull String subtitle) {
        // Info notifications use the success colour and differ from success notifications only in
        // their icon.
        showNotification(R.color.support_success, R.drawable.ic_info, title, subtitle, DEFAULT_DURATION_MS);
    }

    public static void showNotification(@ColorRes int colorResId, @DrawableRes int iconResId, @NonNull String title,
                                        @NonNull String subtitle, int durationMs) {
        // Reorders the colour-first parameters into the payload's icon-first constructor order.
        EventHelper.publish(
            "bb.action.nudge-notification.show",
            new NudgeController$NudgeNotificationPayload(iconResId, colorResId, title, subtitle, durationMs));
    }

    public static void showSuccessNotification(@NonNull String title, @NonNull String subtitle) {
        showNotification(R.color.support_success, R.drawable.ic_check, title, subtitle, DEFAULT_DURATION_MS);
    }
}
