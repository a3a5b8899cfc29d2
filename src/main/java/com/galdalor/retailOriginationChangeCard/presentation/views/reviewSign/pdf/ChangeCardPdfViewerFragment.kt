/*
 * Fetches a PDF through the shared view model, writes its bytes to the app's external downloads
 * folder and renders that file in a PDF viewer. Below API 33, storage permission is requested
 * first; a refusal shows a dialog and leaves the screen. The confirm button is enabled only once
 * the last page is shown. Pressing it confirms the document with the view model, then clears the
 * viewer and the shared bytes. Link taps inside the PDF go to the nested handler, which opens a
 * URI through a chooser or jumps to a page in the document.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.reviewSign.pdf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.permissions.Permission
import com.galdalor.androidretailoriginationcomponent.utils.permissions.PermissionManager
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardPdfViewerBinding
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity
import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationChangeCard.presentation.utils.saveDocument
import com.galdalor.retailOriginationChangeCard.presentation.views.SharedFlowViewModel
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Locale

class ChangeCardPdfViewerFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the binding lives only as long as the
     * view.
     */
    private var fragmentBinding: FragmentChangeCardPdfViewerBinding? = null

    private val navArgs: ChangeCardPdfViewerFragmentArgs by navArgs()

    val viewModel: SharedFlowViewModel by sharedViewModel()

    private val permissionManager: PermissionManager = PermissionManager.from(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        fragmentBinding = FragmentChangeCardPdfViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the viewer and shows the spinner, then releases the viewer. Setting the shared bytes
     * to null sends null to the observer in downloadPdf, and that observer skips null values.
     */
    private fun discardPdf() {
        isPdfContentVisible(false)
        binding.cclPdfViewer.recycle()
        viewModel.pdfByteArray.value = null
    }

    private fun userReadDocument() {
        // Confirmation reads only navArgs, so running it before discardPdf does not depend on the
        // cleared bytes.
        viewModel.confirmDocument(navArgs.documentName, navArgs.documentType)
        discardPdf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ChangeCardFlowActivity).setHeaderTitle(navArgs.documentTitle)

        binding.confirmButton.setOnClickListener {
            userReadDocument()
        }

        // TIRAMISU is API 33. Storage permission is requested only below it; from API 33 the
        // download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionManager.request(Permission.Storage)
                .rationale(getString(R.string.ccl_storage_permissions_required))
                .checkPermission { isGranted ->
                    if (isGranted) {
                        downloadPdf()
                    } else {
                        showPermissionError()
                        // The error dialog is shown and this fragment is popped right away, so the
                        // viewer never loads.
                        findNavController().popBackStack()
                    }
                }
        } else {
            downloadPdf()
        }
    }

    private fun downloadPdf() {
        // The observer is registered before getPdfDocument is called, so the bytes it delivers are
        // caught. Null or empty values are ignored.
        viewModel.pdfByteArray.observe(viewLifecycleOwner) { pdfByteArray ->
            if (pdfByteArray != null && pdfByteArray.isNotEmpty()) {
                // Each non-empty value is written to the same path, which comes from documentName,
                // so a later value overwrites the file.
                pdfByteArray.saveDocument(downloadedPath)
                if (downloadedPath.isNotEmpty()) {
                    isPdfContentVisible(true)
                    binding.cclPdfViewer.fromUri(Uri.parse("file://$downloadedPath"))
                        .onError { error -> Timber.e(error, "Error loading PDF") }
                        .onLoad { Timber.d("PDF loaded successfully") }
                        .onPageChange { page, totalPagesCount ->
                            if (totalPagesCount - 1 == page) {
                                // Page indexes start at 0, so for a 5-page document the button is
                                // enabled when page 4 is shown, because 5 - 1 == 4.
                                binding.confirmButton.setButtonState(ButtonState.ENABLED)
                            }
                        }
                        .linkHandler(PdfLinkHandler(this))
                        .load()
                }
            }
        }
        viewModel.getPdfDocument(navArgs.relativeUrl)

        // Only a Navigation state triggers navigation; any other content, or null, is ignored.
        viewModel.getNavigationState.observe(viewLifecycleOwner) { event ->
            when (val state = event?.getContentIfNotHandled()) {
                is NavigationState.Navigation -> {
                    findNavController()
                        .navigate(
                            state.fragmentDestination,
                            state.bundle,
                        )
                }

                else -> { /* Not implemented */
                }
            }
        }
    }

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    internal val binding: FragmentChangeCardPdfViewerBinding
        get() = checkNotNull(fragmentBinding)

    internal val downloadedPath: String
        get() {
            // This is the app-specific external Downloads directory, so writing there needs no
            // extra storage permission on recent API levels.
            val dirPath = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val filePath = dirPath?.path + "/" + subPath

            return filePath
        }

    private val subPath: String
        get() {
            // Spaces become underscores, then the name is lowercased with the default locale; for
            // example "Card Terms" becomes "card_terms.pdf".
            val fileName = navArgs.documentName.replace(" ", "_") + ".pdf"
            return fileName.lowercase(Locale.getDefault())
        }

    /**
     * The PDF container and the progress spinner are shown one at a time: one is visible when the
     * other is hidden.
     */
    internal fun isPdfContentVisible(isVisible: Boolean) {
        binding.cclPdfContainer.isVisible = isVisible
        binding.cclProgressCircular.isVisible = !isVisible
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ccl_missing_permissions_title)
            .setMessage(R.string.ccl_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    class PdfLinkHandler(
        private val fragment: ChangeCardPdfViewerFragment,
    ) : LinkHandler {

        @Suppress("ReturnCount")
        override fun handleLinkEvent(event: LinkTapEvent) {
            // A non-empty URI takes priority over a page destination. A link that has neither does
            // nothing.
            val uri: String? = event.link.uri
            val page: Int? = event.link.destPageIdx
            if (uri != null && uri.isNotEmpty()) {
                handleUri(uri)
                return
            }

            if (page != null) {
                page.toInt()
                fragment.binding.cclPdfViewer.jumpTo(page.toInt())
                return
            }
        }

        private fun handleUri(uri: String) {
            val parsedUri = Uri.parse(uri)
            val intent: Intent = Intent.createChooser(
                Intent(Intent.ACTION_VIEW, parsedUri),
                fragment.getString(R.string.ccl_pdf_title),
            )
            // NEW_TASK is set on the chooser intent before it is started from the fragment.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        }
    }
}
