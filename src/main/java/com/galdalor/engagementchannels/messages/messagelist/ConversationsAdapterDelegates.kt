/*
 * Builds the adapter delegates that draw the message list: conversation rows, draft rows, and
 * margin and padding spacer rows. Each delegate pairs a layout with a bind block that fills a
 * reused view, an areItemsTheSame check, and an isForViewType test that chooses the delegate by
 * the item's class. Conversation and draft delegates also take a selectedBind that restyles the
 * row as selected. Their bind sets the surface background and avatar views every time, which
 * undoes whatever selectedBind changed on a reused view. Read state drives the sender typeface and
 * the date and attachment tint through the two private helpers.
 */
package com.galdalor.engagementchannels.messages.messagelist

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.galdalor.android.design.badge.Badge
import com.galdalor.android.design.icon.IconView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.engagementchannels.core.list.ListAdapterDelegate
import com.galdalor.engagementchannels.core.util.DateDisplayFormatUtil
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.common.StringUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * Clicks and long clicks pass back the whole ConversationListItem wrapper, not just its inner
 * item.
 */
internal fun conversationsAdapterDelegate(
    configuration: MessagesConfiguration,
    onClick: (ConversationListItem) -> Unit,
    onLongClick: (ConversationListItem) -> Unit
) = ListAdapterDelegate<ConversationListItem>(
    layoutRes = R.layout.list_item_conversation,
    bind = { listItem ->
        val item = listItem.item
        containerView?.run {
            setOnClickListener { onClick(listItem) }
            setOnLongClickListener {
                onLongClick(listItem)
                // Returning true marks the long press as handled, so the click listener does not
                // also fire for the same press.
                return@setOnLongClickListener true
            }
            // Initial styling...
            setBackgroundColor(DeferredColor.Attribute(R.attr.colorSurface).resolve(context))

            findViewById<TextView>(R.id.draftTextView).apply {
                text = configuration.draftText.resolve(context)
                // GONE rather than INVISIBLE, so conversations without a draft leave no empty gap
                // where the label would be.
                visibility = if (listItem.item.hasDraft) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.senderTextView).apply {
                text = item.sender.name
                // Unread senders are shown bold and read senders use the default typeface.
                typeface = getSenderTypeface(item.isRead)
            }
            findViewById<TextView>(R.id.conversationTitleTextView).apply {
                // Subject and body go through StringUtils.fromHtml instead of being set as raw
                // strings.
                text = StringUtils.fromHtml(item.subject)
            }
            findViewById<TextView>(R.id.conversationPreviewTextView).apply {
                text = StringUtils.fromHtml(item.body)
            }
            findViewById<IconView>(R.id.attachmentIconView).apply {
                // Tints the icon drawable with the same read-state colour as the date; nothing is
                // tinted when the icon is null.
                icon?.let { DrawableCompat.setTint(it, getDateColor(item.isRead).resolve(context)) }
                visibility = if (item.hasAttachments) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.dateTextView).apply {
                // Passes false as the third argument, while the draft row relies on the method's
                // default for it.
                text = DateDisplayFormatUtil.toSimpleDateFormat(context, item.timestamp, false)
                setTextColor(getDateColor(item.isRead).resolve(context))
            }
            // Only show if not yet read.
            findViewById<IconView>(R.id.unreadIconView).apply {
                visibility = if (!item.isRead) View.VISIBLE else View.GONE
            }
            findViewById<Badge>(R.id.topicBadge).apply {
                text = item.topic.name
            }
            // Reset selected avatar
            findViewById<TextView>(R.id.avatarTextView).apply {
                // Initials are shown again here because selectedBind hides this view when a row is
                // selected.
                text = StringUtils.getInitials(item.sender.name)
                visibility = View.VISIBLE
                // Background and text colour are tinted only when the configuration sets them;
                // otherwise the layout's own values stay.
                configuration.messageListConfiguration.listItemAvatarBackground?.let {
                    background.setTint(it.resolve(context))
                }
                configuration.messageListConfiguration.listItemAvatarTextColor?.let {
                    setTextColor(it.resolve(context))
                }
            }
            findViewById<View>(R.id.avatarIconView).apply {
                // Hidden for normal rows; selectedBind swaps this view and the initials view.
                visibility = View.GONE
            }
        }
    },
    areItemsTheSame = { old, new ->
        (old as? ConversationListItem)?.item?.id == new.item.id
    },
    isForViewType = { it is ConversationListItem },
    selectedBind = {
        containerView?.run {
            // A selected row uses the selected background and shows the avatar icon in place of
            // the initials.
            setBackgroundColor(DeferredColor.Attribute(R.attr.colorSelected).resolve(context))
            findViewById<View>(R.id.avatarTextView).apply {
                visibility = View.GONE
            }
            findViewById<View>(R.id.avatarIconView).apply {
                visibility = View.VISIBLE
            }
        }
    }
)

/**
 * Works like the conversation delegate but has no read state, and fills a missing topic, subject
 * or body with configured fallback text.
 */
internal fun draftsAdapterDelegate(
    configuration: MessagesConfiguration,
    onClick: (DraftListItem) -> Unit,
    onLongClick: (DraftListItem) -> Unit,
) = ListAdapterDelegate<DraftListItem>(
    layoutRes = R.layout.list_item_draft,
    bind = { listItem ->
        val item = listItem.item
        containerView?.run {
            setOnClickListener { onClick(listItem) }
            setOnLongClickListener {
                onLongClick(listItem)
                return@setOnLongClickListener true
            }

            // Initial styling...
            setBackgroundColor(DeferredColor.Attribute(R.attr.colorSurface).resolve(context))
            findViewById<TextView>(R.id.draftTextView).apply {
                text = configuration.draftText.resolve(context)
            }
            findViewById<Badge>(R.id.topicBadge).apply {
                // Only a null topic falls back to draftMissingTopicText.
                text = item.topic?.name ?: configuration.messageListConfiguration.draftMissingTopicText
                    .resolve(context)
            }
            findViewById<TextView>(R.id.draftSubjectTextView).apply {
                // The subject is trimmed after HTML conversion; only a null subject uses the
                // fallback text, and a non-null one is always shown as converted.
                text = item.subject?.let { StringUtils.fromHtml(it).trim() }
                    ?: configuration.messageListConfiguration.draftMissingSubjectText.resolve(context)
            }
            findViewById<TextView>(R.id.draftBodyTextView).apply {
                text = item.body?.let { StringUtils.fromHtml(it).trim() }
                    ?: configuration.messageListConfiguration.draftMissingBodyText.resolve(context)
            }
            findViewById<IconView>(R.id.attachmentIconView).apply {
                visibility = if (item.hasAttachments) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.dateTextView).apply {
                text = DateDisplayFormatUtil.toSimpleDateFormat(context, item.timestamp)
            }
            // Initial styling...
            findViewById<IconView>(R.id.avatarIconView).apply {
                // Draft icon and tint are set on every bind because selectedBind replaces both on
                // a selected row.
                icon = DeferredDrawable.Resource(R.drawable.ic_drafts).resolve(context)
                backgroundTintList = DeferredColor.Resource(R.color.messages_journey_draft_icon_background)
                    .resolveToStateList(context)
            }
        }
    },
    areItemsTheSame = { old, new ->
        (old as? DraftListItem)?.item?.id == new.item.id
    },
    isForViewType = { it is DraftListItem },
    selectedBind = {
        containerView?.run {
            setBackgroundColor(DeferredColor.Attribute(R.attr.colorSelected).resolve(context))
            findViewById<IconView>(R.id.avatarIconView).apply {
                // A selected draft shows the selected-conversation icon on a colorPrimary
                // background.
                icon = DeferredDrawable.Resource(R.drawable.ic_conversation_selected).resolve(context)
                backgroundTintList = DeferredColor.Attribute(R.attr.colorPrimary).resolveToStateList(context)
            }
        }
    }
)

/**
 * Read items use colorTextSupport and unread items use colorOnSurface; the colour is returned
 * unresolved so each caller resolves it with its own view's context.
 */
private fun getDateColor(isRead: Boolean): DeferredColor {
    return DeferredColor.Attribute(
        if (isRead) R.attr.colorTextSupport else R.attr.colorOnSurface
    )
}

/**
 * Bold for unread and default for read, matching the stronger date colour that unread items get.
 */
private fun getSenderTypeface(isRead: Boolean): Typeface {
    return if (isRead) {
        Typeface.DEFAULT
    } else {
        Typeface.DEFAULT_BOLD
    }
}

/**
 * Margin rows have a fixed layout with nothing to bind, and areItemsTheSame is always true, so any
 * two Margin entries count as the same item.
 */
internal fun marginAdapterDelegate() = ListAdapterDelegate<Margin>(
    layoutRes = R.layout.list_item_margin,
    bind = { /* No bindings needed */ },
    areItemsTheSame = { _, _ -> true },
    isForViewType = { it is Margin }
)

internal fun paddingAdapterDelegate() = ListAdapterDelegate<Padding>(
    layoutRes = R.layout.list_item_padding,
    bind = { item ->
        containerView?.run {
            // TOP and BOTTOM get rounded-corner backgrounds at the top and bottom edges; any other
            // Padding value leaves the background as it is.
            when (item) {
                Padding.TOP -> setBackgroundResource(R.drawable.round_corner_top_background)
                Padding.BOTTOM -> setBackgroundResource(R.drawable.round_corner_bottom_background)
                else -> { /* We don't do anything */
                }
            }
        }
    },
    areItemsTheSame = { _, _ -> true },
    isForViewType = { it is Padding }
)
