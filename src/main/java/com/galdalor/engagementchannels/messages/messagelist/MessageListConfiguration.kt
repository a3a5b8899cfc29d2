/*
 * Holds every text, drawable and colour the message list screens show, as deferred resources that
 * are resolved against a Context only when a view is bound, as the Inbox and Sent screens do with
 * their empty-state fields. Instances come only from the nested Builder, whose properties start at
 * this module's resource defaults. Those properties can be changed by assignment inside the
 * MessageListConfiguration { } DSL function or by chained set calls, and build() then hands the
 * current values to the private constructor. The class writes equals, hashCode and toString by
 * hand over all 26 properties, so configurations built from equal values compare and hash alike.
 */
package com.galdalor.engagementchannels.messages.messagelist

import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredFormattedString
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.R

/**
 * The private constructor makes Builder.build(), called directly or through the DSL function, the
 * only way to create an instance. Every property is a read-only val, so a built configuration
 * never points at different objects later. As a plain class it offers no copy() or componentN()
 * functions.
 */
class MessageListConfiguration private constructor(
    val title: DeferredText,
    val inboxTitle: DeferredText,
    val sentTitle: DeferredText,
    val draftsTitle: DeferredText,
    val selectedItemsTitle: DeferredFormattedString,
    val inboxEmptyDrawable: DeferredDrawable,
    val inboxEmptyTitle: DeferredText,
    val inboxEmptySubtitle: DeferredText,
    val sentEmptyDrawable: DeferredDrawable,
    val sentEmptyTitle: DeferredText,
    val sentEmptySubtitle: DeferredText,
    val draftsEmptyDrawable: DeferredDrawable,
    val draftsEmptyTitle: DeferredText,
    val draftsEmptySubtitle: DeferredText,
    val deleteDrawable: DeferredDrawable,
    val deleteTitle: DeferredText,
    val deleteSuccessSnackbarMessage: DeferredText,
    val deleteDraftsDrawable: DeferredDrawable,
    val deleteDraftsTitle: DeferredText,
    val deleteDraftsSuccessSnackbarMessage: DeferredText,
    val markAsReadSuccessSnackbarMessage: DeferredText,
    val draftMissingSubjectText: DeferredText,
    val draftMissingBodyText: DeferredText,
    val draftMissingTopicText: DeferredText,
    val listItemAvatarBackground: DeferredColor?,
    val listItemAvatarTextColor: DeferredColor?,
) {

    /**
     * Value equality over the 26 properties, each compared with ==. That operator uses the
     * deferred types' own equals and treats two null avatar colours as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The identity check above returns early for the same instance; this is-check rejects null
        // and every other type.
        if (other !is MessageListConfiguration) return false
        // The checks follow constructor order, and && stops at the first property that differs.
        return title == other.title &&
            inboxTitle == other.inboxTitle &&
            sentTitle == other.sentTitle &&
            draftsTitle == other.draftsTitle &&
            selectedItemsTitle == other.selectedItemsTitle &&
            inboxEmptyDrawable == other.inboxEmptyDrawable &&
            inboxEmptyTitle == other.inboxEmptyTitle &&
            inboxEmptySubtitle == other.inboxEmptySubtitle &&
            sentEmptyDrawable == other.sentEmptyDrawable &&
            sentEmptyTitle == other.sentEmptyTitle &&
            sentEmptySubtitle == other.sentEmptySubtitle &&
            draftsEmptyDrawable == other.draftsEmptyDrawable &&
            draftsEmptyTitle == other.draftsEmptyTitle &&
            draftsEmptySubtitle == other.draftsEmptySubtitle &&
            deleteDrawable == other.deleteDrawable &&
            deleteTitle == other.deleteTitle &&
            deleteSuccessSnackbarMessage == other.deleteSuccessSnackbarMessage &&
            deleteDraftsDrawable == other.deleteDraftsDrawable &&
            deleteDraftsTitle == other.deleteDraftsTitle &&
            deleteDraftsSuccessSnackbarMessage == other.deleteDraftsSuccessSnackbarMessage &&
            markAsReadSuccessSnackbarMessage == other.markAsReadSuccessSnackbarMessage &&
            draftMissingSubjectText == other.draftMissingSubjectText &&
            draftMissingBodyText == other.draftMissingBodyText &&
            draftMissingTopicText == other.draftMissingTopicText &&
            listItemAvatarBackground == other.listItemAvatarBackground &&
            listItemAvatarTextColor == other.listItemAvatarTextColor
    }

    /**
     * Combines the property hashes in the same order as equals, using the usual multiply-by-31
     * scheme, so equal configurations always get equal hashes; Int overflow simply wraps around.
     * Worked example: if title hashes to 1 and inboxTitle to 2, the result after the second step
     * is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        // Every property compared in equals must also feed this hash, or equal objects could hash
        // differently.
        var result = title.hashCode()
        result = 31 * result + inboxTitle.hashCode()
        result = 31 * result + sentTitle.hashCode()
        result = 31 * result + draftsTitle.hashCode()
        result = 31 * result + selectedItemsTitle.hashCode()
        result = 31 * result + inboxEmptyDrawable.hashCode()
        result = 31 * result + inboxEmptyTitle.hashCode()
        result = 31 * result + inboxEmptySubtitle.hashCode()
        result = 31 * result + sentEmptyDrawable.hashCode()
        result = 31 * result + sentEmptyTitle.hashCode()
        result = 31 * result + sentEmptySubtitle.hashCode()
        result = 31 * result + draftsEmptyDrawable.hashCode()
        result = 31 * result + draftsEmptyTitle.hashCode()
        result = 31 * result + draftsEmptySubtitle.hashCode()
        result = 31 * result + deleteDrawable.hashCode()
        result = 31 * result + deleteTitle.hashCode()
        result = 31 * result + deleteSuccessSnackbarMessage.hashCode()
        result = 31 * result + deleteDraftsDrawable.hashCode()
        result = 31 * result + deleteDraftsTitle.hashCode()
        result = 31 * result + deleteDraftsSuccessSnackbarMessage.hashCode()
        result = 31 * result + markAsReadSuccessSnackbarMessage.hashCode()
        result = 31 * result + draftMissingSubjectText.hashCode()
        result = 31 * result + draftMissingBodyText.hashCode()
        result = 31 * result + draftMissingTopicText.hashCode()
        // A null avatar colour contributes 0, so that step leaves result as 31 * result; this
        // matches equals, where two nulls are equal.
        result = 31 * result + (listItemAvatarBackground?.hashCode() ?: 0)
        result = 31 * result + (listItemAvatarTextColor?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property as name=value, in constructor order, using whatever each deferred
     * object's own toString returns.
     */
    override fun toString(): String =
        "MessageListConfiguration(title=$title, inboxTitle=$inboxTitle, sentTitle=$sentTitle, " +
            "draftsTitle=$draftsTitle, selectedItemsTitle=$selectedItemsTitle, " +
            "inboxEmptyDrawable=$inboxEmptyDrawable, inboxEmptyTitle=$inboxEmptyTitle, " +
            "inboxEmptySubtitle=$inboxEmptySubtitle, sentEmptyDrawable=$sentEmptyDrawable, " +
            "sentEmptyTitle=$sentEmptyTitle, sentEmptySubtitle=$sentEmptySubtitle, " +
            "draftsEmptyDrawable=$draftsEmptyDrawable, draftsEmptyTitle=$draftsEmptyTitle, " +
            "draftsEmptySubtitle=$draftsEmptySubtitle, deleteDrawable=$deleteDrawable, " +
            "deleteTitle=$deleteTitle, deleteSuccessSnackbarMessage=$deleteSuccessSnackbarMessage, " +
            "deleteDraftsDrawable=$deleteDraftsDrawable, deleteDraftsTitle=$deleteDraftsTitle, " +
            "deleteDraftsSuccessSnackbarMessage=$deleteDraftsSuccessSnackbarMessage, " +
            "markAsReadSuccessSnackbarMessage=$markAsReadSuccessSnackbarMessage, " +
            "draftMissingSubjectText=$draftMissingSubjectText, draftMissingBodyText=$draftMissingBodyText, " +
            "draftMissingTopicText=$draftMissingTopicText, listItemAvatarBackground=$listItemAvatarBackground, " +
            "listItemAvatarTextColor=$listItemAvatarTextColor)"

    /**
     * A mutable holder for the 26 values. One Builder can produce several configurations, and each
     * build() takes the references held at that moment.
     */
    class Builder {
        // Property setters are hidden from Java so they don't clash with the fluent setters of the same name.
        var title: DeferredText = DeferredText.Resource(R.string.message_list_title)
            @JvmSynthetic set
        var inboxTitle: DeferredText = DeferredText.Resource(R.string.inbox_title)
            @JvmSynthetic set
        var sentTitle: DeferredText = DeferredText.Resource(R.string.sent_title)
            @JvmSynthetic set
        var draftsTitle: DeferredText = DeferredText.Resource(R.string.drafts_title)
            @JvmSynthetic set
        /**
         * This is a formatted string rather than plain text, so its resource can take format
         * arguments when it is resolved; the resolving code decides which arguments.
         */
        var selectedItemsTitle: DeferredFormattedString =
            DeferredFormattedString.Resource(R.string.message_list_selected_items_title)
            @JvmSynthetic set
        /**
         * The Inbox, Sent and Drafts empty states all default to the same ic_message_list_empty
         * drawable, and replacing one leaves the other two unchanged.
         */
        var inboxEmptyDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_message_list_empty)
            @JvmSynthetic set
        var inboxEmptyTitle: DeferredText = DeferredText.Resource(R.string.inbox_empty_title)
            @JvmSynthetic set
        var inboxEmptySubtitle: DeferredText =
            DeferredText.Resource(R.string.inbox_empty_subtitle)
            @JvmSynthetic set
        var sentEmptyDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_message_list_empty)
            @JvmSynthetic set
        /**
         * The Sent empty title and subtitle default to sent_empty_title and sent_empty_subtitle;
         * their chained setters are setEmptyTitle and setEmptySubtitle.
         */
        var sentEmptyTitle: DeferredText = DeferredText.Resource(R.string.sent_empty_title)
        var sentEmptySubtitle: DeferredText =
            DeferredText.Resource(R.string.sent_empty_subtitle)
        var draftsEmptyDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_message_list_empty)
            @JvmSynthetic set
        var draftsEmptyTitle: DeferredText =
            DeferredText.Resource(R.string.drafts_empty_title)
            @JvmSynthetic set
        var draftsEmptySubtitle: DeferredText =
            DeferredText.Resource(R.string.drafts_empty_subtitle)
            @JvmSynthetic set
        /**
         * Delete and delete-drafts both default to the ic_delete_conversation drawable but keep
         * separate titles and snackbar messages.
         */
        var deleteDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_delete_conversation)
            @JvmSynthetic set
        var deleteTitle: DeferredText =
            DeferredText.Resource(R.string.message_list_delete_title)
            @JvmSynthetic set
        /**
         * The delete, delete-drafts and mark-as-read success messages are separate properties, so
         * each can be replaced on its own.
         */
        var deleteSuccessSnackbarMessage: DeferredText =
            DeferredText.Resource(R.string.message_list_conversations_deleted)
            @JvmSynthetic set
        var deleteDraftsDrawable: DeferredDrawable =
            DeferredDrawable.Resource(R.drawable.ic_delete_conversation)
            @JvmSynthetic set
        /**
         * Drafts have their own delete title, which defaults to message_list_delete_draft rather
         * than message_list_delete_title.
         */
        var deleteDraftsTitle: DeferredText =
            DeferredText.Resource(R.string.message_list_delete_draft)
            @JvmSynthetic set
        var deleteDraftsSuccessSnackbarMessage: DeferredText =
            DeferredText.Resource(R.string.message_list_drafts_deleted)
            @JvmSynthetic set
        var markAsReadSuccessSnackbarMessage: DeferredText =
            DeferredText.Resource(R.string.message_list_conversations_marked_as_read)
            @JvmSynthetic set
        /**
         * Fallback texts for a draft whose subject, body or topic is missing.
         */
        var draftMissingSubjectText: DeferredText =
            DeferredText.Resource(R.string.message_list_draft_missing_subject)
            @JvmSynthetic set
        var draftMissingBodyText: DeferredText =
            DeferredText.Resource(R.string.message_list_draft_missing_body)
            @JvmSynthetic set
        var draftMissingTopicText: DeferredText =
            DeferredText.Resource(R.string.message_list_draft_missing_topic)
            @JvmSynthetic set
        /**
         * The two avatar colours are the only nullable values and default to null, which build()
         * passes through unchanged. They are set by assigning the property, for example inside the
         * DSL block.
         */
        var listItemAvatarBackground: DeferredColor? = null
        var listItemAvatarTextColor: DeferredColor? = null

        /**
         * Each set method assigns one property and returns this same Builder, so calls can chain,
         * as in Builder().setTitle(a).setInboxTitle(b).build(). A later call for the same property
         * overwrites the earlier value.
         */
        fun setTitle(title: DeferredText): Builder {
            this.title = title
            return this
        }

        fun setInboxTitle(inboxTitle: DeferredText): Builder {
            this.inboxTitle = inboxTitle
            return this
        }

        fun setSentTitle(sentTitle: DeferredText): Builder {
            this.sentTitle = sentTitle
            return this
        }

        fun setDraftsTitle(draftsTitle: DeferredText): Builder {
            this.draftsTitle = draftsTitle
            return this
        }

        fun setSelectedItemsTitle(selectedItemsTitle: DeferredFormattedString): Builder {
            this.selectedItemsTitle = selectedItemsTitle
            return this
        }

        fun setInboxEmptyDrawable(inboxEmptyDrawable: DeferredDrawable): Builder {
            this.inboxEmptyDrawable = inboxEmptyDrawable
            return this
        }

        fun setInboxEmptyTitle(inboxEmptyTitle: DeferredText): Builder {
            this.inboxEmptyTitle = inboxEmptyTitle
            return this
        }

        fun setInboxEmptySubtitle(inboxEmptySubtitle: DeferredText): Builder {
            this.inboxEmptySubtitle = inboxEmptySubtitle
            return this
        }

        fun setSentEmptyDrawable(sentEmptyDrawable: DeferredDrawable): Builder {
            this.sentEmptyDrawable = sentEmptyDrawable
            return this
        }

        fun setEmptyTitle(sentEmptyTitle: DeferredText): Builder {
            this.sentEmptyTitle = sentEmptyTitle
            return this
        }

        fun setEmptySubtitle(sentEmptySubtitle: DeferredText): Builder {
            this.sentEmptySubtitle = sentEmptySubtitle
            return this
        }

        fun setDraftsEmptyDrawable(draftsEmptyDrawable: DeferredDrawable): Builder {
            this.draftsEmptyDrawable = draftsEmptyDrawable
            return this
        }

        fun setDraftsEmptyTitle(draftsEmptyTitle: DeferredText): Builder {
            this.draftsEmptyTitle = draftsEmptyTitle
            return this
        }

        fun setDraftsEmptySubtitle(draftsEmptySubtitle: DeferredText): Builder {
            this.draftsEmptySubtitle = draftsEmptySubtitle
            return this
        }

        fun setDeleteDrawable(deleteDrawable: DeferredDrawable): Builder {
            this.deleteDrawable = deleteDrawable
            return this
        }

        fun setDeleteTitle(deleteTitle: DeferredText): Builder {
            this.deleteTitle = deleteTitle
            return this
        }

        fun setDeleteSuccessSnackbarMessage(deleteSuccessSnackbarMessage: DeferredText): Builder {
            this.deleteSuccessSnackbarMessage = deleteSuccessSnackbarMessage
            return this
        }

        fun setDeleteDraftsDrawable(deleteDraftsDrawable: DeferredDrawable): Builder {
            this.deleteDraftsDrawable = deleteDraftsDrawable
            return this
        }

        fun setDeleteDraftsTitle(deleteDraftsTitle: DeferredText): Builder {
            this.deleteDraftsTitle = deleteDraftsTitle
            return this
        }

        fun setDeleteDraftsSuccessSnackbarMessage(deleteDraftsSuccessSnackbarMessage: DeferredText): Builder {
            this.deleteDraftsSuccessSnackbarMessage = deleteDraftsSuccessSnackbarMessage
            return this
        }

        fun setMarkAsReadSuccessSnackbarMessage(markAsReadSuccessSnackbarMessage: DeferredText): Builder {
            this.markAsReadSuccessSnackbarMessage = markAsReadSuccessSnackbarMessage
            return this
        }

        fun setDraftMissingSubjectText(draftMissingSubjectText: DeferredText): Builder {
            this.draftMissingSubjectText = draftMissingSubjectText
            return this
        }

        fun setDraftMissingBodyText(draftMissingBodyText: DeferredText): Builder {
            this.draftMissingBodyText = draftMissingBodyText
            return this
        }

        fun setDraftMissingTopicText(draftMissingTopicText: DeferredText): Builder {
            this.draftMissingTopicText = draftMissingTopicText
            return this
        }

        /**
         * Passes the Builder's current 26 values by name to the private constructor, so their
         * order cannot be mixed up. The new instance holds the same deferred objects, and later
         * assignments on the Builder do not reach configurations already built.
         */
        fun build() = MessageListConfiguration(
            title = title,
            inboxTitle = inboxTitle,
            sentTitle = sentTitle,
            draftsTitle = draftsTitle,
            selectedItemsTitle = selectedItemsTitle,
            inboxEmptyDrawable = inboxEmptyDrawable,
            inboxEmptyTitle = inboxEmptyTitle,
            inboxEmptySubtitle = inboxEmptySubtitle,
            sentEmptyDrawable = sentEmptyDrawable,
            sentEmptyTitle = sentEmptyTitle,
            sentEmptySubtitle = sentEmptySubtitle,
            draftsEmptyDrawable = draftsEmptyDrawable,
            draftsEmptyTitle = draftsEmptyTitle,
            draftsEmptySubtitle = draftsEmptySubtitle,
            deleteDrawable = deleteDrawable,
            deleteTitle = deleteTitle,
            deleteSuccessSnackbarMessage = deleteSuccessSnackbarMessage,
            deleteDraftsDrawable = deleteDraftsDrawable,
            deleteDraftsTitle = deleteDraftsTitle,
            deleteDraftsSuccessSnackbarMessage = deleteDraftsSuccessSnackbarMessage,
            markAsReadSuccessSnackbarMessage = markAsReadSuccessSnackbarMessage,
            draftMissingSubjectText = draftMissingSubjectText,
            draftMissingBodyText = draftMissingBodyText,
            draftMissingTopicText = draftMissingTopicText,
            listItemAvatarBackground = listItemAvatarBackground,
            listItemAvatarTextColor = listItemAvatarTextColor
        )
    }
}

/**
 * DSL function to build a [MessageListConfiguration] instance using a [MessageListConfiguration.Builder].
 */
public fun MessageListConfiguration(init: MessageListConfiguration.Builder.() -> Unit): MessageListConfiguration =
    MessageListConfiguration.Builder().apply(init).build()
