/*
 * Holds the texts and drawable the notification list screen shows: its title, the title, subtitle
 * and picture for the empty state, and the delete title. Instances come only from the nested
 * Builder, because the constructor is private. The Builder starts from this module's string and
 * drawable resources, and each setter overrides one value. Two configurations are equal when all
 * five values match.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

class NotificationListConfiguration private constructor(
    val title: DeferredText,
    val emptyTitle: DeferredText,
    val emptySubtitle: DeferredText,
    val deleteTitle: DeferredText,
    val emptyDrawable: DeferredDrawable,
) {
    /**
     * Compares all five values, so two separately built configurations with the same resources
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationListConfiguration) return false
        return title == other.title &&
            emptyTitle == other.emptyTitle &&
            emptySubtitle == other.emptySubtitle &&
            deleteTitle == other.deleteTitle &&
            emptyDrawable == other.emptyDrawable
    }

    /**
     * Folds the same five values as equals with the multiplier 31, which keeps equal
     * configurations on equal hash codes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + emptyTitle.hashCode()
        result = 31 * result + emptySubtitle.hashCode()
        result = 31 * result + deleteTitle.hashCode()
        result = 31 * result + emptyDrawable.hashCode()
        return result
    }

    override fun toString(): String =
        "NotificationListConfiguration(title=$title, emptyTitle=$emptyTitle, emptySubtitle=$emptySubtitle, " +
            "deleteTitle=$deleteTitle, emptyDrawable=$emptyDrawable)"

    class Builder {
        var title: DeferredText = DeferredText.Resource(R.string.notification_list_title)
            @JvmSynthetic set
        var emptyTitle: DeferredText = DeferredText.Resource(R.string.notification_list_empty_title)
            @JvmSynthetic set
        var emptySubtitle: DeferredText = DeferredText
            .Resource(R.string.notification_list_empty_subtitle)
            @JvmSynthetic set
        var deleteTitle: DeferredText = DeferredText.Resource(R.string.notification_list_delete_title)
            @JvmSynthetic set
        var emptyDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_notifications_list_empty)
            @JvmSynthetic set

        /**
         * apply returns this Builder, so setters can be chained, for example
         * setTitle(a).setEmptyTitle(b).build().
         */
        fun setTitle(title: DeferredText) = apply { this.title = title }

        fun setEmptyTitle(emptyTitle: DeferredText) = apply { this.emptyTitle = emptyTitle }

        fun setEmptySubtitle(emptySubtitle: DeferredText) = apply { this.emptySubtitle = emptySubtitle }

        fun setDeleteTitle(deleteTitle: DeferredText) = apply { this.deleteTitle = deleteTitle }

        fun setEmptyDrawable(emptyDrawable: DeferredDrawable) = apply { this.emptyDrawable = emptyDrawable }

        /**
         * Each call builds a new instance from the current values, so later setter calls do not
         * change a configuration already built.
         */
        fun build() = NotificationListConfiguration(
            title = title,
            emptyTitle = emptyTitle,
            emptySubtitle = emptySubtitle,
            deleteTitle = deleteTitle,
            emptyDrawable = emptyDrawable,
        )
    }
}
