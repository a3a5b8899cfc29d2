/*
 * Runs the compose form for a new message, a reply or a reopened draft. onViewCreated binds the
 * views, fills labels from the journey configuration, registers observers on the view model's
 * topics and attachments, and then either loads a draft or shows the empty form. Sending checks
 * the fields and the uploads before calling the view model's reply or send. Leaving with text asks
 * first and can save a draft. Attachments come from a bottom sheet of three sources; each result
 * comes back through onActivityResult, is read into bytes, checked against the size limit and
 * handed to the view model for upload.
 */
package com.galdalor.engagementchannels.messages.compose

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galdalor.engagementchannels.core.util.hideKeyboard
import com.galdalor.engagementchannels.core.util.showSnackbar
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.dto.DraftInfo
import com.galdalor.engagementchannels.messages.journeyScoped
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.parameter.parametersOf
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.UUID

/**
 * Writes a new message (topic, subject, body, attachments), a reply to a conversation
 * ([ComposeMessageScreenArgs.conversationThread]) or continues a draft ([ComposeMessageScreenArgs.draftInfo]).
 * Leaving with unsent text offers to keep it as a draft.
 */
class ComposeMessageScreen : Fragment(R.layout.compose_message_screen) {

    /**
     * Resolved from the journey scope; config below reads its compose section only on first use.
     */
    internal val configuration: MessagesConfiguration by journeyScoped()
    internal val config by lazy { configuration.composeMessageConfiguration }
    /**
     * Built on first access by the provider object, so the view model is not created until the
     * screen first touches it.
     */
    internal val viewModel: ComposeMessageViewModel by lazy(ComposeMessageViewModelProvider(this, null, null))
    /**
     * The optional qualifier selects the exit action bound for this journey; it receives this
     * fragment's nav controller as its parameter.
     */
    internal val onExitNavigationAction: ComposeMessageScreenOnExit by journeyScoped(
        MessagesJourneyScopeImpl.OPTIONAL_DEPENDENCY_QUALIFIER
    ) { parametersOf(findNavController()) }

    /**
     * Read once. When there are no arguments or nothing is stored under EXTRA_KEY, args built with
     * nothing set are used instead of failing.
     */
    internal val args: ComposeMessageScreenArgs by lazy {
        arguments?.getParcelable<ComposeMessageScreenArgs>(EXTRA_KEY) ?: ComposeMessageScreenArgs {}
    }
    /**
     * Re-read on every call from args; a conversation thread alone decides reply mode.
     */
    private val isReply get() = args.conversationThread != null

    /**
     * These views exist only after onViewCreated assigns them; any method that touches one before
     * that throws UninitializedPropertyAccessException.
     */
    internal lateinit var toolbar: Toolbar
    internal lateinit var topicLayout: TextInputLayout
    internal lateinit var topic: AutoCompleteTextView
    internal lateinit var subjectLayout: TextInputLayout
    internal lateinit var subject: EditText
    internal lateinit var messageLayout: TextInputLayout
    internal lateinit var body: EditText
    internal lateinit var attachmentsLayout: View
    internal lateinit var attachmentList: RecyclerView
    internal lateinit var uploadErrorTextView: TextView
    internal lateinit var shimmers: View
    internal lateinit var content: View
    internal lateinit var errorView: View
    internal lateinit var noInternetView: View
    internal lateinit var anchor: View
    /**
     * Needs an attached context, so it is only safe to read while the fragment is attached.
     */
    internal val progressDrawable: Drawable by lazy { requireContext().getProgressBarDrawable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher only routes back presses to the
        // callback while the screen is started and drops it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, ComposeMessageScreenBackCallback(this, true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All views are assigned before any listener or observer below is registered, so their
        // callbacks always find the lateinit fields set.
        toolbar = view.findViewById(R.id.toolbar)
        topicLayout = view.findViewById(R.id.topicLayout)
        topic = view.findViewById(R.id.topic)
        subjectLayout = view.findViewById(R.id.subjectLayout)
        subject = view.findViewById(R.id.subject)
        messageLayout = view.findViewById(R.id.messageLayout)
        body = view.findViewById(R.id.body)
        attachmentsLayout = view.findViewById(R.id.attachmentsLayout)
        attachmentList = view.findViewById(R.id.attachmentList)
        uploadErrorTextView = view.findViewById(R.id.uploadErrorTextView)
        shimmers = view.findViewById(R.id.shimmers)
        content = view.findViewById(R.id.content)
        errorView = view.findViewById(R.id.error_view)
        noInternetView = view.findViewById(R.id.no_internet_view)
        anchor = view.findViewById(R.id.messagesJourney_snackbarAnchor)

        toolbar.apply {
            title = config.title.resolve(requireContext())
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(ExitScreenClickListener(this@ComposeMessageScreen))
            inflateMenu(R.menu.menu_compose_message)
            setOnMenuItemClickListener(ToolbarMenuItemClickListener(this@ComposeMessageScreen))
        }
        topicLayout.hint = config.topicLabel.resolve(requireContext())
        subjectLayout.hint = config.subjectLabel.resolve(requireContext())
        messageLayout.hint = config.bodyLabel.resolve(requireContext())
        uploadErrorTextView.text = config.uploadErrorText.resolve(requireContext())
        // A reply belongs to its conversation: topic and subject are the conversation's.
        topicLayout.isVisible = !isReply
        subjectLayout.isVisible = !isReply
        topicLayout.setErrorIconOnClickListener(FetchTopicsClickListener(this))

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.topics.observe(viewLifecycleOwner, TopicsObserver(this))
        viewModel.attachments.observe(viewLifecycleOwner, AttachmentsObserver(this))
        // Topics are only loaded for a new message, because a reply hides the topic field.
        if (!isReply) viewModel.fetchTopics()

        val draftInfo = args.draftInfo
        // A draft needs a network load, so the retry buttons of both error views are wired to load
        // the same draft again; without a draft the empty form is shown at once.
        if (draftInfo != null) {
            errorView.findViewById<Button>(R.id.errorActionButton)
                .setOnClickListener(ErrorCaseRetryClickListener(draftInfo, this, errorView.findViewById(R.id.errorActionButton)))
            noInternetView.findViewById<Button>(R.id.noInternetActionButton)
                .setOnClickListener(NoInternetRetryClickListener(draftInfo, this, noInternetView.findViewById(R.id.noInternetActionButton)))
            fetchDraft(draftInfo)
        } else {
            displayComposeViews()
        }
    }

    /** Loads a draft into the form. */
    internal fun fetchDraft(draftInfo: DraftInfo) {
        // Clears any earlier error state so a retry starts with both error views hidden before the
        // new result arrives.
        errorView.isVisible = false
        noInternetView.isVisible = false
        viewModel.fetchDraft(draftInfo).observe(viewLifecycleOwner, DraftFetchObserver(this))
    }

    /**
     * The content is hidden while the placeholder shows, so a half-filled form is never visible.
     */
    internal fun showShimmerViews(shimmers: View) {
        content.isVisible = false
        shimmers.isVisible = true
    }

    /**
     * Hides only the placeholder; the content stays hidden until displayComposeViews shows it.
     */
    internal fun hideShimmerViews(shimmers: View) {
        shimmers.isVisible = false
    }

    /**
     * The one place that makes the form visible, also clearing the placeholder and both error
     * views.
     */
    internal fun displayComposeViews() {
        hideShimmerViews(shimmers)
        errorView.isVisible = false
        noInternetView.isVisible = false
        content.isVisible = true
    }

    /** Checks the form, then sends the message (or the reply). */
    internal fun sendMessage() {
        // The field texts are read after the keyboard is hidden, so the pending input has already
        // been committed.
        hideKeyboard()
        val topicName = topic.text.toString()
        val subjectText = subject.text.toString()
        val bodyText = body.text.toString()
        // Starts true, so for a reply only the body decides validity.
        var valid = true
        if (!isReply) {
            // Topic validation gives a Boolean, so it only ever shows the required-field message,
            // never the limit message.
            topicLayout.error = if (viewModel.validateTopic(topicName)) null else config.requiredFieldMessage.resolve(requireContext())
            subjectLayout.error = validationMessage(viewModel.validateSubject(subjectText))
            // Validity is read back from the error fields, so a check that shows no message counts
            // as passed.
            valid = topicLayout.error == null && subjectLayout.error == null
        }
        // The body is checked even when topic or subject already failed, so every field shows its
        // message in one pass.
        messageLayout.error = validationMessage(viewModel.validateBody(bodyText))
        valid = valid && messageLayout.error == null
        if (!valid) return
        // A valid form still is not sent while any attachment upload is unfinished; the user gets
        // a dialog instead.
        if (!viewModel.hasUploadedAllAttachments()) {
            showErrorDialog(config.errorMessageSendDialogTitle, config.errorMessageSendDialogText, config.errorMessageSendDialogOk)
            return
        }
        // When the send item has no action view, a detached View stands in so the result observer
        // always gets a non-null view.
        val menuActionView = toolbar.menu.findItem(R.id.menu_messages_send).actionView ?: View(requireContext())
        val thread = args.conversationThread
        // The thread decides the call; the draft being edited, if any, is passed to both.
        val result = if (thread != null) {
            viewModel.reply(thread, bodyText, args.draftInfo)
        } else {
            viewModel.send(topicName, subjectText, bodyText, args.draftInfo)
        }
        result.observe(viewLifecycleOwner, SendMessageResultObserver(this, menuActionView))
    }

    private fun validationMessage(validation: ComposeMessageViewModel.Validation): CharSequence? = when (validation) {
        ComposeMessageViewModel.Validation.Valid -> null
        ComposeMessageViewModel.Validation.Empty -> config.requiredFieldMessage.resolve(requireContext())
        ComposeMessageViewModel.Validation.TooLong -> config.limitExceededMessage.resolve(requireContext())
    }

    /** Leaves the screen; with unsent text, first asks whether to keep it as a draft. */
    internal fun exitScreen() {
        hideKeyboard()
        // Only body and, for a new message, subject count as text; a chosen topic alone leaves at
        // once. For example, a reply whose body is only spaces navigates away without the dialog.
        val hasText = body.text.isNotBlank() || (!isReply && subject.text.isNotBlank())
        if (!hasText) {
            onExitNavigationAction.navigate()
            return
        }
        // Confirming saves the draft and leaves; cancelling leaves and drops the text.
        AlertDialog.Builder(requireContext())
            .setTitle(config.dismissDialogTitle.resolve(requireContext()))
            .setMessage(config.dismissDialogText.resolve(requireContext()))
            .setPositiveButton(config.dismissDialogConfirm.resolve(requireContext())) { _, _ -> saveDraftAndExit() }
            .setNegativeButton(config.dismissDialogCancel.resolve(requireContext())) { _, _ -> onExitNavigationAction.navigate() }
            .show()
    }

    private fun saveDraftAndExit() {
        // The topic is kept only for a new message whose topic passes validation; otherwise null
        // is sent. The subject is null for a reply, and the conversation id is null for a new
        // message.
        val topicName = topic.text.toString().takeIf { !isReply && viewModel.validateTopic(it) }
        viewModel.upsertDraft(
            conversationId = args.conversationThread?.id,
            topicName = topicName,
            subject = subject.text.toString().takeIf { !isReply },
            body = body.text.toString()
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is com.galdalor.engagementchannels.core.util.Result.OnSuccess -> {
                    // The screen only navigates away once the draft is saved.
                    showSnackbar(config.draftSavedText.resolve(requireContext()))
                    // On failure the screen stays open with the text intact, and the snackbar sits
                    // above the anchor view; any other result is ignored.
                    onExitNavigationAction.navigate()
                }
                is com.galdalor.engagementchannels.core.util.Result.OnFailure ->
                    showSnackbar(config.errorSnackbarMessage.resolve(requireContext()), anchor = anchor)
                else -> Unit
            }
        }
    }

    /** Offers the three sources of an attachment. */
    internal fun showAttachFileDialog() {
        // Each source listener receives the sheet dialog together with the screen.
        val dialog = BottomSheetDialog(requireContext())
        val sheet = layoutInflater.inflate(R.layout.compose_message_attachment_bottom_sheet, null)
        sheet.findViewById<TextView>(R.id.selectFile).apply {
            text = config.selectFileText.resolve(requireContext())
            setOnClickListener(SelectFileAttachmentClickListener(this@ComposeMessageScreen, dialog))
        }
        sheet.findViewById<TextView>(R.id.selectPicture).apply {
            text = config.selectPictureText.resolve(requireContext())
            setOnClickListener(SelectPictureAttachmentClickListener(this@ComposeMessageScreen, dialog))
        }
        sheet.findViewById<TextView>(R.id.takePicture).apply {
            text = config.takePictureText.resolve(requireContext())
            setOnClickListener(TakePictureAttachmentClickListener(this@ComposeMessageScreen, dialog))
        }
        dialog.setContentView(sheet)
        dialog.show()
    }

    /**
     * Any MIME type; the chosen content URI comes back under REQUEST_FILE.
     */
    internal fun selectFileAttachment() = startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE
    )

    /**
     * Shares REQUEST_FILE with file picking because both return a content URI for attachFromUri;
     * only the image filter differs.
     */
    internal fun selectPictureAttachment() = startActivityForResult(
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE
    )

    internal fun takePictureAttachment() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no activity to handle the capture intent, starting it would throw
        // ActivityNotFoundException, so an error dialog is shown instead.
        if (intent.resolveActivity(requireContext().packageManager) == null) {
            showErrorDialog(config.errorTakePictureDialogTitle, config.errorTakePictureDialogText, config.errorTakePictureDialogOk)
        } else {
            startActivityForResult(intent, REQUEST_PICTURE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or an empty result does nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_FILE -> data.data?.let { attachFromUri(it) }
            // With no output location given, the camera app returns the picture as a Bitmap under
            // the "data" extra; anything else is ignored.
            REQUEST_PICTURE -> (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
                val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
                attach(bytes, "picture_${System.currentTimeMillis()}.jpg", "image/jpeg")
            }
        }
    }

    /** Reads a picked file and uploads it, unless it is larger than the configured limit. */
    internal fun attachFromUri(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The last path segment is a fallback name, replaced by the provider's display name when
        // the column exists, the cursor has a row and the value is not null.
        var name = uri.lastPathSegment ?: "attachment"
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) name = cursor.getString(index) ?: name
        }
        // If the stream cannot be opened, nothing is attached and no message is shown.
        val bytes = resolver.openInputStream(uri)?.use { readWithinLimit(it) } ?: return
        // The provider's MIME type may be null and is passed through as is.
        attach(bytes, name, resolver.getType(uri))
    }

    /** Reads the stream, stopping as soon as the bytes read exceed the configured limit. */
    private fun readWithinLimit(input: InputStream): ByteArray {
        // Holds at most the limit plus one buffer, so a huge file is never read whole.
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            out.write(buffer, 0, read)
            // Example with 8 192-byte chunks: if the first read gives 8 192 bytes and
            // isFileSizeValid accepts that, reading goes on; if the second read brings the total
            // to 16 384 and that is rejected, reading stops and the 16 384 bytes are returned,
            // which attach then rejects.
            if (!viewModel.isFileSizeValid(out.size().toLong())) break
        }
        return out.toByteArray()
    }

    private fun attach(bytes: ByteArray, filename: String, contentType: String?) {
        // Checks again so that camera pictures and streams cut off by readWithinLimit are both
        // rejected here.
        if (!viewModel.isFileSizeValid(bytes.size.toLong())) {
            // The configured maximum size is passed as the argument of the snackbar text.
            showSnackbar(config.attachmentSizeLimitExceededSnackbarMessage.resolve(requireContext(), config.attachmentMaxFileSize))
            return
        }
        // Each upload gets a fresh random UUID, so picking the same file twice gives two separate
        // items.
        viewModel.uploadAttachment(
            UploadAttachment(data = bytes, filename = filename, contentType = contentType, id = UUID.randomUUID().toString())
        )
    }

    /**
     * Retry and delete are handled entirely by the view model; the attachments observer shows the
     * resulting list.
     */
    internal fun onRetryUploadAttachmentClick(attachment: UploadAttachment) = viewModel.retryUploadAttachment(attachment)

    internal fun onDeleteAttachmentClick(attachment: UploadAttachment) = viewModel.deleteAttachment(attachment)

    private fun showErrorDialog(
        title: com.galdalor.deferredresources.DeferredText,
        text: com.galdalor.deferredresources.DeferredText,
        ok: com.galdalor.deferredresources.DeferredText,
    ) {
        // One OK button only; both the send and the camera error dialogs use this.
        AlertDialog.Builder(requireContext())
            .setTitle(title.resolve(requireContext()))
            .setMessage(text.resolve(requireContext()))
            .setPositiveButton(ok.resolve(requireContext()), ErrorMessageSendDialogClickListener)
            .show()
    }

    companion object {
        /**
         * Used both by getArgs to write the arguments and by args to read them.
         */
        const val EXTRA_KEY = "messages_journey_compose_message_screen_extra_key"
        /**
         * These request codes tell onActivityResult which kind of result has arrived.
         */
        private const val REQUEST_FILE = 7001
        private const val REQUEST_PICTURE = 7002
        /**
         * On the 0–100 scale of Bitmap.compress.
         */
        private const val JPEG_QUALITY = 90

        /**
         * Produces the bundle that args reads back under EXTRA_KEY.
         */
        @JvmStatic
        fun getArgs(args: ComposeMessageScreenArgs): Bundle = Bundle().apply { putParcelable(EXTRA_KEY, args) }
    }
}
