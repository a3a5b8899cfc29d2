/*
 * Gathers the settings of a notifications feature into one immutable value: specification ids,
 * account display options, the per-screen configurations, and the texts, icons and colours for the
 * channel rows and for the error and no-network states. Callers fill a mutable Builder, either
 * through its chained setters or through the NotificationsConfiguration { } function at the end,
 * and build() hands every builder field to the private constructor in a single call. Every builder
 * field starts with a default, so a caller sets only what differs. The only default that reads
 * other builder state when used is the accountIcon lambda, which returns whatever
 * defaultAccountIcon holds at call time.
 */
package com.galdalor.engagementchannels.notifications

import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.notifications.dto.AccountType
import com.galdalor.engagementchannels.notifications.dto.AccountType.CREDIT_CARD
import com.galdalor.engagementchannels.notifications.dto.AccountType.CURRENT_ACCOUNT
import com.galdalor.engagementchannels.notifications.dto.AccountType.SAVINGS_ACCOUNT
import com.galdalor.engagementchannels.notifications.notificationlist.NotificationListConfiguration
import com.galdalor.engagementchannels.notifications.notificationsettings.AccountNotificationSettingsConfiguration
import com.galdalor.engagementchannels.notifications.notificationsettings.LowBalanceNotificationSettingsConfiguration
import com.galdalor.engagementchannels.notifications.notificationsettings.NewTransactionNotificationSettingsConfiguration
import com.galdalor.engagementchannels.notifications.notificationsettings.NotificationSettingsConfiguration
import com.galdalor.engagementchannels.notifications.notificationsettings.SetLowBalanceAmountConfiguration

/**
 * The private constructor leaves Builder.build() as the way the shown code creates one. The
 * generated equals and hashCode include the accountIcon lambda, which Kotlin compares by identity.
 * Each builder creates its own default lambda, so two configurations from different builders with
 * the same values are not equal.
 */
data class NotificationsConfiguration private constructor(
    val newTransactionSpecificationId: String,
    val accountLowBalanceSpecificationId: String,
    val accountsGrouping: AccountsGrouping,
    val accountNumberType: AccountNumberType,
    val accountNumberMasked: Boolean,
    val accountNameTruncated: Boolean,
    val defaultAccountIcon: DeferredDrawable,
    val accountIcon: (AccountType) -> DeferredDrawable,
    val displayedAccounts: List<AccountType>,
    val notificationListConfiguration: NotificationListConfiguration,
    val notificationSettingsConfiguration: NotificationSettingsConfiguration,
    val accountNotificationSettingsConfiguration: AccountNotificationSettingsConfiguration,
    val lowBalanceNotificationSettingsConfiguration: LowBalanceNotificationSettingsConfiguration,
    val setLowBalanceAmountConfiguration: SetLowBalanceAmountConfiguration,
    val newTransactionNotificationSettingsConfiguration: NewTransactionNotificationSettingsConfiguration,
    val genericErrorMessage: DeferredText,
    val allowNotifications: DeferredText,
    val channelsText: DeferredText,
    val pushIcon: DeferredDrawable,
    val pushLabel: DeferredText,
    val pushDescription: DeferredText,
    val smsIcon: DeferredDrawable,
    val smsLabel: DeferredText,
    val smsDescription: DeferredText,
    val emailIcon: DeferredDrawable,
    val emailLabel: DeferredText,
    val emailDescription: DeferredText,
    val errorTitle: DeferredText,
    val errorSubtitle: DeferredText,
    val errorActionTitle: DeferredText,
    val errorDrawable: DeferredDrawable,
    val noNetworkTitle: DeferredText,
    val noNetworkSubtitle: DeferredText,
    val noNetworkActionTitle: DeferredText,
    val noNetworkDrawable: DeferredDrawable,
    val accountIconColor: DeferredColor,
    val accountIconBackgroundColor: DeferredColor
) {

    // Each field can be assigned directly, as inside the DSL block, or through its matching set
    // method; both routes write the same property. The builder can be reused, and every build()
    // call reads the fields as they are at that moment.
    class Builder {
        /**
         * Both specification ids are plain strings passed through unchanged; nothing here checks
         * their format or that they differ from each other.
         */
        var newTransactionSpecificationId: String = "1"

        var accountLowBalanceSpecificationId: String = "4"

        var accountsGrouping: AccountsGrouping = AccountsGrouping.NONE

        var accountNumberType: AccountNumberType = AccountNumberType.BBAN

        /**
         * Both flags default to true, so masking and truncation stay on unless a caller sets them
         * to false.
         */
        var accountNumberMasked: Boolean = true

        var accountNameTruncated: Boolean = true

        /**
         * Besides being stored in the configuration, this is what the default accountIcon lambda
         * returns. That lambda reads the property each time it is called and keeps a reference to
         * this builder. So assigning a new default icon, before or after accountIcon in a DSL
         * block, changes its result. Calling setDefaultAccountIcon on the same builder after
         * build() also changes what an already built configuration that kept the default lambda
         * returns.
         */
        var defaultAccountIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_avatar)

        // Falls back to the current default icon for every account type
        var accountIcon: (AccountType) -> DeferredDrawable = { defaultAccountIcon }

        /**
         * The default lists three AccountType values in this order; whatever list is set is stored
         * as passed, so an empty list or repeated types are kept as they are.
         */
        var displayedAccounts: List<AccountType> = listOf(CURRENT_ACCOUNT, SAVINGS_ACCOUNT, CREDIT_CARD)

        /**
         * Each nested configuration defaults to its own builder function called with an empty
         * block, so it carries that configuration's own defaults and is never null.
         */
        var notificationListConfiguration: NotificationListConfiguration = NotificationListConfiguration {}

        var notificationSettingsConfiguration: NotificationSettingsConfiguration = NotificationSettingsConfiguration {}

        var accountNotificationSettingsConfiguration: AccountNotificationSettingsConfiguration =
            AccountNotificationSettingsConfiguration {}

        var lowBalanceNotificationSettingsConfiguration: LowBalanceNotificationSettingsConfiguration =
            LowBalanceNotificationSettingsConfiguration {}

        var setLowBalanceAmountConfiguration: SetLowBalanceAmountConfiguration = SetLowBalanceAmountConfiguration {}

        var newTransactionNotificationSettingsConfiguration: NewTransactionNotificationSettingsConfiguration =
            NewTransactionNotificationSettingsConfiguration {}

        /**
         * Each text is a DeferredText.Resource that holds a string resource id rather than the
         * text itself; the text is obtained only when the value is resolved later.
         */
        var genericErrorMessage: DeferredText = DeferredText.Resource(R.string.notifications_generic_error)

        var allowNotifications: DeferredText = DeferredText.Resource(R.string.notifications_allow_all)

        var channelsText: DeferredText = DeferredText.Resource(R.string.notifications_channels)

        /**
         * Push, SMS and email each get the same trio of icon, label and description, kept as
         * separate fields so any one of them can be replaced alone.
         */
        var pushIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_channel_push)

        var pushLabel: DeferredText = DeferredText.Resource(R.string.notifications_push)

        var pushDescription: DeferredText = DeferredText.Resource(R.string.notifications_push_description)

        var smsIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_channel_sms)

        var smsLabel: DeferredText = DeferredText.Resource(R.string.notifications_sms)

        var smsDescription: DeferredText = DeferredText.Resource(R.string.notifications_sms_description)

        var emailIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_channel_email)

        var emailLabel: DeferredText = DeferredText.Resource(R.string.notifications_email)

        var emailDescription: DeferredText = DeferredText.Resource(R.string.notifications_email_description)

        var errorTitle: DeferredText = DeferredText.Resource(R.string.notifications_error_title)

        var errorSubtitle: DeferredText = DeferredText.Resource(R.string.notifications_error_subtitle)

        var errorActionTitle: DeferredText = DeferredText.Resource(R.string.notifications_error_action_title)

        /**
         * The error and no-network states follow the same shape (title, subtitle, action title,
         * drawable), with separate defaults so each state can be styled on its own.
         */
        var errorDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_notifications_journey_error)

        var noNetworkTitle: DeferredText = DeferredText.Resource(R.string.notifications_no_network_title)

        var noNetworkSubtitle: DeferredText = DeferredText.Resource(R.string.notifications_no_network_subtitle)

        var noNetworkActionTitle: DeferredText =
            DeferredText.Resource(R.string.notifications_no_network_action_title)

        var noNetworkDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_notifications_journey_no_network)

        /**
         * Both colours are theme attributes rather than fixed colour resources, so the resulting
         * colour follows the theme in use when it is resolved; by default the icon uses
         * colorOnPrimary over a colorPrimary background.
         */
        var accountIconColor: DeferredColor = DeferredColor.Attribute(R.attr.colorOnPrimary)

        var accountIconBackgroundColor: DeferredColor = DeferredColor.Attribute(R.attr.colorPrimary)

        /**
         * Replaces the whole lambda, which then decides the icon for every AccountType; after
         * this, defaultAccountIcon affects account icons only if the new lambda reads it. Like
         * every setter here, it returns this builder through apply, so calls chain as
         * Builder().setAccountIcon { ... }.setAccountIconColor(...).build().
         */
        fun setAccountIcon(accountIcon: (AccountType) -> DeferredDrawable) = apply {
            this.accountIcon = accountIcon
        }

        fun setAccountIconBackgroundColor(accountIconBackgroundColor: DeferredColor) = apply {
            this.accountIconBackgroundColor = accountIconBackgroundColor
        }

        fun setAccountIconColor(accountIconColor: DeferredColor) = apply {
            this.accountIconColor = accountIconColor
        }

        /**
         * Stores the value without any check; an empty string is kept as given.
         */
        fun setAccountLowBalanceSpecificationId(accountLowBalanceSpecificationId: String) =
            apply {
                this.accountLowBalanceSpecificationId = accountLowBalanceSpecificationId
            }

        fun setAccountNameTruncated(accountNameTruncated: Boolean) = apply {
            this.accountNameTruncated = accountNameTruncated
        }

        fun setAccountNotificationSettingsConfiguration(accountNotificationSettingsConfiguration: AccountNotificationSettingsConfiguration) =
            apply {
                this.accountNotificationSettingsConfiguration =
                    accountNotificationSettingsConfiguration
            }

        fun setAccountNumberMasked(accountNumberMasked: Boolean) = apply {
            this.accountNumberMasked = accountNumberMasked
        }

        fun setAccountNumberType(accountNumberType: AccountNumberType) = apply {
            this.accountNumberType = accountNumberType
        }

        fun setAccountsGrouping(accountsGrouping: AccountsGrouping) = apply {
            this.accountsGrouping = accountsGrouping
        }

        fun setAllowNotifications(allowNotifications: DeferredText) = apply {
            this.allowNotifications = allowNotifications
        }

        fun setChannelsText(channelsText: DeferredText) = apply {
            this.channelsText = channelsText
        }

        /**
         * Under the default accountIcon lambda, this also changes the icon for every account type.
         * If setAccountIcon has installed a lambda that ignores this field, only the stored
         * defaultAccountIcon changes.
         */
        fun setDefaultAccountIcon(defaultAccountIcon: DeferredDrawable) = apply {
            this.defaultAccountIcon = defaultAccountIcon
        }

        fun setDisplayedAccounts(displayedAccounts: List<AccountType>) = apply {
            this.displayedAccounts = displayedAccounts
        }

        fun setEmailDescription(emailDescription: DeferredText) = apply {
            this.emailDescription = emailDescription
        }

        fun setEmailIcon(emailIcon: DeferredDrawable) = apply {
            this.emailIcon = emailIcon
        }

        fun setEmailLabel(emailLabel: DeferredText) = apply {
            this.emailLabel = emailLabel
        }

        fun setErrorActionTitle(errorActionTitle: DeferredText) = apply {
            this.errorActionTitle = errorActionTitle
        }

        fun setErrorDrawable(errorDrawable: DeferredDrawable) = apply {
            this.errorDrawable = errorDrawable
        }

        fun setErrorSubtitle(errorSubtitle: DeferredText) = apply {
            this.errorSubtitle = errorSubtitle
        }

        fun setErrorTitle(errorTitle: DeferredText) = apply {
            this.errorTitle = errorTitle
        }

        fun setGenericErrorMessage(genericErrorMessage: DeferredText) = apply {
            this.genericErrorMessage = genericErrorMessage
        }

        fun setLowBalanceNotificationSettingsConfiguration(lowBalanceNotificationSettingsConfiguration: LowBalanceNotificationSettingsConfiguration) =
            apply {
                this.lowBalanceNotificationSettingsConfiguration =
                    lowBalanceNotificationSettingsConfiguration
            }

        fun setNewTransactionNotificationSettingsConfiguration(newTransactionNotificationSettingsConfiguration: NewTransactionNotificationSettingsConfiguration) =
            apply {
                this.newTransactionNotificationSettingsConfiguration =
                    newTransactionNotificationSettingsConfiguration
            }

        /**
         * Calling this twice keeps only the last value, as with every setter here.
         */
        fun setNewTransactionSpecificationId(newTransactionSpecificationId: String) = apply {
            this.newTransactionSpecificationId = newTransactionSpecificationId
        }

        fun setNoNetworkActionTitle(noNetworkActionTitle: DeferredText) = apply {
            this.noNetworkActionTitle = noNetworkActionTitle
        }

        fun setNoNetworkDrawable(noNetworkDrawable: DeferredDrawable) = apply {
            this.noNetworkDrawable = noNetworkDrawable
        }

        fun setNoNetworkSubtitle(noNetworkSubtitle: DeferredText) = apply {
            this.noNetworkSubtitle = noNetworkSubtitle
        }

        fun setNoNetworkTitle(noNetworkTitle: DeferredText) = apply {
            this.noNetworkTitle = noNetworkTitle
        }

        fun setNotificationListConfiguration(notificationListConfiguration: NotificationListConfiguration) =
            apply {
                this.notificationListConfiguration = notificationListConfiguration
            }

        fun setNotificationSettingsConfiguration(notificationSettingsConfiguration: NotificationSettingsConfiguration) =
            apply {
                this.notificationSettingsConfiguration = notificationSettingsConfiguration
            }

        fun setPushDescription(pushDescription: DeferredText) = apply {
            this.pushDescription = pushDescription
        }

        /**
         * Single-line setters behave the same as the multi-line ones: assign, then return the
         * builder.
         */
        fun setPushIcon(pushIcon: DeferredDrawable) = apply { this.pushIcon = pushIcon }

        fun setPushLabel(pushLabel: DeferredText) = apply { this.pushLabel = pushLabel }

        fun setSetLowBalanceAmountConfiguration(setLowBalanceAmountConfiguration: SetLowBalanceAmountConfiguration) =
            apply {
                this.setLowBalanceAmountConfiguration = setLowBalanceAmountConfiguration
            }

        fun setSmsDescription(smsDescription: DeferredText) = apply {
            this.smsDescription = smsDescription
        }

        fun setSmsIcon(smsIcon: DeferredDrawable) = apply { this.smsIcon = smsIcon }

        fun setSmsLabel(smsLabel: DeferredText) = apply { this.smsLabel = smsLabel }
        /**
         * Passes each field to the constructor by name. Adding a setting means adding a
         * constructor parameter, a builder property with its default, and an argument here.
         * Because the constructor parameters have no defaults, leaving the argument out fails to
         * compile rather than silently dropping the value.
         */
        fun build() = NotificationsConfiguration(
            newTransactionSpecificationId = newTransactionSpecificationId,
            accountLowBalanceSpecificationId = accountLowBalanceSpecificationId,
            accountsGrouping = accountsGrouping,
            accountNumberType = accountNumberType,
            accountNumberMasked = accountNumberMasked,
            accountNameTruncated = accountNameTruncated,
            defaultAccountIcon = defaultAccountIcon,
            accountIcon = accountIcon,
            displayedAccounts = displayedAccounts,
            notificationListConfiguration = notificationListConfiguration,
            notificationSettingsConfiguration = notificationSettingsConfiguration,
            accountNotificationSettingsConfiguration = accountNotificationSettingsConfiguration,
            lowBalanceNotificationSettingsConfiguration = lowBalanceNotificationSettingsConfiguration,
            setLowBalanceAmountConfiguration = setLowBalanceAmountConfiguration,
            newTransactionNotificationSettingsConfiguration = newTransactionNotificationSettingsConfiguration,
            genericErrorMessage = genericErrorMessage,
            allowNotifications = allowNotifications,
            channelsText = channelsText,
            pushIcon = pushIcon,
            pushLabel = pushLabel,
            pushDescription = pushDescription,
            smsIcon = smsIcon,
            smsLabel = smsLabel,
            smsDescription = smsDescription,
            emailIcon = emailIcon,
            emailLabel = emailLabel,
            emailDescription = emailDescription,
            errorTitle = errorTitle,
            errorSubtitle = errorSubtitle,
            errorActionTitle = errorActionTitle,
            errorDrawable = errorDrawable,
            noNetworkTitle = noNetworkTitle,
            noNetworkSubtitle = noNetworkSubtitle,
            noNetworkActionTitle = noNetworkActionTitle,
            noNetworkDrawable = noNetworkDrawable,
            accountIconColor = accountIconColor,
            accountIconBackgroundColor = accountIconBackgroundColor
        )
    }
}

/**
 * Creates a fresh Builder, runs init with that builder as receiver, then builds. All assignments
 * in the block are therefore done before any field is read, and when a field is assigned twice the
 * last assignment wins. For example, NotificationsConfiguration { accountNumberMasked = false }
 * gives every default except that masking is off. Being inline, the block's code is placed at the
 * call site.
 */
public inline fun NotificationsConfiguration(
    init: NotificationsConfiguration.Builder.() -> Unit
): NotificationsConfiguration = NotificationsConfiguration.Builder().apply(init).build()
