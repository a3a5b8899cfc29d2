/*
 * Holds the icon, tint colour, title, subtitle and display time of one top-of-screen notification.
 * NudgeControllerUtil publishes it as an event payload, and NudgeController's receiver reads these
 * package-private fields.
 */
package com.galdalor.model.view.controller;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

@SuppressWarnings("WeakerAccess")
public final class NudgeController$NudgeNotificationPayload {

    @DrawableRes
    final int iconResId;

    @ColorRes
    final int colorResId;

    @NonNull
    final String title;

    @NonNull
    final String subtitle;

    final int durationMs;

    /**
     * The icon comes before the colour here, but NudgeViewContainer.push takes the colour first,
     * and swapping the two ints still compiles.
     */
    public NudgeController$NudgeNotificationPayload(@DrawableRes int iconResId, @ColorRes int colorResId,
                                                    @NonNull String title, @NonNull String subtitle, int durationMs) {
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.title = title;
        this.subtitle = subtitle;
        this.durationMs = durationMs;
    }
}
