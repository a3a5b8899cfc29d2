/*
 * Builds the list adapter delegate that binds one notification row: click handlers, accessibility
 * text, a background chosen by list position, title and preview rendered from HTML, a date, an
 * unread dot, and icons for level and origin. Bind runs each time a recycled row is reused, so
 * every view property is set on both branches of each case (read or unread, known or unknown
 * origin). Read state controls typeface and colour through textTypeface and textStyle. Message
 * text passes through sanitizeEmoji before StringUtils.fromHtml. Two rows count as the same item
 * when their notification ids match.
 */
package com.galdalor.engagementchannels.notifications.notificationlist

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galdalor.android.design.icon.IconView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.engagementchannels.core.list.ListAdapterDelegate
import com.galdalor.engagementchannels.core.list.ListPosition
import com.galdalor.engagementchannels.core.util.DateDisplayFormatUtil
import com.galdalor.engagementchannels.notifications.R
import com.galdalor.engagementchannels.notifications.common.StringUtils
import com.galdalor.engagementchannels.notifications.dto.Level
import com.galdalor.engagementchannels.notifications.dto.Notification

@Suppress("LongMethod")
fun notificationsAdapterDelegate(
    onClick: (Notification) -> Unit,
    onLongClick: (Notification) -> Unit
) = ListAdapterDelegate<NotificationListItem>(
    layoutRes = R.layout.list_item_notification,
    bind = { listItem ->
        val item = listItem.item
        containerView?.apply {
            setOnClickListener { onClick(item) }
            // Returning true marks the long press as consumed, so Android does not also fire the
            // click listener for the same gesture.
            setOnLongClickListener {
                onLongClick(item)
                true
            }

            contentDescription = getContentDescription(context, item.isRead)
            // The background depends only on where the row sits in its group, not on the
            // notification's content.
            setBackgroundResource(getBackgroundResource(listItem.position))

            findViewById<TextView>(R.id.titleText).apply {
                // Decimal references of valid code points are replaced before fromHtml parses the
                // text, so they reach it as plain characters.
                text = StringUtils.fromHtml(sanitizeEmoji(item.title))
                textTypeface(this, item.isRead)
            }

            findViewById<TextView>(R.id.previewText).apply {
                text = StringUtils.fromHtml(sanitizeEmoji(item.message))
                textTypeface(this, item.isRead)
            }

            findViewById<TextView>(R.id.dateText).apply {
                text = DateDisplayFormatUtil.toSimpleDateFormat(context, item.createdOn, false)
                textStyle(this, context, item.isRead)
            }

            val unreadIndicatorIconView = findViewById<IconView>(R.id.unreadIconView)
            unreadIndicatorIconView.apply {
                // The dot shows only for unread items and is hidden again when a recycled row now
                // holds a read one.
                isVisible = !item.isRead
            }

            val notificationIcon = findViewById<IconView>(R.id.notificationIconView)
            val iconAndIconColor = getIconAndIconColor(item.level)
            notificationIcon.apply {
                val (iconDrawable, colorAttribute) = iconAndIconColor

                icon = DeferredDrawable.Resource(iconDrawable).resolve(context)

                iconColor = colorAttribute.resolve(context)
            }

            val originIcon = findViewById<IconView>(R.id.originIcon)
            // An unknown or null origin clears the icon, as a recycled row may still show another's.
            originIcon.icon = getOrigin(item.origin)?.second?.let {
                DeferredDrawable.Resource(it).resolve(context)
            }

            val originText = findViewById<TextView>(R.id.originText)

            // getOrigin is a pure lookup, so this second call gives the same result as the icon
            // lookup above. A null result hides the label and clears its text.
            with(getOrigin(item.origin)) {
                originText.isGone = this == null
                originText.text = this?.first
            }
        }
    },
    areItemsTheSame = { old, item -> (old as? NotificationListItem)?.item?.id == item.item.id },
    isForViewType = { item -> item is NotificationListItem }
)

private fun getContentDescription(context: Context, read: Boolean): String {
    return context.getString(
        if (read) R.string.notification_list_content_description_read
        else R.string.notification_list_content_description_unread
    )
}

/**
 * The single-row case is tested first. Otherwise a row that is both first and last would get only
 * top rounding.
 */
private fun getBackgroundResource(listPosition: ListPosition): Int {
    return when {
        listPosition.first && listPosition.last -> R.drawable.round_corner_all_background
        listPosition.first -> R.drawable.round_corner_top_background
        listPosition.last -> R.drawable.round_corner_bottom_background
        else -> R.drawable.background
    }
}

private fun textStyle(
    textView: TextView,
    context: Context,
    read: Boolean
) {
    // Read items use the muted support colour, and unread ones use the stronger on-surface colour.
    val colorAttribute = if (read) R.attr.colorTextSupport else R.attr.colorOnSurface
    textView.setTextColor(DeferredColor.Attribute(colorAttribute).resolve(context))
    // textStyle applies the typeface as well, so one call sets both colour and weight for the
    // date.
    textTypeface(textView, read)
}

private fun textTypeface(
    textView: TextView,
    read: Boolean
) {
    textView.typeface = if (read) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
}

/**
 * Only decimal references are matched; hex forms such as "&#x1F600;" are left for fromHtml.
 */
private val decimalCodeRegex = "&#[0-9]+;".toRegex()
/**
 * The character class removes each '&', '#' and ';' one at a time, wherever it appears in the
 * match.
 */
private val hashCodeRegex = "[&#;]".toRegex()

// Replaces decimal character references such as "&#128512;" with the characters they encode.
private fun sanitizeEmoji(html: String) = decimalCodeRegex.replace(html) { matchResult ->
    matchResult.value.getEmoji()
}

/**
 * The when is exhaustive over Level, so adding a constant requires a branch here. ALERT and INFO
 * share an icon and differ only in colour.
 */
private fun getIconAndIconColor(level: Level): Pair<Int, DeferredColor.Attribute> {
    return when (level) {
        Level.ALERT -> R.drawable.ic_info_outline to DeferredColor.Attribute(R.attr.colorDanger)
        Level.INFO -> R.drawable.ic_info_outline to DeferredColor.Attribute(R.attr.colorInfo)
        Level.SUCCESS -> R.drawable.ic_check_outline to DeferredColor.Attribute(R.attr.colorSuccess)
        Level.WARNING -> R.drawable.ic_warning_outline to DeferredColor.Attribute(R.attr.colorWarning)
    }
}

/**
 * Keys must match exactly, including case. Any unlisted key, like null, yields no label and no
 * icon.
 */
private fun getOrigin(origin: String?): Pair<String, Int>? {
    return when (origin) {
        null -> null
        "AccountStatement" -> "Account Statement" to R.drawable.ic_account_statement
        "PFM" -> "Saving Goals" to R.drawable.ic_savings_goal
        "Contact" -> "Contacts" to R.drawable.ic_contacts
        "Limits" -> "Limits" to R.drawable.ic_limits
        "MessageCenter" -> "Messages" to R.drawable.ic_messages
        "Payment" -> "Payments" to R.drawable.ic_payments
        "Transaction" -> "Transactions" to R.drawable.ic_transactions
        else -> null
    }
}

private fun String.getEmoji(): String {
    // The regex match leaves only digits once '&', '#' and ';' are stripped, so "&#128512;"
    // becomes 128512, which toChars turns into a surrogate pair (two chars). Digits too long for
    // Int, or values above 0x10FFFF, leave the reference as it is.
    val code = this.replace(hashCodeRegex, "").toIntOrNull()
    // A small value such as "&#65;" gives 65, which becomes the single char "A".
    return if (code != null && Character.isValidCodePoint(code)) String(Character.toChars(code)) else this
}
