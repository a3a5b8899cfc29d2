/*
 * Bundles five DeferredText labels into an immutable data class that can only be created through
 * its nested Builder. Each Builder property starts as a DeferredText.Resource holding a string
 * resource id, so callers override only the texts they need, either by assigning the property or
 * by chaining the setters. build passes the current values to the constructor in declaration
 * order. Because the class stores them in vals, reassigning a Builder property afterwards does not
 * change a configuration that was already built.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

/**
 * The private constructor leaves Builder.build, and the top-level factory function that calls it,
 * as the only ways to create an instance. Data class equality compares all five texts.
 */
data class NewTransactionNotificationSettingsConfiguration private constructor(
    val title: DeferredText,
    val turnOffNotificationsTitle: DeferredText,
    val turnOffNotificationsSubtitle: DeferredText,
    val turnOffNotificationsTurnOffButton: DeferredText,
    val turnOffNotificationsCancelButton: DeferredText,
) {

    class Builder {

        var title: DeferredText = DeferredText.Resource(
            R.string.account_notification_settings_debits_and_credits_title,
        )
        var turnOffNotificationsTitle: DeferredText = DeferredText.Resource(
            R.string.new_transaction_notification_settings_dialog_turn_off_notifications_title,
        )

        var turnOffNotificationsSubtitle: DeferredText = DeferredText.Resource(
            R.string.new_transaction_notification_settings_dialog_turn_off_notifications_subtitle,
        )

        var turnOffNotificationsTurnOffButton: DeferredText = DeferredText.Resource(
            R.string.notifications_turn_off_notifications_turn_off,
        )

        var turnOffNotificationsCancelButton: DeferredText = DeferredText.Resource(
            R.string.notifications_turn_off_notifications_cancel,
        )

        /**
         * Each setter assigns inside apply and returns this Builder, so calls can be chained
         * before build.
         */
        fun setTitle(title: DeferredText) =
            apply { this.title = title }

        fun setTurnOffNotificationsTitle(turnOffNotificationsTitle: DeferredText) =
            apply { this.turnOffNotificationsTitle = turnOffNotificationsTitle }

        fun setTurnOffNotificationsSubtitle(turnOffNotificationsSubtitle: DeferredText) =
            apply { this.turnOffNotificationsSubtitle = turnOffNotificationsSubtitle }

        fun setTurnOffNotificationsTurnOffButton(turnOffNotificationsTurnOffButton: DeferredText) =
            apply { this.turnOffNotificationsTurnOffButton = turnOffNotificationsTurnOffButton }

        fun setTurnOffNotificationsCancelButton(turnOffNotificationsCancelButton: DeferredText) =
            apply { this.turnOffNotificationsCancelButton = turnOffNotificationsCancelButton }

        fun build(): NewTransactionNotificationSettingsConfiguration {
            return NewTransactionNotificationSettingsConfiguration(
                title,
                turnOffNotificationsTitle,
                turnOffNotificationsSubtitle,
                turnOffNotificationsTurnOffButton,
                turnOffNotificationsCancelButton,
            )
        }
    }
}
