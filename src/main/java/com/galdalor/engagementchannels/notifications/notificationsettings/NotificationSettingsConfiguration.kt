/*
 * Holds the texts and image for the notification settings screen, including its empty state. A
 * mutable Builder starts every field at a module resource, build copies the values into an
 * immutable data class, and the top-level factory runs a configuration lambda on a fresh builder
 * before building.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

/**
 * The constructor is private, so instances come only from Builder.build, which the factory
 * function also calls.
 */
data class NotificationSettingsConfiguration private constructor(
    val title: DeferredText,
    val header: DeferredText,
    val emptyTitle: DeferredText,
    val emptySubtitle: DeferredText,
    val emptyDrawable: DeferredDrawable
) {

    class Builder {

        /**
         * Each field defaults to a resource reference, so a builder with nothing set still yields
         * a complete configuration.
         */
        var title: DeferredText = DeferredText.Resource(R.string.notification_settings_title)
        var header: DeferredText =
            DeferredText.Resource(R.string.notification_settings_select_an_account)
        var emptyTitle: DeferredText =
            DeferredText.Resource(R.string.notification_settings_empty_title)
        var emptySubtitle: DeferredText =
            DeferredText.Resource(R.string.notification_settings_empty_subtitle)
        var emptyDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_notification_settings_empty)

        /**
         * Each setter returns the same builder so that calls can be chained before build.
         */
        fun setEmptyDrawable(emptyDrawable: DeferredDrawable): Builder {
            this.emptyDrawable = emptyDrawable
            return this
        }

        fun setEmptySubtitle(emptySubtitle: DeferredText): Builder {
            this.emptySubtitle = emptySubtitle
            return this
        }

        fun setEmptyTitle(emptyTitle: DeferredText): Builder {
            this.emptyTitle = emptyTitle
            return this
        }

        fun setHeader(header: DeferredText): Builder {
            this.header = header
            return this
        }

        fun setTitle(title: DeferredText): Builder {
            this.title = title
            return this
        }

        fun build(): NotificationSettingsConfiguration {
            return NotificationSettingsConfiguration(
                title, header, emptyTitle, emptySubtitle, emptyDrawable
            )
        }
    }
}

fun NotificationSettingsConfiguration(
    init: NotificationSettingsConfiguration.Builder.() -> Unit
): NotificationSettingsConfiguration {
    // The init lambda runs with the builder as receiver and can assign its public vars directly;
    // for example, setting only title leaves the other four fields at their defaults.
    return NotificationSettingsConfiguration.Builder().also(init).build()
}
