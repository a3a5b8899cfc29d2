/*
 * Downloads a PDF through the shared view model, saves its bytes to the app's external Downloads
 * folder and shows that file, enabling the confirm button once the last page is reached.
 * onViewCreated picks the header title and the confirm action from the document source. Below
 * Android 13 it asks for storage permission before calling downloadPdf; from Android 13 it calls
 * downloadPdf directly. downloadPdf registers its observers on pdfByteArray and the navigation
 * state before asking for the fetch. Confirming or discarding clears the shared bytes and recycles
 * the viewer, and PdfLinkHandler sends link taps either to an external app or to a page inside the
 * viewer.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign.pdf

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
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.databinding.FragmentCardPdfViewerBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import com.galdalor.retailOriginationCard.presentation.navigation.entities.NavigationState
import com.galdalor.retailOriginationCard.presentation.utils.saveDocument
import com.galdalor.retailOriginationCard.presentation.views.SharedFlowViewModel
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Locale

class CardPdfViewerFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding may only be read between those
     * two calls.
     */
    private var fragmentBinding: FragmentCardPdfViewerBinding? = null
    private val navArgs: CardPdfViewerFragmentArgs by navArgs()
    val viewModel: SharedFlowViewModel by sharedViewModel()

    private val permissionManager = PermissionManager.from(this)

    internal val binding: FragmentCardPdfViewerBinding
        get() = fragmentBinding!!

    /**
     * Recomputed on every read from the app-specific Downloads directory and subPath.
     */
    internal val downloadedPath: String
        get() = "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/${subPath}"

    /**
     * Spaces become underscores, then the whole name is lowercased with the default locale; for
     * example, documentName "Card Terms" gives "card_terms.pdf".
     */
    private val subPath: String
        get() = "${
            navArgs.documentName.replace(
                " ",
                "_",
            )
        }.pdf".lowercase(Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        fragmentBinding = FragmentCardPdfViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For any other documentSource the header title and the confirm listener are left unset.
        when (navArgs.documentSource) {
            "SIGNING_PROCEDURE_DOCUMENTS" -> {
                (activity as CardFlowActivity).setHeaderTitle(getString(R.string.cards_review_sign_fragment_title))
                binding.confirmButton.setOnClickListener { onConfirmClick(it) }
            }

            "INSURANCE_DOCUMENTS" -> {
                (activity as CardFlowActivity).setHeaderTitle(getString(R.string.cards_insurance_fragment_title))
                binding.confirmButton.setOnClickListener { onDiscardClick(it) }
            }
        }

        // Storage permission is only requested below Android 13
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            permissionManager
                .request(Permission.Storage)
                .rationale(getString(R.string.cards_storage_permissions_required))
                .checkPermission {
                    // it is true when the permission is granted; on refusal the error dialog is
                    // shown and this screen is popped off the back stack.
                    if (it) {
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
     * Hides the content and shows the spinner again, frees the viewer's resources and nulls the
     * shared bytes, so the same PDF is not rendered again on the next emission.
     */
    private fun discardPdf() {
        isPdfContentVisible(false)
        binding.pdfViewer.recycle()
        viewModel.pdfByteArray.value = null
    }

    private fun downloadPdf() {
        viewModel.pdfByteArray.observe(viewLifecycleOwner) { pdf ->
            if (pdf == null || pdf.isEmpty()) return@observe

            pdf.saveDocument(downloadedPath)

            if (downloadedPath.isNotEmpty()) {
                isPdfContentVisible(true)
                binding.pdfViewer
                    .fromUri(Uri.parse("file://$downloadedPath"))
                    .onError { t -> Timber.e(t, "Error loading PDF") }
                    .onLoad { Timber.d("PDF loaded successfully") }
                    .onPageChange { page, pageCount ->
                        if (pageCount - 1 == page) {
                            binding.confirmButton.setButtonState(ButtonState.ENABLED)
                        }
                    }
                    .linkHandler(PdfLinkHandler(this))
                    .load()
            }
        }
        // The fetch is started only after the observer above is registered, so its result is
        // always observed.
        viewModel.getPdfDocument(navArgs.relativeUrl)
        viewModel.getNavigationState.observe(viewLifecycleOwner) { navigationState ->
            when (val state = navigationState?.contentIfNotHandled) {
                is NavigationState.Navigation -> {
                    findNavController().navigate(
                        state.fragmentDestination,
                        state.bundle,
                    )
                }

                else -> { /* no-op */ }
            }
        }
    }

    /**
     * Passing true shows the PDF container and hides the spinner; passing false does the reverse.
     */
    internal fun isPdfContentVisible(isVisible: Boolean) = with(binding) {
        pdfContainer.isVisible = isVisible
        progressCircular.isVisible = !isVisible
    }

    private fun onConfirmClick(v: View) {
        userReadDocument()
    }

    private fun onDiscardClick(v: View) {
        discardPdf()
        findNavController().popBackStack()
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cards_missing_permissions_title)
            .setMessage(R.string.cards_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The document is confirmed with its name and type before the local copy and the shared bytes
     * are discarded.
     */
    private fun userReadDocument() {
        viewModel.confirmDocument(navArgs.documentName, navArgs.documentType)
        discardPdf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    /**
     * Keeps the fragment so it can reach the viewer binding and start activities; a URI takes
     * precedence over a page target.
     */
    class PdfLinkHandler(private val fragment: CardPdfViewerFragment) : LinkHandler {
        override fun handleLinkEvent(event: LinkTapEvent) {
            val uri = event.link.uri
            val page = event.link.destPageIdx

            // A link that has neither a URI nor a destination page is ignored.
            if (!uri.isNullOrEmpty()) {
                handleUri(uri)
            } else if (page != null) {
                fragment.binding.pdfViewer.jumpTo(page)
            }
        }

        private fun handleUri(uri: String) {
            val parsedUri = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, parsedUri).let {
                val title = fragment.getString(R.string.cards_pdf_title)
                Intent.createChooser(it, title)
            }
            // The assignment replaces any flags already set on the chooser intent rather than
            // adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            fragment.startActivity(intent)
        }
    }
}
