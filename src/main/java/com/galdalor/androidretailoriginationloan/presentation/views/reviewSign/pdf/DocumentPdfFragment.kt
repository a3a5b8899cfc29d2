/*
 * Shows a loan document as a PDF. The bytes come from the shared view model and are written to the
 * app's external Downloads folder before the viewer loads that file. After the view exists,
 * onViewCreated requests storage permission on versions below Android 13 and then calls
 * downloadPdf. downloadPdf starts observing the PDF bytes and navigation events before it asks the
 * view model for the document. The confirm button is enabled once the last page is shown. What it
 * then does depends on the document source. PdfLinkHandler sends link taps either to an external
 * app or to a page inside the document.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign.pdf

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
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.databinding.FragmentPdfBinding
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationloan.presentation.utils.saveDocument
import com.galdalor.androidretailoriginationloan.presentation.views.SharedFlowViewModel
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Locale

class DocumentPdfFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the binding does not outlive the
     * fragment's view.
     */
    private var fragmentBinding: FragmentPdfBinding? = null
    private val navArgs by navArgs<DocumentPdfFragmentArgs>()

    val viewModel by sharedViewModel<SharedFlowViewModel>()

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated requests
     * the permission.
     */
    private val permissionManager = PermissionManager.from(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        fragmentBinding = FragmentPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows the spinner again, frees the viewer's pages and sets the shared bytes to null, which
     * the observer in downloadPdf skips instead of reloading.
     */
    private fun discardPdf() {
        isPdfContentVisible(false)
        binding.pdfViewer.recycle()
        viewModel.pdfByteArray.value = null
    }

    private fun downloadPdf() {
        with(viewModel.pdfByteArray) {
            // Null or empty arrays are ignored. Every non-empty emission overwrites the same file,
            // for example "life_insurance_terms.pdf" for the document name "Life Insurance Terms".
            observe(viewLifecycleOwner) { byteArray ->
                if (byteArray != null && byteArray.isNotEmpty()) {
                    byteArray.saveDocument(downloadedPath)
                    if (downloadedPath.isNotEmpty()) {
                        isPdfContentVisible(true)
                        binding.pdfViewer.fromUri(Uri.parse("file://$downloadedPath"))
                            .onError { error -> Timber.e(error, "Error loading PDF") }
                            .onLoad { Timber.d("PDF loaded successfully") }
                            .onPageChange { page, pageCount ->
                                if (pageCount - 1 == page) {
                                    binding.confirmButton.setButtonState(ButtonState.ENABLED)
                                }
                            }
                            .linkHandler(PdfLinkHandler(this@DocumentPdfFragment))
                            .load()
                    }
                }
            }
        }

        // Requested only after the observer is registered, so the result of this call reaches the
        // code above.
        viewModel.getPdfDocument(navArgs.relativeUrl)
        with(viewModel.getNavigationState) {
            observe(viewLifecycleOwner) { event ->
                when (val directions = event?.getContentIfNotHandled()) {
                    is NavigationState.Navigation -> {
                        findNavController().navigate(
                            directions.fragmentDestination,
                            directions.bundle,
                        )
                    }

                    else -> { /** No need to check anything */ }
                }
            }
        }
    }

    /**
     * Fetch the binding value ([fragmentBinding]), which must not be null.
     */
    private val binding: FragmentPdfBinding
        get() = fragmentBinding!!

    /**
     * The full path for the external files dir to save the pdf document.
     *
     * @return path for the external files dir plus sub_path.
     */
    private val downloadedPath: String
        get() = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/$subPath"

    /**
     * The final path is a sequence of the document name with lowerCase and without whiteSpaces
     * plus the extension .pdf
     *
     * @return the name of the pdf formatted to LowerCase and without spaces.
     */
    private val subPath: String
        get() = navArgs.documentName.replace(" ", "_").plus(".pdf")
            .lowercase(Locale.getDefault())

    /**
     * The PDF container and the progress spinner are always in opposite states.
     */
    private fun isPdfContentVisible(isVisible: Boolean) {
        binding.pdfContainer.isVisible = isVisible
        binding.progressCircular.isVisible = !isVisible
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.loan_missing_permissions_title)
            .setMessage(R.string.loan_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Reports the document as read using its name and type, then releases the PDF.
     */
    private fun userReadDocument() {
        viewModel.confirmDocument(navArgs.documentName, navArgs.documentType)
        discardPdf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later use of binding throw rather than touch a
        // destroyed view.
        fragmentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Storage permission is requested only below TIRAMISU (API 33). If it is refused, the user
        // sees a dialog and the fragment leaves the back stack without loading anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionManager
                .request(Permission.Storage)
                .rationale(getString(R.string.loan_storage_permissions_required))
                .checkPermission { isGranted ->
                    if (isGranted) {
                        downloadPdf()
                    } else {
                        showPermissionError()
                        findNavController().popBackStack()
                    }
                }
        } else {
            downloadPdf()
        }

        // Any other source string leaves the confirm button without a click listener and keeps the
        // current header. The LoanActivity casts throw if another activity hosts this fragment.
        when (navArgs.documentSource) {
            "INSURANCE_DOCUMENTS" -> {
                binding.confirmButton.setOnClickListener {
                    userReadDocument()
                }
                (activity as LoanActivity).setHeaderTitle(getString(R.string.loan_life_insurance_title))
            }

            "SIGNING_PROCEDURE_DOCUMENTS" -> {
                binding.confirmButton.setOnClickListener {
                    // Signing documents are only viewed, so the button just releases the PDF and
                    // goes back without confirming anything.
                    discardPdf()
                    findNavController().popBackStack()
                }
                (activity as LoanActivity).setHeaderTitle(getString(R.string.loan_review_sign_title))
            }

            else -> { /**do nothing**/
            }
        }
    }

    /**
     * Handler of link events.
     */
    class PdfLinkHandler(private val fragment: DocumentPdfFragment) : LinkHandler {

        /**
         * Handle URI
         *
         * @param uri The uri to handle
         */
        private fun handleUri(uri: String) {
            val parsedUri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, parsedUri)
            val chooser = Intent.createChooser(intent, fragment.getString(R.string.loan_pdf_title))
            // NEW_TASK lets the chooser start the viewing app in its own task.
            chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(chooser)
        }

        /**
         * Link click event handler.
         *
         * @param event The link tap event
         */
        override fun handleLinkEvent(event: LinkTapEvent) {
            val uri = event.link.uri
            val page = event.link.destPageIdx
            // A non-empty URI takes precedence over a page destination. A link with neither is
            // ignored.
            if (!uri.isNullOrEmpty()) {
                handleUri(uri)
            } else if (page != null) {
                fragment.binding.pdfViewer.jumpTo(page)
            }
        }
    }
}
