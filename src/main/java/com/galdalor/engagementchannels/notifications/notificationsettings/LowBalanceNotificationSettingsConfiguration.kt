/*
 * Holds, as an immutable value, the seven deferred texts used by the low balance notification
 * settings screen and its turn-off confirmation dialog. The constructor is private, so instances
 * come from the nested Builder. The Builder's mutable fields start at string resource defaults,
 * and callers can change them by assignment or by the chained setters before build passes their
 * current values in. The top-level inline function of the same name creates a Builder, runs the
 * given lambda on it and builds. Equality, hashing and toString all walk the same seven fields, so
 * a new field must be added to each of them and to the Builder.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

/**
 * Configuration for the low balance notification settings screen.
 *
 * @property title The title of the screen.
 * @property balanceTitle The title of the balance section.
 * @property balanceSubtitle The subtitle of the balance section.
 * @property turnOffNotificationsTitle The title of the turn off notifications confirmation dialog.
 * @property turnOffNotificationsSubtitle The subtitle of the turn off notifications confirmation dialog.
 * @property turnOffNotificationsTurnOffButton The text of the turn off button in the confirmation
 * dialog.
 * @property turnOffNotificationsCancelButton The text of the cancel button in the confirmation
 * dialog.
 */
class LowBalanceNotificationSettingsConfiguration private constructor(
    val title: DeferredText,
    val balanceTitle: DeferredText,
    val balanceSubtitle: DeferredText,
    val turnOffNotificationsTitle: DeferredText,
    val turnOffNotificationsSubtitle: DeferredText,
    val turnOffNotificationsTurnOffButton: DeferredText,
    val turnOffNotificationsCancelButton: DeferredText,
) {

    /**
     * Two configurations are equal only when all seven texts are equal under DeferredText's own
     * equals; the identity check just skips that walk when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LowBalanceNotificationSettingsConfiguration &&
            title == other.title &&
            balanceTitle == other.balanceTitle &&
            balanceSubtitle == other.balanceSubtitle &&
            turnOffNotificationsTitle == other.turnOffNotificationsTitle &&
            turnOffNotificationsSubtitle == other.turnOffNotificationsSubtitle &&
            turnOffNotificationsTurnOffButton == other.turnOffNotificationsTurnOffButton &&
            turnOffNotificationsCancelButton == other.turnOffNotificationsCancelButton
    }

    /**
     * Combines the field hashes in declaration order as h1·31^6 + h2·31^5 + … + h7, wrapping on
     * Int overflow, so configurations equal under equals get the same hash; with two fields of
     * hashes 2 and 3 the same scheme would give 2·31 + 3 = 65.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + balanceTitle.hashCode()
        result = 31 * result + balanceSubtitle.hashCode()
        result = 31 * result + turnOffNotificationsTitle.hashCode()
        result = 31 * result + turnOffNotificationsSubtitle.hashCode()
        result = 31 * result + turnOffNotificationsTurnOffButton.hashCode()
        result = 31 * result + turnOffNotificationsCancelButton.hashCode()
        return result
    }

    /**
     * Joins each field's own toString in constructor order, so what a DeferredText prints depends
     * on its implementation.
     */
    override fun toString(): String {
        return "LowBalanceNotificationSettingsConfiguration(title=" + title +
            ", balanceTitle=" + balanceTitle +
            ", balanceSubtitle=" + balanceSubtitle +
            ", turnOffNotificationsTitle=" + turnOffNotificationsTitle +
            ", turnOffNotificationsSubtitle=" + turnOffNotificationsSubtitle +
            ", turnOffNotificationsTurnOffButton=" + turnOffNotificationsTurnOffButton +
            ", turnOffNotificationsCancelButton=" + turnOffNotificationsCancelButton + ")"
    }

    /**
     * Every field is non-null and has a resource default, so build needs no checks, and a Builder
     * left untouched yields the default configuration.
     */
    class Builder {

        /**
         * This default comes from an account notification settings resource rather than a low
         * balance one, unlike the two balance texts below.
         */
        var title: DeferredText = DeferredText.Resource(
            R.string.account_notification_settings_balance_title
        )

        var balanceTitle: DeferredText = DeferredText.Resource(
            R.string.low_balance_notification_settings_balance_title
        )

        var balanceSubtitle: DeferredText = DeferredText.Resource(
            R.string.low_balance_notification_settings_balance_subtitle
        )

        var turnOffNotificationsTitle: DeferredText = DeferredText.Resource(
            R.string.low_balance_notification_settings_dialog_turn_off_notifications_title
        )

        var turnOffNotificationsSubtitle: DeferredText = DeferredText.Resource(
            R.string.low_balance_notification_settings_dialog_turn_off_notifications_subtitle
        )

        /**
         * Both dialog button defaults use resource keys without the low balance prefix carried by
         * the dialog title and subtitle.
         */
        var turnOffNotificationsTurnOffButton: DeferredText = DeferredText.Resource(
            R.string.notifications_turn_off_notifications_turn_off
        )

        var turnOffNotificationsCancelButton: DeferredText = DeferredText.Resource(
            R.string.notifications_turn_off_notifications_cancel
        )

        /**
         * Each setter assigns its field and returns this Builder through apply so calls can be
         * chained; mixing setters with direct assignment keeps whichever ran last.
         */
        fun setTitle(title: DeferredText) = apply { this.title = title }

        fun setBalanceTitle(balanceTitle: DeferredText) =
            apply { this.balanceTitle = balanceTitle }

        fun setBalanceSubtitle(balanceSubtitle: DeferredText) =
            apply { this.balanceSubtitle = balanceSubtitle }

        fun setTurnOffNotificationsTitle(turnOffNotificationsTitle: DeferredText) =
            apply { this.turnOffNotificationsTitle = turnOffNotificationsTitle }

        fun setTurnOffNotificationsSubtitle(turnOffNotificationsSubtitle: DeferredText) =
            apply { this.turnOffNotificationsSubtitle = turnOffNotificationsSubtitle }

        fun setTurnOffNotificationsTurnOffButton(turnOffNotificationsTurnOffButton: DeferredText) =
            apply { this.turnOffNotificationsTurnOffButton = turnOffNotificationsTurnOffButton }

        fun setTurnOffNotificationsCancelButton(turnOffNotificationsCancelButton: DeferredText) =
            apply { this.turnOffNotificationsCancelButton = turnOffNotificationsCancelButton }

        /**
         * Passes the current values to the private constructor by name; the class stores them in
         * vals, so reassigning a Builder field afterwards leaves an already built configuration
         * unchanged.
         */
        fun build(): LowBalanceNotificationSettingsConfiguration {
            return LowBalanceNotificationSettingsConfiguration(
                title = title,
                balanceTitle = balanceTitle,
                balanceSubtitle = balanceSubtitle,
                turnOffNotificationsTitle = turnOffNotificationsTitle,
                turnOffNotificationsSubtitle = turnOffNotificationsSubtitle,
                turnOffNotificationsTurnOffButton = turnOffNotificationsTurnOffButton,
                turnOffNotificationsCancelButton = turnOffNotificationsCancelButton,
            )
        }
    }
}

/**
 * Helper function for the [LowBalanceNotificationSettingsConfiguration] builder.
 */
inline fun LowBalanceNotificationSettingsConfiguration(
    init: LowBalanceNotificationSettingsConfiguration.Builder.() -> Unit,
) = LowBalanceNotificationSettingsConfiguration.Builder().apply(init).build()
