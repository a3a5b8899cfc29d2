/*
 * Shows a PDF document chosen by the navigation arguments. When the view is created, it sets the
 * confirm button and header title by document source, asks for storage permission below Android
 * 13, then observes the shared view model's PDF bytes. It writes those bytes to the app's external
 * downloads folder and loads that file into the viewer. Reading to the last page enables the
 * confirm button; confirming reports the document to the view model and clears the PDF. Navigation
 * events from the view model drive the nav controller.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.pdf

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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.permissions.Permission
import com.galdalor.androidretailoriginationcomponent.utils.permissions.PermissionManager
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentPdfViewerBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.saveDocument
import com.galdalor.androidretailoriginationoverdraft.presentation.views.SharedFlowViewModel
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Locale

/**
 * Class which implements a pdf document viewer.
 */
class OverdraftDocumentPdfViewerFragment : Fragment() {

    private var fragmentBinding: FragmentPdfViewerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * if the binding is read outside that window.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    private val navArgs: OverdraftDocumentPdfViewerFragmentArgs by navArgs()
    /**
     * Spaces become underscores and the name is lowercased with the device locale, so "Terms and
     * Conditions" yields "terms_and_conditions.pdf".
     */
    private val subPath: String
        get() = (navArgs.documentName.replace(" ", "_") + ".pdf").lowercase(Locale.getDefault())
    /**
     * Recomputed on every read and needs an attached context through requireContext; the same
     * document name always maps to the same file, which is overwritten on each save.
     */
    private val downloadedPath: String
        get() = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/$subPath"
    internal val viewModel: SharedFlowViewModel by sharedViewModel()
    private val permissionManager = PermissionManager.from(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        fragmentBinding = FragmentPdfViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The PDF area is hidden and the spinner shown, and the viewer's resources are released. The
     * byte value is then set to null, which the observer in downloadPdf skips, so the document is
     * not reloaded.
     */
    private fun discardPdf() {
        isPdfContentVisible(false)
        binding.pdfViewer.recycle()
        viewModel.pdfByteArray.value = null
    }

    private fun downloadPdf() {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed; null or
        // empty byte arrays are ignored.
        viewModel.pdfByteArray.observe(viewLifecycleOwner) { documentByteArray ->
            if (documentByteArray != null && documentByteArray.isNotEmpty()) {
                // The bytes are written to disk before loading, because the viewer reads from a
                // file URI and not from memory.
                documentByteArray.saveDocument(downloadedPath)
                if (downloadedPath.isNotEmpty()) {
                    isPdfContentVisible(true)

                    binding.pdfViewer.fromUri(Uri.parse("file://$downloadedPath"))
                        .onError { throwable -> Timber.e(throwable, "Error loading PDF") }
                        .onLoad { Timber.d("PDF loaded successfully") }
                        .onPageChange { page, pageCount ->
                            if (pageCount == page + 1) {
                                binding.confirmButton.setButtonState(ButtonState.ENABLED)
                            }
                        }
                        .linkHandler(PdfLinkHandler())
                        .load()
                }
            }
        }

        // The request is issued after the byte observer is registered, so the result reaches the
        // viewer.
        viewModel.getPdfDocument(navArgs.relativeUrl)

        // Only Navigation states cause navigation; any other state, or a null event, is ignored.
        viewModel.getNavigationState.observe(viewLifecycleOwner) { event ->
            when (val navigationState = event?.contentIfNotHandled) {
                is NavigationState.Navigation -> {
                    findNavController().navigate(
                        navigationState.fragmentDestination,
                        navigationState.bundle
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The two views always have opposite visibility: true shows the PDF and hides the progress
     * spinner.
     */
    private fun isPdfContentVisible(isVisible: Boolean) {
        binding.pdfContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressCircular.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.overdraft_missing_permissions_title)
            .setMessage(R.string.overdraft_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The document is confirmed before the PDF is discarded.
     */
    private fun userReadDocument() {
        viewModel.confirmDocument(navArgs.documentName, navArgs.documentType)
        discardPdf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep references to a destroyed view.
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For any other source, the confirm button has no click listener and the header is left
        // unchanged.
        when (navArgs.documentSource) {
            "INSURANCE_DOCUMENTS" -> {
                binding.confirmButton.setOnClickListener { userReadDocument() }
                (activity as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_insurance_title))
            }
            "SIGNING_PROCEDURE_DOCUMENTS" -> {
                binding.confirmButton.setOnClickListener { userReadDocument() }
                (activity as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_review_sign_title))
            }
        }

        // Storage permission is requested only on API levels below 33; if it is denied, an error
        // dialog is shown and the fragment is popped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionManager
                .request(Permission.Storage)
                .rationale(getString(R.string.overdraft_storage_permissions_required))
                .checkPermission { granted ->
                    if (granted) {
                        downloadPdf()
                    } else {
                        showPermissionError()
                        findNavController().popBackStack()
                    }
                }
        } else {
            downloadPdf()
        }
    }

    /**
     * An inner class, so it can reach the fragment's binding, getString and startActivity.
     */
    inner class PdfLinkHandler : LinkHandler {
        override fun handleLinkEvent(event: LinkTapEvent) {
            val uri = event.link.uri
            val page = event.link.destPageIdx

            // A non-empty URI takes precedence over a page destination; if the link has neither,
            // the tap does nothing.
            when {
                !uri.isNullOrEmpty() -> handleUri(uri)
                page != null -> binding.pdfViewer.jumpTo(page)
            }
        }

        private fun handleUri(uri: String) {
            val parsedUri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, parsedUri)
            val chooser = Intent.createChooser(intent, getString(R.string.overdraft_pdf_title))
            // FLAG_ACTIVITY_NEW_TASK is set on the chooser intent before it is started.
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(chooser)
        }
    }
}
