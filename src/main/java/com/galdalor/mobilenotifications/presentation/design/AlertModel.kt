/*
 * Describes what an AlertView shows: a title, an optional body, an icon resource, a dismiss
 * callback, a display duration and a styling configuration. AlertView reads the duration as a
 * delay in milliseconds before it dismisses the alert on its own. The sealed hierarchy has two
 * cases, and AlertView tells them apart to decide what a header click does: Simple carries a tap
 * callback, and Expandable carries a factory for extra content.
 */
package com.galdalor.mobilenotifications.presentation.design

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galdalor.mobilenotifications.core.model.UINotification

@Suppress("MagicNumber")
sealed class AlertModel(
    open val title: String,
    open val body: String?,
    @DrawableRes open val icon: Int,
    @ColorRes
    @Deprecated("Please use the styling configuration")
    open val backgroundColor: Int,
    @ColorRes
    @Deprecated("Please use the styling configuration")
    open val titleColor: Int,
    @ColorRes
    @Deprecated("Please use the styling configuration")
    open val bodyColor: Int,
    open val onDismiss: () -> Unit,
    open val duration: Int,
    open val styling: UINotification.Configuration = UINotification.Configuration()
) {
    /**
     * Alert whose header click calls onTap; the color fields default to 0, so callers can rely on
     * styling alone.
     */
    class Simple(
        override val title: String,
        override val body: String? = null,
        @DrawableRes override val icon: Int,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val backgroundColor: Int = 0,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val titleColor: Int = 0,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val bodyColor: Int = 0,
        override val onDismiss: () -> Unit,
        override val duration: Int,
        val onTap: () -> Unit,
        override val styling: UINotification.Configuration = UINotification.Configuration()
    ) : AlertModel(title, body, icon, backgroundColor, titleColor, bodyColor, onDismiss, duration)

    /**
     * Alert whose header click expands it; content receives a callback that dismisses the alert
     * and returns the view placed under the header when the alert is first expanded.
     */
    class Expandable(
        override val title: String,
        override val body: String? = null,
        @DrawableRes override val icon: Int,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val backgroundColor: Int = 0,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val titleColor: Int = 0,
        @ColorRes
        @Deprecated("Please use the styling configuration")
        override val bodyColor: Int = 0,
        override val onDismiss: () -> Unit,
        override val duration: Int,
        val content: (() -> Unit) -> View,
        override val styling: UINotification.Configuration = UINotification.Configuration()
    ) : AlertModel(title, body, icon, backgroundColor, titleColor, bodyColor, onDismiss, duration)
}
