/*
 * Shows a downloaded message attachment in a fragment and offers a share action once the file is
 * loaded. The attachment comes from a parcelable argument bundle built by getArgs, and the view
 * model and configuration come from a Koin scope found through the parent fragment chain.
 * onViewCreated binds the views, sets up the toolbar and starts the download. The download result
 * decides which view is visible: a progress bar while loading, an error layout with a retry button
 * on failure, and on success a PDF viewer, an image view or a not-supported layout chosen by file
 * format. Sharing turns the file returned by the view model into a content URI and sends it to a
 * chooser with read permission granted.
 */
package com.galdalor.engagementchannels.messages.attachmentpreview

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.os.Bundle
import java.io.File
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.galdalor.android.retail.journey.koin.KoinScopeViewModel
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.MessagesConfiguration
import com.galdalor.engagementchannels.messages.MessagesJourney
import com.galdalor.engagementchannels.messages.MessagesJourneyScopeImpl
import com.galdalor.engagementchannels.messages.R
import com.galdalor.engagementchannels.messages.conversation.FileFormat
import com.galdalor.engagementchannels.messages.conversation.getFileFormat
import com.google.android.material.textview.MaterialTextView
import com.galdalor.engagementchannels.core.util.getViewModel
import org.koin.core.scope.Scope
import java.util.Locale
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Screen that previews a message attachment and lets the user share it.
 */
internal class AttachmentPreviewScreen : Fragment(R.layout.attachment_preview_screen) {

    /**
     * All views are lateinit and are assigned only in setupViews, so any code that reads them
     * before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private lateinit var pdfViewer: PdfViewer
    private lateinit var imageAttachmentView: ImageView
    private lateinit var fileFormatNotSupportedLayout: ConstraintLayout
    private lateinit var fileFormatNotSupportedImageView: ImageView
    private lateinit var fileFormatNotSupportedTitleTextView: MaterialTextView
    private lateinit var fileFormatNotSupportedSubtitleTextView: MaterialTextView
    private lateinit var errorLayout: ConstraintLayout
    private lateinit var errorImageView: ImageView
    private lateinit var errorTitleTextView: TextView
    private lateinit var errorSubtitleTextView: TextView
    private lateinit var errorActionButton: Button

    /**
     * NONE skips lazy locking. The value is first read from lifecycle and observer callbacks, and
     * each read resolves through journeyScope.
     */
    private val viewModel by lazy(mode = NONE) {
        journeyScope().getViewModel(owner = this, clazz = AttachmentPreviewViewModel::class)
    }
    private val messagesConfig by lazy(mode = NONE) { journeyScope().get<MessagesConfiguration>() }
    /**
     * Reading this also resolves messagesConfig, and through it the Koin scope.
     */
    private val attachmentPreviewConfig by lazy { messagesConfig.attachmentPreviewConfiguration }
    /**
     * requireArguments throws if the fragment has no arguments. checkNotNull throws
     * IllegalStateException if the bundle lacks EXTRA_KEY, so callers must build the arguments
     * with getArgs.
     */
    private val attachmentPreviewScreenArgs by lazy {
        checkNotNull(
            requireArguments().getParcelable<AttachmentPreviewScreenArgs>(
                EXTRA_KEY
            )
        )
    }

    companion object {
        const val EXTRA_KEY = "messages_journey_attachment_preview_screen_extra_key"
        /**
         * Builds the argument bundle under the same key that attachmentPreviewScreenArgs reads
         * back.
         */
        @JvmStatic fun getArgs(args: AttachmentPreviewScreenArgs): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_KEY, args)
            }
        }
    }

    /**
     * Koin scope held by the closest parent [MessagesJourney], or by this screen's
     * view model store when there is no such parent.
     */
    private fun journeyScope(): Scope {
        // The owner lambda walks up the parent chain. For example, with this screen inside
        // fragment A inside a MessagesJourney B, it skips A and uses B's store, so screens under
        // one journey share one scope view model. If no ancestor is a MessagesJourney, this
        // fragment's own store is used.
        val scopeViewModel = createViewModelLazy(MessagesJourneyScopeImpl::class, {
            var parent = parentFragment
            while (parent != null && parent !is MessagesJourney) {
                parent = parent.parentFragment
            }
            ((parent as MessagesJourney?) ?: this).viewModelStore
        }).value as KoinScopeViewModel
        return scopeViewModel.scope
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when it is destroyed. Back then pops the navigation
        // back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because setupToolbar and the download observer use the
        // lateinit views.
        setupViews(view)
        setupToolbar()
        downloadAttachment()
    }

    private fun setupToolbar() {
        toolbar.title = attachmentPreviewScreenArgs.attachment.filename
        toolbar.setNavigationIcon(R.drawable.ic_close_cross)
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        progressBar = view.findViewById(R.id.progressBar)
        pdfViewer = view.findViewById(R.id.pdfViewer)
        imageAttachmentView = view.findViewById(R.id.imageAttachmentView)
        fileFormatNotSupportedLayout = view.findViewById(R.id.fileFormatNotSupportedLayout)
        fileFormatNotSupportedImageView = view.findViewById(R.id.fileFormatNotSupportedImageView)
        fileFormatNotSupportedTitleTextView = view.findViewById(R.id.fileFormatNotSupportedTitleTextView)
        fileFormatNotSupportedSubtitleTextView = view.findViewById(R.id.fileFormatNotSupportedSubtitleTextView)
        // The not-supported drawable and subtitle are fixed, so they are set once here. The title
        // depends on the file extension and is set on success.
        fileFormatNotSupportedImageView.setImageDrawable(
            attachmentPreviewConfig.fileFormatNotSupportedDrawable.resolve(
                requireContext()
            )
        )
        fileFormatNotSupportedSubtitleTextView.text =
            attachmentPreviewConfig.fileFormatNotSupportedSubtitle.resolve(requireContext())
        errorLayout = view.findViewById(R.id.errorLayout)
        errorImageView = view.findViewById(R.id.errorImageView)
        errorTitleTextView = view.findViewById(R.id.errorTitle)
        errorSubtitleTextView = view.findViewById(R.id.errorSubtitle)
        errorActionButton = view.findViewById(R.id.errorActionButton)
        errorImageView.setImageDrawable(messagesConfig.errorDrawable.resolve(requireContext()))
        errorTitleTextView.text = messagesConfig.errorTitle.resolve(requireContext())
        errorSubtitleTextView.text = messagesConfig.errorSubtitle.resolve(requireContext())
        errorActionButton.text = messagesConfig.errorActionTitle.resolve(requireContext())
        // Retry calls downloadAttachment again, which asks the view model for a new result and
        // observes it with the view lifecycle.
        errorActionButton.setOnClickListener {
            downloadAttachment()
        }
    }

    /**
     * Downloads the attachment and updates the views based on the result of the request.
     */
    private fun downloadAttachment() {
        // externalCacheDir can be null when shared storage is unavailable; it is passed on
        // unchanged. Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.downloadAttachment(
            attachment = attachmentPreviewScreenArgs.attachment,
            directory = requireContext().externalCacheDir
        ).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.OnSuccess -> {
                    progressBar.isVisible = false
                    errorLayout.isVisible = false
                    // The format is chosen from the filename alone, not from the downloaded bytes.
                    when (getFileFormat(attachmentPreviewScreenArgs.attachment.filename)) {
                        FileFormat.PDF ->
                            pdfViewer.apply {
                                isVisible = true
                                // result.response is cast to File, so a success carrying any other
                                // type throws ClassCastException here.
                                loadPdfFromFile(file = result.response as File)
                            }
                        FileFormat.IMG -> {
                            imageAttachmentView.isVisible = true
                            // decodeFile returns null when the file cannot be decoded, and
                            // setImageBitmap(null) then leaves the view empty.
                            val imageBitmap = BitmapFactory.decodeFile((result.response as File).absolutePath)
                            imageAttachmentView.setImageBitmap(imageBitmap)
                        }
                        else -> {
                            fileFormatNotSupportedLayout.isVisible = true
                            // The title is filled with the extension in upper case. For example,
                            // "report.docx" gives "docx" and then "DOCX". A name with no dot, such
                            // as "README", is used whole. Locale.ROOT keeps the case mapping the
                            // same on every device locale.
                            fileFormatNotSupportedTitleTextView.text =
                                attachmentPreviewConfig.fileFormatNotSupportedTitle.resolve(
                                    requireContext(),
                                    attachmentPreviewScreenArgs.attachment.filename.substringAfterLast(".")
                                        .uppercase(Locale.ROOT)
                                )
                        }
                    }
                    // The share menu is added only after a successful download, so sharing is
                    // never offered for a file that has not arrived.
                    setupMenu()
                }
                is Result.OnLoading -> {
                    progressBar.isVisible = true
                    pdfViewer.isVisible = false
                    fileFormatNotSupportedLayout.isVisible = false
                    errorLayout.isVisible = false
                    imageAttachmentView.isVisible = false
                }
                is Result.OnFailure -> {
                    progressBar.isVisible = false
                    pdfViewer.isVisible = false
                    fileFormatNotSupportedLayout.isVisible = false
                    errorLayout.isVisible = true
                    imageAttachmentView.isVisible = false
                }
            }
        }
    }

    /**
     * Set up the Menu with the Attachment Preview actions.
     */
    private fun setupMenu() {
        toolbar.inflateMenu(R.menu.menu_attachment_preview)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_attachment_preview_share) {
                shareAttachment()
            }
            // Returns true for every item, so any menu click counts as handled, not only the share
            // item.
            true
        }
    }

    /**
     * Share attachment action opens a chooser to send the file to another app
     */
    private fun shareAttachment() {
        val context = requireContext()
        // The authority must match a FileProvider declared with the package name plus ".provider".
        // getUriForFile throws IllegalArgumentException if the file lies outside that provider's
        // configured paths.
        val authority = context.packageName + ".provider"
        val uriFileToShare = FileProvider.getUriForFile(
            /* context = */ context,
            /* authority = */ authority,
            /* file = */
            viewModel.shareAttachmentFile(
                attachment = attachmentPreviewScreenArgs.attachment,
                directory = context.externalCacheDir
            )
        )

        val shareFileIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uriFileToShare)
            // The MIME type comes from the content resolver for the provider URI and may be null.
            type = context.contentResolver.getType(uriFileToShare)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // The chooser title is empty.
        val chooser = Intent.createChooser(shareFileIntent, "")

        // Lists the activities that can handle the chooser intent, using default-only matching.
        val resInfoList: List<ResolveInfo> = context.packageManager.queryIntentActivities(chooser,
            PackageManager.MATCH_DEFAULT_ONLY)

        // Grants read access on the URI to each listed package directly, in addition to the flag
        // set on the share intent.
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                uriFileToShare,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(chooser)
    }
}
