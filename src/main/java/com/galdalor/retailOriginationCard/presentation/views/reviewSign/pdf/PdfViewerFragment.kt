/*
 * Downloads a PDF named by the navigation arguments with the system DownloadManager into the app's
 * external Downloads folder, then shows it in the PDF viewer once the matching completion
 * broadcast arrives. Before Android 13 the download waits for a storage permission grant; a denial
 * shows a dialog and leaves the screen. The download id stored by downloadPdf is what links the
 * broadcast back to this request, and subPath is the shared name for both the download target and
 * the file that gets loaded. When the user confirms, the document id is recorded in the shared
 * view model's selectedTerms before navigating back.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign.pdf

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.permissions.Permission
import com.galdalor.androidretailoriginationcomponent.utils.permissions.PermissionManager
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.databinding.FragmentCardPdfViewerBinding
import java.io.File
import java.util.Locale
import timber.log.Timber

/**
 * Fragment that downloads a PDF document and shows it to the user
 */
internal class PdfViewerFragment : AbstractFragment() {

    private val navArgs: PdfViewerFragmentArgs by navArgs()

    private var fragmentBinding: FragmentCardPdfViewerBinding? = null

    private val permissionManager: PermissionManager = PermissionManager.from(this)

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because fragmentBinding is null.
     */
    private val binding get() = fragmentBinding!!

    /** get the downloading id */
    private var downloadId: Long? = null

    /**
     * On create view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        fragmentBinding = FragmentCardPdfViewerBinding.inflate(inflater, container, false)

        // The receiver is registered on the activity with each view, so it is also unregistered
        // from the activity in onDestroyView. The completion broadcast is sent by the download
        // provider app, so the receiver is exported.
        requireActivity().registerReceiver(
            onCompleteDownload,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )

        return binding.root
    }

    /*
    One of the ways to download the file using the Download Manager
     */
    private val onCompleteDownload: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // A broadcast without the id extra yields -1 and falls through the check below.
            val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // The completion broadcast covers every DownloadManager download, so anything other
            // than the request enqueued in downloadPdf is ignored, as is any broadcast arriving
            // before an id was stored.
            if (downloadId != null && id == downloadId) {
                binding.pdfContainer.visibility = View.VISIBLE
                binding.progressCircular.visibility = View.GONE
                binding.pdfViewer
                    .fromUri(Uri.parse(downloadedPath))
                    .onError(::onErrorLoadingPdf)
                    .onLoad(::onPdfLoaded)
                    .onPageChange(::onPageChanged)
                    .load()
            }
        }

        private fun onErrorLoadingPdf(error: Throwable) {
            Timber.e(error, "Error loading PDF")
        }

        private fun onPdfLoaded(pageCount: Int) {
            Timber.d("PDF loaded successfully")
        }

        // Pages are zero-based, so a 3-page document triggers at currentPage 2.
        private fun onPageChanged(currentPage: Int, pageCount: Int) {
            // Set the view as changed once the last page is reached
            if (pageCount - 1 == currentPage) {
                onViewChanged()
            }
        }
    }

    /**
     * On destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        // This unregistration pairs with the registration in onCreateView; afterwards onReceive
        // can no longer run against the cleared binding.
        requireActivity().unregisterReceiver(onCompleteDownload)
    }

    /**
     * Initialize the UI
     */
    override fun initUI() {
        binding.confirmButton.apply {
            setButtonState(ButtonState.DISABLED)
            setOnClickListener {
                userReadDocument()
            }
        }
        // Storage permission is requested only below API 33; on newer versions the download starts
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionManager.request(Permission.Storage)
                .rationale(getString(R.string.cards_storage_peremissions_required))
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
    }

    private fun downloadPdf() {
        Timber.d("permissions accepted download PDF")
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        Timber.d(subPath)
        // The document URL comes straight from the navigation arguments and is parsed without
        // further checks.
        val request = DownloadManager.Request(Uri.parse(navArgs.documentUrl))
            .apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                setAllowedOverMetered(true)
                setAllowedOverRoaming(true)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setTitle(navArgs.documentName) // Title of the Download Notification
                // The target is the app-specific external Downloads folder, the same folder
                // downloadedPath reads from.
                setDestinationInExternalFilesDir(requireContext(), Environment.DIRECTORY_DOWNLOADS, subPath)
            }
        // Any earlier file of the same name is removed first, so the new download is written under
        // exactly subPath and downloadedPath points at fresh content rather than a stale copy.
        File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), subPath).delete()
        // The stored id is what onCompleteDownload compares against; each call replaces it, so
        // only the latest request is displayed.
        downloadId = downloadManager.enqueue(request)
        Timber.d(downloadId.toString())
    }

    /**
     * Spaces become underscores, ".pdf" is appended, and the result is lowercased, for example
     * "Terms And Conditions" becomes "terms_and_conditions.pdf".
     */
    private val subPath: String
        get() = "${
            navArgs.documentName.replace(" ", "_").plus(".pdf")
        }".lowercase(Locale.getDefault())

    /**
     * Builds a file URI from the Downloads folder path plus subPath for the viewer's fromUri call.
     */
    private val downloadedPath: String
        get() =
            "file://${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/$subPath"

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cards_missing_permissions_title)
            .setMessage(R.string.cards_missing_permissions_error)
            .show()
    }

    private fun userReadDocument() {
        Timber.d("user read the document and it needs to be saved to previous page")
        // The contains check keeps selectedTerms free of duplicates when the same document is
        // confirmed more than once.
        if (!viewModel.selectedTerms.contains(navArgs.documentId)) {
            viewModel.selectedTerms.add(navArgs.documentId)
        }
        findNavController().popBackStack()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.confirmButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * Valid only on the last page, for example currentPage 4 of a pageCount of 5.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.pdfViewer.currentPage == binding.pdfViewer.pageCount - 1
    override fun handleLoadingState() {
        // Not to do for this fragment
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Not to do for this fragment
    }

    override fun handleErrorResult(error: Throwable) {
        // Not to do for this fragment
    }

    override fun cleanup() {
        // Not to do for this fragment
    }
}
