/*
 * Defines the list adapter delegates for the notification settings screen, one factory per row
 * type: Header, Margin, AccountListHeader and AccountListItem. Each delegate pairs a layout with a
 * bind block, a lambda that compares an old item with a new one, and a type check that picks which
 * items it handles. The account header and account item rows get rounded backgrounds from their
 * ListPosition through getBackgroundResource. Account rows show a number that getNumberToShow
 * chooses and may mask according to NotificationsConfiguration.
 */
package com.galdalor.engagementchannels.notifications.notificationsettings

import android.view.View
import android.widget.TextView
import com.galdalor.android.design.icon.IconView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.engagementchannels.core.list.ListAdapterDelegate
import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.notifications.AccountNumberType
import com.galdalor.engagementchannels.notifications.NotificationsConfiguration
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.notifications.dto.Account

/**
 * Runs the caller's bind block on the inflated row view, and binds nothing when containerView is
 * null; the compare lambda treats any two items as the same.
 */
internal fun headerAdapterDelegate(bind: View.() -> Unit): ListAdapterDelegate<Header> =
    ListAdapterDelegate<Header>(
        R.layout.notification_settings_header,
        { containerView?.bind() },
        { _, _ -> true },
        { item -> item is Header }
    )

internal fun marginAdapterDelegate(): ListAdapterDelegate<Margin> =
    ListAdapterDelegate<Margin>(
        R.layout.notification_settings_margin,
        {},
        { _, _ -> true },
        { item -> item is Margin }
    )

internal fun accountListHeaderAdapterDelegate(): ListAdapterDelegate<AccountListHeader> =
    ListAdapterDelegate<AccountListHeader>(
        R.layout.list_header_account,
        { item ->
            containerView?.apply {
                // The background depends on where the row sits in its group, so it is set again on
                // every bind.
                setBackgroundResource(getBackgroundResource(item.position))
                findViewById<TextView>(R.id.accountTypeNameTextView).text = item.accountTypeName
            }
        },
        { old, new -> (old as? AccountListHeader)?.accountTypeName == new.accountTypeName },
        { item -> item is AccountListHeader }
    )

/**
 * The compare lambda matches rows by account id alone, so changes to name or notification state
 * still count as the same row.
 */
internal fun accountListItemAdapterDelegate(
    config: NotificationsConfiguration,
    onClick: (AccountListItem) -> Unit
): ListAdapterDelegate<AccountListItem> =
    ListAdapterDelegate<AccountListItem>(
        R.layout.list_item_account,
        { item ->
            containerView?.apply {
                val enabledIcon = if (item.notificationsEnabled) {
                    R.drawable.ic_notifications_enabled
                } else {
                    R.drawable.ic_notifications_disabled
                }
                // The listener is set on every bind so that it captures the item being bound.
                setOnClickListener { onClick(item) }
                setBackgroundResource(getBackgroundResource(item.position))
                findViewById<IconView>(R.id.accountIconView).apply {
                    // The icon depends on the account type, while its color and background tint
                    // come from shared config values.
                    icon = config.accountIcon(item.account.type).resolve(context)
                    iconColor = config.accountIconColor.resolve(context)
                    backgroundTintList = config.accountIconBackgroundColor.resolveToStateList(context)
                }
                findViewById<TextView>(R.id.accountNameTextView).apply {
                    text = item.account.name
                    if (config.accountNameTruncated) maxLines = 1
                }
                findViewById<TextView>(R.id.accountNumberTextView).apply {
                    text = getNumberToShow(config, item.account)
                }
                findViewById<IconView>(R.id.notificationsEnabledIconView).apply {
                    icon = DeferredDrawable.Resource(enabledIcon).resolve(context)
                    iconColor =
                        if (item.notificationsEnabled) {
                            DeferredColor.Attribute(R.attr.colorSuccess).resolve(context)
                        } else {
                            DeferredColor.Attribute(R.attr.colorTextSupport).resolve(context)
                        }
                }
            }
        },
        { old, new -> (old as? AccountListItem)?.account?.id == new.account.id },
        { item -> item is AccountListItem }
    )

/**
 * For example, with BBAN selected, a null bban and a number of "123", the result is "123"; when
 * both are null it is "", and masking then runs only if accountNumberMasked is set.
 */
private fun getNumberToShow(configuration: NotificationsConfiguration, account: Account): String =
    when (configuration.accountNumberType) {
        AccountNumberType.BBAN -> account.bban ?: account.number ?: ""
        AccountNumberType.IBAN -> account.iban ?: account.number ?: ""
    }.let {
        if (configuration.accountNumberMasked) MaskNumber.mask(it) else it
    }

// Rounds the corners of a row according to where it sits in its group.
private fun getBackgroundResource(position: ListPosition): Int = when {
    // A group with one row is both first and last, so this check comes first; otherwise that row
    // would get only top corners.
    position.first && position.last -> R.drawable.round_corner_all_background
    position.first -> R.drawable.round_corner_top_background
    position.last -> R.drawable.round_corner_bottom_background
    else -> R.drawable.background
}
