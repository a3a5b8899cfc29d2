/*
 * Holds the texts for the account notification settings screen, each a DeferredText. Instances
 * come only from the nested Builder, whose defaults are string resources that callers may override
 * one at a time, either through chaining setters or through Kotlin property assignment inside the
 * top-level builder function. Equality, hash and string form are written out by hand over all nine
 * texts, matching what a data class would generate.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.R

/**
 * Private, so the Builder, which supplies every argument, is the only way to construct one.
 */
class AccountNotificationSettingsConfiguration private constructor(
    val title: DeferredText,

    val accountLowBalanceTitle: DeferredText,
    val accountLowBalanceSubtitle: DeferredText,

    val newTransactionTitle: DeferredText,
    val newTransactionSubtitle: DeferredText,

    val pushNotificationText: DeferredText,
    val smsText: DeferredText,
    val emailText: DeferredText,
    val offText: DeferredText
) {
    /**
     * Two configurations are equal only when all nine texts are equal pairwise; the reference
     * check returns early when an instance is compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountNotificationSettingsConfiguration) return false

        if (title != other.title) return false
        if (accountLowBalanceTitle != other.accountLowBalanceTitle) return false
        if (accountLowBalanceSubtitle != other.accountLowBalanceSubtitle) return false
        if (newTransactionTitle != other.newTransactionTitle) return false
        if (newTransactionSubtitle != other.newTransactionSubtitle) return false
        if (pushNotificationText != other.pushNotificationText) return false
        if (smsText != other.smsText) return false
        if (emailText != other.emailText) return false
        if (offText != other.offText) return false

        return true
    }

    /**
     * Folds each field's hash with the multiplier 31 in declaration order, so configurations that
     * are equal under equals give equal hashes; keep this list in step with equals when adding a
     * field.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + accountLowBalanceTitle.hashCode()
        result = 31 * result + accountLowBalanceSubtitle.hashCode()
        result = 31 * result + newTransactionTitle.hashCode()
        result = 31 * result + newTransactionSubtitle.hashCode()
        result = 31 * result + pushNotificationText.hashCode()
        result = 31 * result + smsText.hashCode()
        result = 31 * result + emailText.hashCode()
        result = 31 * result + offText.hashCode()
        return result
    }

    /**
     * Lists every field by name in declaration order.
     */
    override fun toString(): String {
        return "AccountNotificationSettingsConfiguration(" +
                "title=$title, " +
                "accountLowBalanceTitle=$accountLowBalanceTitle, " +
                "accountLowBalanceSubtitle=$accountLowBalanceSubtitle, " +
                "newTransactionTitle=$newTransactionTitle, " +
                "newTransactionSubtitle=$newTransactionSubtitle, " +
                "pushNotificationText=$pushNotificationText, " +
                "smsText=$smsText, " +
                "emailText=$emailText, " +
                "offText=$offText" +
                ")"
    }

    /**
     * Starts with every text set to its default string resource, so build works even if nothing is
     * overridden.
     */
    class Builder {
        var title: DeferredText = DeferredText.Resource(R.string.account_notification_settings_title)
            @JvmSynthetic set

        var accountLowBalanceTitle: DeferredText =
            DeferredText.Resource(R.string.account_notification_settings_balance_title)
            @JvmSynthetic set
        var accountLowBalanceSubtitle: DeferredText =
            DeferredText.Resource(R.string.account_notification_settings_balance_subtitle)
            @JvmSynthetic set

        var newTransactionTitle: DeferredText =
            DeferredText.Resource(R.string.account_notification_settings_debits_and_credits_title)
            @JvmSynthetic set
        var newTransactionSubtitle: DeferredText =
            DeferredText.Resource(R.string.account_notification_settings_debits_and_credits_subtitle)
            @JvmSynthetic set

        /**
         * The channel labels and offText default to general notification strings, while the titles
         * and subtitles above use account-settings strings.
         */
        var pushNotificationText: DeferredText = DeferredText.Resource(R.string.notifications_push)
            @JvmSynthetic set
        var smsText: DeferredText = DeferredText.Resource(R.string.notifications_sms)
            @JvmSynthetic set
        var emailText: DeferredText = DeferredText.Resource(R.string.notifications_email)
            @JvmSynthetic set
        var offText: DeferredText = DeferredText.Resource(R.string.notifications_off)
            @JvmSynthetic set

        /**
         * Each setX returns this builder through apply, so calls chain; a later call for the same
         * field replaces the earlier value.
         */
        fun setTitle(title: DeferredText) = apply { this.title = title }

        fun setAccountLowBalanceTitle(accountLowBalanceTitle: DeferredText) =
            apply { this.accountLowBalanceTitle = accountLowBalanceTitle }

        fun setAccountLowBalanceSubtitle(accountLowBalanceSubtitle: DeferredText) =
            apply { this.accountLowBalanceSubtitle = accountLowBalanceSubtitle }

        fun setNewTransactionTitle(newTransactionTitle: DeferredText) =
            apply { this.newTransactionTitle = newTransactionTitle }

        fun setNewTransactionSubtitle(newTransactionSubtitle: DeferredText) =
            apply { this.newTransactionSubtitle = newTransactionSubtitle }

        fun setPushNotificationText(pushNotificationText: DeferredText) =
            apply { this.pushNotificationText = pushNotificationText }

        fun setSmsText(smsText: DeferredText) = apply { this.smsText = smsText }

        fun setEmailText(emailText: DeferredText) = apply { this.emailText = emailText }

        fun setOffText(offText: DeferredText) = apply { this.offText = offText }

        /**
         * Passes the current values in constructor order; the builder stays usable, so calling
         * build again yields another instance with whatever values are set at that time.
         */
        fun build() = AccountNotificationSettingsConfiguration(
            title,
            accountLowBalanceTitle,
            accountLowBalanceSubtitle,
            newTransactionTitle,
            newTransactionSubtitle,
            pushNotificationText,
            smsText,
            emailText,
            offText
        )
    }
}

/**
 * Builds an [AccountNotificationSettingsConfiguration] by applying [init] to a fresh builder.
 */
fun AccountNotificationSettingsConfiguration(
    init: AccountNotificationSettingsConfiguration.Builder.() -> Unit
): AccountNotificationSettingsConfiguration =
    AccountNotificationSettingsConfiguration.Builder().apply(init).build()
