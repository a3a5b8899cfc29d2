package com.galdalor.mobilenotifications.core.model

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes

/**
 * Interface for a UI notification.
 */
interface UINotification {
    /**
     * The title of the notification
     */
    val title: String

    /**
     * The body of the notification
     */
    val body: String

    /**
     * The icon of the notification
     */
    val icon: Int

    /**
     * Click handler for when the notification is tapped, if any.
     */
    val onTap: (() -> Unit)?

    /**
     * [UINotification.Configuration]
     */
    val configuration: Configuration

    /**
     * Configuration for UI notification.
     *
     * @param[backgroundColor] [ColorRes], this should be ColorRes and is the background color of the notification
     * @param[titleColor] [ColorRes], this should be ColorRes and is the color of the title of the notification
     * @param[bodyColor] [ColorRes], this should be ColorRes and is the color of the body of the notification
     * @param[iconStyler] [ImageView], styling handler for icon
     * @param[backgroundStyler] [ViewGroup], styling handler for background
     * @param[titleStyler] [TextView], styling handler for title
     * @param[bodyStyler] [TextView], styling handler for body
     * @param[closeButtonStyler] [ImageView], styling handler for close button
     * @param[expandIndicatorStyler] [ImageView], styling handler for expand indicator
     *
     */
    data class Configuration(
        @ColorRes @Deprecated("Please use styler functions") val backgroundColor: Int = 0,
        @ColorRes @Deprecated("Please use styler functions") val titleColor: Int = 0,
        @ColorRes @Deprecated("Please use styler functions") val bodyColor: Int = 0,
        val iconStyler: (ImageView) -> Unit = { },
        val backgroundStyler: (ViewGroup) -> Unit = { },
        val titleStyler: (TextView) -> Unit = { },
        val bodyStyler: (TextView) -> Unit = { },
        val closeButtonStyler: (ImageView) -> Unit = { },
        val expandIndicatorStyler: (ImageView) -> Unit = { },
    )
}
