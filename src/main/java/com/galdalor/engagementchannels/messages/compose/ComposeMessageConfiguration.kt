/*
 * Holds the texts and numeric limits that a message compose screen is configured with, as one
 * immutable value built in steps. Callers either call ComposeMessageConfiguration { ... } with a
 * lambda that assigns Builder properties, or create a Builder, chain its setters and call build.
 * Both paths end in build, which passes every builder field to the private constructor. Each
 * Builder field starts with a default, so a caller sets only the values to change, and the only
 * order required is that build comes last. Values are stored exactly as given; nothing here checks
 * or clamps them.
 */
package com.galdalor.engagementchannels.messages.compose

import com.galdalor.deferredresources.DeferredFormattedString
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.R

/**
 * Immutable result of Builder.build. The constructor is private, so code outside this class
 * reaches it through the Builder or the factory function at the end of the file. Because this is a
 * data class, two configurations with equal fields compare equal. Numbers such as subjectMaxCount,
 * bodyMaxCount and attachmentMaxFileSize are plain Int with no range check, so zero or negative
 * values pass through unchanged.
 */
data class ComposeMessageConfiguration private constructor(
        val title: DeferredText,
        val topicLabel: DeferredText,
        val topicHint: DeferredText,
        val subjectLabel: DeferredText,
        val bodyLabel: DeferredText,
        val attachmentLabel: DeferredText,
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        val dismissDialogTitle: DeferredText,
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        val dismissDialogText: DeferredText,
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        val dismissDialogConfirm: DeferredText,
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        val dismissDialogCancel: DeferredText,
        val errorSnackbarMessage: DeferredText,
        val successSnackbarMessage: DeferredText,
        val topicLoadingFailedMessage: DeferredText,

        val requiredFieldMessage: DeferredText,
        val limitExceededMessage: DeferredText,
        val subjectMaxCount: Int,
        val bodyMaxCount: Int,
        val attachmentMaxFileSize: Int,
        val attachmentSizeLimitExceededSnackbarMessage: DeferredFormattedString,
        val selectFileText: DeferredText,
        val selectPictureText: DeferredText,
        val takePictureText: DeferredText,
        val uploadErrorText: DeferredText,
        val errorMessageSendDialogTitle: DeferredText,
        val errorMessageSendDialogText: DeferredText,
        val errorMessageSendDialogOk: DeferredText,
        val errorTakePictureDialogTitle: DeferredText,
        val errorTakePictureDialogText: DeferredText,
        val errorTakePictureDialogOk: DeferredText,
        val draftSavedText: DeferredText
) {
    // Mutable holder for every constructor argument. Each property can be set directly, as the
    // factory lambda does, or through its setter, and both write the same field. A Builder can be
    // reused: build reads the fields at the moment it is called, so an assignment made after build
    // does not change a configuration already returned, whose fields are vals.
    class Builder {
        /**
         * Each text default wraps a string resource id from this module's R class rather than a
         * literal string. A caller who overrides one text leaves all the others at their resource
         * defaults.
         */
        var title: DeferredText = DeferredText.Resource(R.string.messages_compose_title)
        var topicLabel: DeferredText = DeferredText.Resource(R.string.messages_compose_topic)
        var topicHint: DeferredText = DeferredText.Resource(R.string.messages_compose_topic_hint)
        var subjectLabel: DeferredText = DeferredText.Resource(R.string.messages_compose_subject)
        var bodyLabel: DeferredText = DeferredText.Resource(R.string.messages_compose_message)
        var attachmentLabel: DeferredText = DeferredText.Resource(R.string.messages_compose_attachment)
        /**
         * The deprecated dismiss dialog fields still carry defaults and are still passed by build,
         * so a built configuration has values for them whether or not a caller sets them.
         * Assigning them gives a compiler deprecation warning.
         */
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        var dismissDialogTitle: DeferredText = DeferredText.Resource(R.string.messages_compose_dismiss_dialog_title)
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        var dismissDialogText: DeferredText = DeferredText.Resource(R.string.messages_compose_dismiss_dialog_text)
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        var dismissDialogConfirm: DeferredText = DeferredText.Resource(R.string.messages_compose_dismiss_dialog_dismiss)
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        var dismissDialogCancel: DeferredText = DeferredText.Resource(R.string.messages_compose_dismiss_dialog_cancel)
        var errorSnackbarMessage: DeferredText = DeferredText.Resource(R.string.messages_compose_send_failed)
        var successSnackbarMessage: DeferredText = DeferredText.Resource(R.string.messages_compose_send_success)
        var topicLoadingFailedMessage: DeferredText = DeferredText.Resource(R.string.messages_compose_topic_loading_failed)
        var requiredFieldMessage: DeferredText = DeferredText.Resource(R.string.messages_compose_required_field)
        var limitExceededMessage: DeferredText = DeferredText.Resource(R.string.messages_compose_limit_exceeded)
        /**
         * Default limits for a builder left untouched are subjectMaxCount 100 and bodyMaxCount
         * 300. For example, ComposeMessageConfiguration { bodyMaxCount = 500 } keeps the subject
         * limit at 100 and raises only the body limit.
         */
        var subjectMaxCount: Int = 100
        var bodyMaxCount: Int = 300
        /**
         * Default attachment size limit of 10, kept as a bare Int and copied by build without
         * validation.
         */
        var attachmentMaxFileSize: Int = 10
        /**
         * Typed DeferredFormattedString rather than DeferredText like the other texts, so its
         * setter accepts only that type. The default again wraps a string resource id.
         */
        var attachmentSizeLimitExceededSnackbarMessage: DeferredFormattedString = DeferredFormattedString.Resource(
                R.string.messages_compose_attachment_size_limit_exceeded
        )
        var selectFileText: DeferredText = DeferredText.Resource(R.string.messages_compose_select_file)
        var selectPictureText: DeferredText = DeferredText.Resource(R.string.messages_compose_select_picture)
        var takePictureText: DeferredText = DeferredText.Resource(R.string.messages_compose_take_picture)
        var uploadErrorText: DeferredText = DeferredText.Resource(R.string.messages_compose_upload_attachment_error)
        var errorMessageSendDialogTitle: DeferredText = DeferredText.Resource(R.string.messages_compose_error_message_send_dialog_title)
        var errorMessageSendDialogText: DeferredText = DeferredText.Resource(R.string.messages_compose_error_message_send_dialog_text)
        var errorMessageSendDialogOk: DeferredText = DeferredText.Resource(R.string.messages_compose_error_message_send_dialog_ok)
        var errorTakePictureDialogTitle: DeferredText = DeferredText.Resource(R.string.messages_compose_error_take_picture_dialog_title)
        var errorTakePictureDialogText: DeferredText = DeferredText.Resource(R.string.messages_compose_error_take_picture_dialog_text)
        var errorTakePictureDialogOk: DeferredText = DeferredText.Resource(R.string.messages_compose_error_take_picture_dialog_ok)
        var draftSavedText: DeferredText = DeferredText.Resource(R.string.messages_compose_draft_saved)

        /**
         * Every setter below follows the same pattern: it assigns the field and returns this, so
         * calls can be chained, as in Builder().setTitle(t).setSubjectMaxCount(150).build().
         */
        fun setTitle(title: DeferredText): Builder {
            this.title = title
            return this
        }

        fun setTopicLabel(topicLabel: DeferredText): Builder {
            this.topicLabel = topicLabel
            return this
        }

        fun setSubjectLabel(subjectLabel: DeferredText): Builder {
            this.subjectLabel = subjectLabel
            return this
        }

        fun setBodyLabel(bodyLabel: DeferredText): Builder {
            this.bodyLabel = bodyLabel
            return this
        }

        fun setAttachmentLabel(attachmentLabel: DeferredText): Builder {
            this.attachmentLabel = attachmentLabel
            return this
        }

        /**
         * Deprecated setter that can still be called; it writes the deprecated field, which build
         * still copies into the result.
         */
        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        fun setDismissDialogTitle(dismissDialogTitle: DeferredText): Builder {
            this.dismissDialogTitle = dismissDialogTitle
            return this
        }

        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        fun setDismissDialogText(dismissDialogText: DeferredText): Builder {
            this.dismissDialogText = dismissDialogText
            return this
        }

        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        fun setDismissDialogConfirm(dismissDialogConfirm: DeferredText): Builder {
            this.dismissDialogConfirm = dismissDialogConfirm
            return this
        }

        @Deprecated("Do not override this because this is not being used anymore since we added drafts feature.")
        fun setDismissDialogCancel(dismissDialogCancel: DeferredText): Builder {
            this.dismissDialogCancel = dismissDialogCancel
            return this
        }

        fun setErrorSnackbarMessage(errorSnackbarMessage: DeferredText): Builder {
            this.errorSnackbarMessage = errorSnackbarMessage
            return this
        }

        fun setSuccessSnackbarMessage(successSnackbarMessage: DeferredText): Builder {
            this.successSnackbarMessage = successSnackbarMessage
            return this
        }

        fun setTopicLoadingFailedMessage(topicLoadingFailedMessage: DeferredText): Builder {
            this.topicLoadingFailedMessage = topicLoadingFailedMessage
            return this
        }

        fun setRequiredFieldMessage(requiredFieldMessage: DeferredText): Builder {
            this.requiredFieldMessage = requiredFieldMessage
            return this
        }

        fun setLimitExceededMessage(limitExceededMessage: DeferredText): Builder {
            this.limitExceededMessage = limitExceededMessage
            return this
        }

        /**
         * Accepts any Int, including zero or negative values; neither this setter nor build checks
         * it.
         */
        fun setSubjectMaxCount(subjectMaxCount: Int): Builder {
            this.subjectMaxCount = subjectMaxCount
            return this
        }

        fun setBodyMaxCount(bodyMaxCount: Int): Builder {
            this.bodyMaxCount = bodyMaxCount
            return this
        }

        /**
         * Same as the other numeric setters: the value is stored as given, and build forwards it
         * unchanged.
         */
        fun setAttachmentMaxFileSize(attachmentMaxFileSize: Int): Builder {
            this.attachmentMaxFileSize = attachmentMaxFileSize
            return this
        }

        fun setAttachmentSizeLimitExceededSnackbarMessage(attachmentSizeLimitExceededSnackbarMessage: DeferredFormattedString): Builder {
            this.attachmentSizeLimitExceededSnackbarMessage = attachmentSizeLimitExceededSnackbarMessage
            return this
        }

        fun setSelectFileText(selectFileText: DeferredText): Builder {
            this.selectFileText = selectFileText
            return this
        }

        fun setSelectPictureText(selectPictureText: DeferredText): Builder {
            this.selectPictureText = selectPictureText
            return this
        }

        fun setTakePictureText(takePictureText: DeferredText): Builder {
            this.takePictureText = takePictureText
            return this
        }

        /**
         * Sets topicHint. The setters are not in constructor order, which has no effect because
         * build passes every field by name.
         */
        fun setTopicHint(topicHint: DeferredText): Builder {
            this.topicHint = topicHint
            return this
        }

        fun setUploadErrorText(uploadErrorText: DeferredText): Builder {
            this.uploadErrorText = uploadErrorText
            return this
        }

        fun setErrorMessageSendDialogTitle(errorMessageSendDialogTitle: DeferredText): Builder {
            this.errorMessageSendDialogTitle = errorMessageSendDialogTitle
            return this
        }

        fun setErrorMessageSendDialogText(errorMessageSendDialogText: DeferredText): Builder {
            this.errorMessageSendDialogText = errorMessageSendDialogText
            return this
        }

        fun setErrorMessageSendDialogOk(errorMessageSendDialogOk: DeferredText): Builder {
            this.errorMessageSendDialogOk = errorMessageSendDialogOk
            return this
        }

        /**
         * The three setTakePictureSendDialog setters write the errorTakePictureDialog fields. The
         * errorMessageSendDialog fields are set by their own setters above.
         */
        fun setTakePictureSendDialogTitle(errorTakePictureDialogTitle: DeferredText): Builder {
            this.errorTakePictureDialogTitle = errorTakePictureDialogTitle
            return this
        }

        fun setTakePictureSendDialogText(errorTakePictureDialogText: DeferredText): Builder {
            this.errorTakePictureDialogText = errorTakePictureDialogText
            return this
        }

        fun setTakePictureSendDialogOk(errorTakePictureDialogOk: DeferredText): Builder {
            this.errorTakePictureDialogOk = errorTakePictureDialogOk
            return this
        }

        fun setDraftSavedText(draftSavedText: DeferredText): Builder {
            this.draftSavedText = draftSavedText
            return this
        }

        /**
         * Passes every builder field by name into the private constructor, which Builder can reach
         * because it is nested inside the class. No constructor parameter has a default, so
         * leaving an argument out here would fail to compile.
         */
        fun build(): ComposeMessageConfiguration {
            return ComposeMessageConfiguration(
                title = title,
                topicLabel = topicLabel,
                topicHint = topicHint,
                subjectLabel = subjectLabel,
                bodyLabel = bodyLabel,
                attachmentLabel = attachmentLabel,
                dismissDialogTitle = dismissDialogTitle,
                dismissDialogText = dismissDialogText,
                dismissDialogConfirm = dismissDialogConfirm,
                dismissDialogCancel = dismissDialogCancel,
                errorSnackbarMessage = errorSnackbarMessage,
                successSnackbarMessage = successSnackbarMessage,
                topicLoadingFailedMessage = topicLoadingFailedMessage,
                requiredFieldMessage = requiredFieldMessage,
                limitExceededMessage = limitExceededMessage,
                subjectMaxCount = subjectMaxCount,
                bodyMaxCount = bodyMaxCount,
                attachmentMaxFileSize = attachmentMaxFileSize,
                attachmentSizeLimitExceededSnackbarMessage = attachmentSizeLimitExceededSnackbarMessage,
                selectFileText = selectFileText,
                selectPictureText = selectPictureText,
                takePictureText = takePictureText,
                uploadErrorText = uploadErrorText,
                errorMessageSendDialogTitle = errorMessageSendDialogTitle,
                errorMessageSendDialogText = errorMessageSendDialogText,
                errorMessageSendDialogOk = errorMessageSendDialogOk,
                errorTakePictureDialogTitle = errorTakePictureDialogTitle,
                errorTakePictureDialogText = errorTakePictureDialogText,
                errorTakePictureDialogOk = errorTakePictureDialogOk,
                draftSavedText = draftSavedText
            )
        }
    }
}

/**
 * Top-level function named like the class, so a call reads like a constructor with a trailing
 * lambda. ComposeMessageConfiguration { title = t; subjectMaxCount = 150 } creates a Builder with
 * all defaults, runs the lambda on it as receiver via apply, and returns the result of build.
 * Because the function is inline, the lambda body is placed at the call site rather than allocated
 * as a function object.
 */
inline fun ComposeMessageConfiguration(init: ComposeMessageConfiguration.Builder.() -> Unit) =
    ComposeMessageConfiguration.Builder()
        .apply(init)
        .build()
