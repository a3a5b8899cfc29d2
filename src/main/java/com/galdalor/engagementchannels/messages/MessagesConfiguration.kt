/*
 * Holds the Messages journey's appearance settings as an immutable object that only its Builder
 * can create: child screen configurations, error and no-network texts and drawables, file-format
 * icons and optional toolbar values. Callers either chain the Builder's set methods and call
 * build(), or use the MessagesConfiguration { } function, which runs the block on a fresh Builder
 * and builds it. Every non-null property starts from a Builder default, so callers override only
 * what they change. Equality, hashing and toString cover all 27 properties, so a new property must
 * be added to the constructor, Builder, build(), equals, hashCode and toString together.
 */
package com.galdalor.engagementchannels.messages

import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDimension
import com.galdalor.deferredresources.DeferredDrawable
import com.galdalor.deferredresources.DeferredText
import com.galdalor.engagementchannels.messages.attachmentpreview.AttachmentPreviewConfiguration
import com.galdalor.engagementchannels.messages.compose.ComposeMessageConfiguration
import com.galdalor.engagementchannels.messages.conversation.ConversationConfiguration
import com.galdalor.engagementchannels.messages.messagelist.MessageListConfiguration

/**
 * The private constructor forces creation through the Builder or the DSL function, and build()
 * passes arguments in this parameter order. Values are kept as deferred colors, texts, drawables
 * and dimensions rather than resolved ones, so an instance can be created and held without a
 * Context.
 */
class MessagesConfiguration private constructor(

    val messageListConfiguration: MessageListConfiguration,

    val composeMessageConfiguration: ComposeMessageConfiguration,

    val conversationConfiguration: ConversationConfiguration,

    val attachmentPreviewConfiguration: AttachmentPreviewConfiguration,

    val errorDrawable: DeferredDrawable,

    val errorTitle: DeferredText,

    val errorSubtitle: DeferredText,

    val errorActionTitle: DeferredText,

    val genericErrorMessage: DeferredText,

    val noNetworkDrawable: DeferredDrawable,

    val noNetworkTitle: DeferredText,

    val noNetworkSubtitle: DeferredText,

    val noNetworkActionTitle: DeferredText,

    val messageIcon: DeferredDrawable,

    val csvFileFormatIcon: DeferredDrawable,

    val docFileFormatIcon: DeferredDrawable,

    val imgFileFormatIcon: DeferredDrawable,

    val pdfFileFormatIcon: DeferredDrawable,

    val xlsFileFormatIcon: DeferredDrawable,

    val unknownFileFormatIcon: DeferredDrawable,

    val draftText: DeferredText,

    val toolbarColor: DeferredColor?,

    val colorOnToolbar: DeferredColor?,

    val tabBarColor: DeferredColor?,

    val toolbarTitleMarginStart: DeferredDimension?,

    val toolbarTitleMarginBottom: DeferredDimension?,

    val edgeCaseIconSize: DeferredDimension?
) {

    /**
     * Value equality over all 27 properties, compared with == so a nullable property counts as
     * equal when both sides are null. The identity check returns early for the same instance.
     * Whether two separately built instances compare equal depends on the equals of the child
     * configurations and deferred values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesConfiguration) return false
        return messageListConfiguration == other.messageListConfiguration &&
            composeMessageConfiguration == other.composeMessageConfiguration &&
            conversationConfiguration == other.conversationConfiguration &&
            attachmentPreviewConfiguration == other.attachmentPreviewConfiguration &&
            errorDrawable == other.errorDrawable &&
            errorTitle == other.errorTitle &&
            errorSubtitle == other.errorSubtitle &&
            errorActionTitle == other.errorActionTitle &&
            genericErrorMessage == other.genericErrorMessage &&
            noNetworkDrawable == other.noNetworkDrawable &&
            noNetworkTitle == other.noNetworkTitle &&
            noNetworkSubtitle == other.noNetworkSubtitle &&
            noNetworkActionTitle == other.noNetworkActionTitle &&
            messageIcon == other.messageIcon &&
            csvFileFormatIcon == other.csvFileFormatIcon &&
            docFileFormatIcon == other.docFileFormatIcon &&
            imgFileFormatIcon == other.imgFileFormatIcon &&
            pdfFileFormatIcon == other.pdfFileFormatIcon &&
            xlsFileFormatIcon == other.xlsFileFormatIcon &&
            unknownFileFormatIcon == other.unknownFileFormatIcon &&
            draftText == other.draftText &&
            toolbarColor == other.toolbarColor &&
            colorOnToolbar == other.colorOnToolbar &&
            tabBarColor == other.tabBarColor &&
            toolbarTitleMarginStart == other.toolbarTitleMarginStart &&
            toolbarTitleMarginBottom == other.toolbarTitleMarginBottom &&
            edgeCaseIconSize == other.edgeCaseIconSize
    }

    /**
     * Combines the same properties as equals, in the same order, so equal objects hash alike. The
     * running value is multiplied by 31 before each hash is added, and a null optional contributes
     * 0. For example, if the first two properties hash to 5 and 7, the running value is 31 * 5 + 7
     * = 162 before the third is added. Int overflow wraps around, which only changes the hash
     * value.
     */
    override fun hashCode(): Int {
        var result = messageListConfiguration.hashCode()
        result = 31 * result + composeMessageConfiguration.hashCode()
        result = 31 * result + conversationConfiguration.hashCode()
        result = 31 * result + attachmentPreviewConfiguration.hashCode()
        result = 31 * result + errorDrawable.hashCode()
        result = 31 * result + errorTitle.hashCode()
        result = 31 * result + errorSubtitle.hashCode()
        result = 31 * result + errorActionTitle.hashCode()
        result = 31 * result + genericErrorMessage.hashCode()
        result = 31 * result + noNetworkDrawable.hashCode()
        result = 31 * result + noNetworkTitle.hashCode()
        result = 31 * result + noNetworkSubtitle.hashCode()
        result = 31 * result + noNetworkActionTitle.hashCode()
        result = 31 * result + messageIcon.hashCode()
        result = 31 * result + csvFileFormatIcon.hashCode()
        result = 31 * result + docFileFormatIcon.hashCode()
        result = 31 * result + imgFileFormatIcon.hashCode()
        result = 31 * result + pdfFileFormatIcon.hashCode()
        result = 31 * result + xlsFileFormatIcon.hashCode()
        result = 31 * result + unknownFileFormatIcon.hashCode()
        result = 31 * result + draftText.hashCode()
        result = 31 * result + (toolbarColor?.hashCode() ?: 0)
        result = 31 * result + (colorOnToolbar?.hashCode() ?: 0)
        result = 31 * result + (tabBarColor?.hashCode() ?: 0)
        result = 31 * result + (toolbarTitleMarginStart?.hashCode() ?: 0)
        result = 31 * result + (toolbarTitleMarginBottom?.hashCode() ?: 0)
        result = 31 * result + (edgeCaseIconSize?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property by name in declaration order, relying on each nested value's own
     * toString for its text.
     */
    override fun toString(): String =
        "MessagesConfiguration(messageListConfiguration=$messageListConfiguration" +
            ", composeMessageConfiguration=$composeMessageConfiguration" +
            ", conversationConfiguration=$conversationConfiguration" +
            ", attachmentPreviewConfiguration=$attachmentPreviewConfiguration" +
            ", errorDrawable=$errorDrawable" +
            ", errorTitle=$errorTitle" +
            ", errorSubtitle=$errorSubtitle" +
            ", errorActionTitle=$errorActionTitle" +
            ", genericErrorMessage=$genericErrorMessage" +
            ", noNetworkDrawable=$noNetworkDrawable" +
            ", noNetworkTitle=$noNetworkTitle" +
            ", noNetworkSubtitle=$noNetworkSubtitle" +
            ", noNetworkActionTitle=$noNetworkActionTitle" +
            ", messageIcon=$messageIcon" +
            ", csvFileFormatIcon=$csvFileFormatIcon" +
            ", docFileFormatIcon=$docFileFormatIcon" +
            ", imgFileFormatIcon=$imgFileFormatIcon" +
            ", pdfFileFormatIcon=$pdfFileFormatIcon" +
            ", xlsFileFormatIcon=$xlsFileFormatIcon" +
            ", unknownFileFormatIcon=$unknownFileFormatIcon" +
            ", draftText=$draftText" +
            ", toolbarColor=$toolbarColor" +
            ", colorOnToolbar=$colorOnToolbar" +
            ", tabBarColor=$tabBarColor" +
            ", toolbarTitleMarginStart=$toolbarTitleMarginStart" +
            ", toolbarTitleMarginBottom=$toolbarTitleMarginBottom" +
            ", edgeCaseIconSize=$edgeCaseIconSize)"

    /**
     * Mutable collector of settings: Kotlin callers assign properties inside the DSL block, and
     * Java callers chain the set methods. The six nullable toolbar, tab bar and size properties
     * default to null and have no chaining set method, so Java sets them through the ordinary void
     * property setters. build() may be called more than once, and each call makes a new instance
     * from the current values.
     */
    class Builder {

        // Property setters are hidden from Java callers, which use the chaining setters below instead.
        var messageListConfiguration: MessageListConfiguration = MessageListConfiguration {}
            /**
             * The default comes from calling that configuration's own builder function with an
             * empty block.
             */
            @JvmSynthetic set

        var composeMessageConfiguration: ComposeMessageConfiguration = ComposeMessageConfiguration {}
            @JvmSynthetic set

        var conversationConfiguration: ConversationConfiguration = ConversationConfiguration {}
            @JvmSynthetic set

        var attachmentPreviewConfiguration: AttachmentPreviewConfiguration =
            AttachmentPreviewConfiguration {}
            @JvmSynthetic set

        /**
         * Defaults wrap the journey's own drawable and string resource ids as deferred values, so
         * creating a Builder needs no Context.
         */
        var errorDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_messages_journey_error)
            @JvmSynthetic set

        var errorTitle: DeferredText = DeferredText.Resource(R.string.messages_error_title)
            @JvmSynthetic set

        var errorSubtitle: DeferredText = DeferredText.Resource(R.string.messages_error_subtitle)
            @JvmSynthetic set

        var errorActionTitle: DeferredText = DeferredText.Resource(R.string.messages_error_action_title)
            @JvmSynthetic set

        var genericErrorMessage: DeferredText = DeferredText.Resource(R.string.messages_generic_error)
            @JvmSynthetic set

        var noNetworkDrawable: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_messages_journey_no_network)
            @JvmSynthetic set

        var noNetworkTitle: DeferredText = DeferredText.Resource(R.string.messages_no_network_title)
            @JvmSynthetic set

        var noNetworkSubtitle: DeferredText = DeferredText.Resource(R.string.messages_no_network_subtitle)
            @JvmSynthetic set

        var noNetworkActionTitle: DeferredText = DeferredText.Resource(R.string.messages_no_network_action_title)
            @JvmSynthetic set

        var messageIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_avatar)
            @JvmSynthetic set

        /**
         * Each of the five format icons and the unknown-format fallback can be replaced
         * independently of the others.
         */
        var csvFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_csv)
            @JvmSynthetic set

        var docFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_doc)
            @JvmSynthetic set

        var imgFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_img)
            @JvmSynthetic set

        var pdfFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_pdf)
            @JvmSynthetic set

        var xlsFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_xls)
            @JvmSynthetic set

        var unknownFileFormatIcon: DeferredDrawable = DeferredDrawable.Resource(R.drawable.ic_file_format_unknown)
            @JvmSynthetic set

        var draftText: DeferredText = DeferredText.Resource(R.string.message_list_draft_label)
            @JvmSynthetic set

        var toolbarColor: DeferredColor? = null

        var colorOnToolbar: DeferredColor? = null

        var tabBarColor: DeferredColor? = null

        var toolbarTitleMarginStart: DeferredDimension? = null

        var toolbarTitleMarginBottom: DeferredDimension? = null

        var edgeCaseIconSize: DeferredDimension? = null

        /**
         * Each set method assigns the matching property and returns this Builder through apply, so
         * Java calls can be chained. They add no checks, and the last value assigned wins.
         */
        fun setAttachmentPreviewConfiguration(attachmentPreviewConfiguration: AttachmentPreviewConfiguration): Builder =
            apply { this.attachmentPreviewConfiguration = attachmentPreviewConfiguration }

        fun setComposeMessageConfiguration(composeMessageConfiguration: ComposeMessageConfiguration): Builder =
            apply { this.composeMessageConfiguration = composeMessageConfiguration }

        fun setConversationConfiguration(conversationConfiguration: ConversationConfiguration): Builder =
            apply { this.conversationConfiguration = conversationConfiguration }

        fun setCsvFileFormatIcon(csvFileFormatIcon: DeferredDrawable): Builder =
            apply { this.csvFileFormatIcon = csvFileFormatIcon }

        fun setDocFileFormatIcon(docFileFormatIcon: DeferredDrawable): Builder =
            apply { this.docFileFormatIcon = docFileFormatIcon }

        fun setDraftText(draftText: DeferredText): Builder =
            apply { this.draftText = draftText }

        fun setErrorActionTitle(errorActionTitle: DeferredText): Builder =
            apply { this.errorActionTitle = errorActionTitle }

        fun setErrorDrawable(errorDrawable: DeferredDrawable): Builder =
            apply { this.errorDrawable = errorDrawable }

        fun setErrorSubtitle(errorSubtitle: DeferredText): Builder =
            apply { this.errorSubtitle = errorSubtitle }

        fun setErrorTitle(errorTitle: DeferredText): Builder =
            apply { this.errorTitle = errorTitle }

        fun setGenericErrorMessage(genericErrorMessage: DeferredText): Builder =
            apply { this.genericErrorMessage = genericErrorMessage }

        fun setImgFileFormatIcon(imgFileFormatIcon: DeferredDrawable): Builder =
            apply { this.imgFileFormatIcon = imgFileFormatIcon }

        fun setMessageIcon(messageIcon: DeferredDrawable): Builder =
            apply { this.messageIcon = messageIcon }

        fun setMessageListConfiguration(messageListConfiguration: MessageListConfiguration): Builder =
            apply { this.messageListConfiguration = messageListConfiguration }

        fun setNoNetworkActionTitle(noNetworkActionTitle: DeferredText): Builder =
            apply { this.noNetworkActionTitle = noNetworkActionTitle }

        fun setNoNetworkDrawable(noNetworkDrawable: DeferredDrawable): Builder =
            apply { this.noNetworkDrawable = noNetworkDrawable }

        fun setNoNetworkSubtitle(noNetworkSubtitle: DeferredText): Builder =
            apply { this.noNetworkSubtitle = noNetworkSubtitle }

        fun setNoNetworkTitle(noNetworkTitle: DeferredText): Builder =
            apply { this.noNetworkTitle = noNetworkTitle }

        fun setPdfFileFormatIcon(pdfFileFormatIcon: DeferredDrawable): Builder =
            apply { this.pdfFileFormatIcon = pdfFileFormatIcon }

        fun setUnknownFileFormatIcon(unknownFileFormatIcon: DeferredDrawable): Builder =
            apply { this.unknownFileFormatIcon = unknownFileFormatIcon }

        fun setXlsFileFormatIcon(xlsFileFormatIcon: DeferredDrawable): Builder =
            apply { this.xlsFileFormatIcon = xlsFileFormatIcon }

        /**
         * Arguments are passed by position in the constructor's order. Many neighbours share a
         * type, as in the runs of DeferredText and DeferredDrawable, so swapping two would still
         * compile and silently mix them up. Reassigning a Builder property after build() does not
         * affect the built instance, because its references were already passed to the
         * constructor.
         */
        fun build(): MessagesConfiguration = MessagesConfiguration(
            messageListConfiguration,
            composeMessageConfiguration,
            conversationConfiguration,
            attachmentPreviewConfiguration,
            errorDrawable,
            errorTitle,
            errorSubtitle,
            errorActionTitle,
            genericErrorMessage,
            noNetworkDrawable,
            noNetworkTitle,
            noNetworkSubtitle,
            noNetworkActionTitle,
            messageIcon,
            csvFileFormatIcon,
            docFileFormatIcon,
            imgFileFormatIcon,
            pdfFileFormatIcon,
            xlsFileFormatIcon,
            unknownFileFormatIcon,
            draftText,
            toolbarColor,
            colorOnToolbar,
            tabBarColor,
            toolbarTitleMarginStart,
            toolbarTitleMarginBottom,
            edgeCaseIconSize
        )
    }
}

/**
 * Creates a [MessagesConfiguration] instance using the provided initialization block.
 *
 * @param init A lambda to configure the `MessagesConfiguration.Builder`.
 * @return An instance of `MessagesConfiguration`.
 */
fun MessagesConfiguration(init: MessagesConfiguration.Builder.() -> Unit): MessagesConfiguration {
    // A fresh Builder is created per call, so settings never carry over between configurations
    // created this way.
    val builder = MessagesConfiguration.Builder()
    // The block runs with the Builder as receiver and assigns properties directly. For example,
    // MessagesConfiguration { draftText = someText } changes only the draft label and keeps every
    // other default.
    builder.init()
    // Building after the block keeps the block's last assignment to each property. An empty block
    // yields an all-default configuration with null toolbar values.
    return builder.build()
}
