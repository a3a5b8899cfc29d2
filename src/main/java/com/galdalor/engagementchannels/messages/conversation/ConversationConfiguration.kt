/*
 * Collects the texts, drawables and one flag used by the conversation screens for the not-found
 * state, the delete confirmation dialog, delete snackbars, the label for the current user and
 * grouped attachments. Every value is a DeferredText, DeferredDrawable or DeferredFormattedString
 * wrapper, and each default points at this module's resources. The constructor is private, so
 * instances come from Builder. Builder properties start at their defaults, chained setters or
 * direct assignments override them, and build reads them all at once.
 */
package com.galdalor.engagementchannels.messages.conversation

import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredFormattedString
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.R

/**
 * Fourteen positional parameters, with build as the only caller shown. Its argument order must
 * match this list exactly, because neighbouring parameters share the DeferredText type and a swap
 * would still compile.
 */
data class ConversationConfiguration private constructor(
    val notFoundDrawable: DeferredDrawable,
    val notFoundTitle: DeferredText,
    val notFoundSubtitle: DeferredText,
    val deleteDialogTitle: DeferredText,
    val deleteDialogText: DeferredText,
    val deleteDialogConfirm: DeferredText,
    val deleteDialogCancel: DeferredText,
    val deleteSuccessSnackbarMessage: DeferredText,
    val deleteErrorSnackbarMessage: DeferredText,
    val deleteDraftSuccessSnackbarMessage: DeferredText,
    val meString: DeferredText,
    val useMessageIcon: Boolean,
    val groupedAttachmentsIcon: DeferredDrawable,
    val groupedAttachmentsString: DeferredFormattedString
) {
    /**
     * Mutable holder whose initial property values are the defaults. It keeps no link to the
     * configurations it builds, so one builder can produce several.
     */
    class Builder {

        /**
         * The three not-found values have no chained setter, so callers override them by assigning
         * the property, for example inside the init block of the top-level factory.
         */
        var notFoundDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_conversation_not_found)
        var notFoundTitle: DeferredText = DeferredText.Resource(R.string.conversation_not_found_title)
        var notFoundSubtitle: DeferredText = DeferredText.Resource(R.string.conversation_not_found_subtitle)

        var deleteDialogTitle: DeferredText = DeferredText.Resource(R.string.conversation_delete_dialog_title)
        var deleteDialogText: DeferredText = DeferredText.Resource(R.string.conversation_delete_dialog_text)
        var deleteDialogConfirm: DeferredText = DeferredText.Resource(R.string.conversation_delete_dialog_delete)
        var deleteDialogCancel: DeferredText = DeferredText.Resource(R.string.conversation_delete_dialog_cancel)

        var deleteSuccessSnackbarMessage: DeferredText = DeferredText.Resource(R.string.conversation_delete_success)
        var deleteErrorSnackbarMessage: DeferredText = DeferredText.Resource(R.string.conversation_delete_failed)
        var deleteDraftSuccessSnackbarMessage: DeferredText =
            DeferredText.Resource(R.string.conversation_delete_draft_success)

        var meString: DeferredText = DeferredText.Resource(R.string.conversation_me)

        /**
         * Defaults to true and, like the not-found values, is changed only by direct assignment.
         */
        var useMessageIcon = true

        var groupedAttachmentsIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_files)
        /**
         * Uses the formatted wrapper, unlike every other text here, so whatever renders it must
         * supply the format arguments.
         */
        var groupedAttachmentsString: DeferredFormattedString =
            DeferredFormattedString.Resource(R.string.conversation_grouped_attachments)

        /**
         * Each setter assigns one property and returns this builder via apply, so calls chain,
         * e.g. Builder().setMeString(x).build().
         */
        fun setDeleteDialogCancel(deleteDialogCancel: DeferredText) = apply { this.deleteDialogCancel = deleteDialogCancel }
        fun setDeleteDialogConfirm(deleteDialogConfirm: DeferredText) =
            apply { this.deleteDialogConfirm = deleteDialogConfirm }

        fun setDeleteDialogText(deleteDialogText: DeferredText) = apply { this.deleteDialogText = deleteDialogText }
        fun setDeleteDialogTitle(deleteDialogTitle: DeferredText) = apply { this.deleteDialogTitle = deleteDialogTitle }
        fun setDeleteDraftSuccessSnackbarMessage(deleteDraftSuccessSnackbarMessage: DeferredText) =
            apply { this.deleteDraftSuccessSnackbarMessage = deleteDraftSuccessSnackbarMessage }

        fun setDeleteErrorSnackbarMessage(deleteErrorSnackbarMessage: DeferredText) =
            apply { this.deleteErrorSnackbarMessage = deleteErrorSnackbarMessage }

        fun setDeleteSuccessSnackbarMessage(deleteSuccessSnackbarMessage: DeferredText) =
            apply { this.deleteSuccessSnackbarMessage = deleteSuccessSnackbarMessage }

        fun setGroupedAttachmentsIcon(groupedAttachmentsIcon: DeferredDrawable) =
            apply { this.groupedAttachmentsIcon = groupedAttachmentsIcon }

        fun setGroupedAttachmentsString(groupedAttachmentsString: DeferredFormattedString) =
            apply { this.groupedAttachmentsString = groupedAttachmentsString }

        fun setMeString(meString: DeferredText) = apply { this.meString = meString }
        /**
         * Reads every property at call time, so later changes to the builder do not affect
         * configurations already built.
         */
        fun build() = ConversationConfiguration(
            notFoundDrawable,
            notFoundTitle,
            notFoundSubtitle,
            deleteDialogTitle,
            deleteDialogText,
            deleteDialogConfirm,
            deleteDialogCancel,
            deleteSuccessSnackbarMessage,
            deleteErrorSnackbarMessage,
            deleteDraftSuccessSnackbarMessage,
            meString,
            useMessageIcon,
            groupedAttachmentsIcon,
            groupedAttachmentsString
        )
    }
}
