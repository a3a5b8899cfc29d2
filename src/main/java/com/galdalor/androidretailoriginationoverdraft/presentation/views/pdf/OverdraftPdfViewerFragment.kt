/*
 * Downloads a PDF named by the navigation arguments into the app's external Downloads directory
 * through the system DownloadManager, then displays it in an embedded viewer when the matching
 * completion broadcast arrives. onViewCreated registers the receiver, disables the confirm button
 * and starts the download; below API 33 it first asks for storage permission. The receiver checks
 * the broadcast's id against the stored downloadId, swaps the progress spinner for the viewer and
 * enables confirmation once the last page is shown. Confirming, or refusing the permission, pops
 * the back stack.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.pdf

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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.permissions.Permission
import com.galdalor.androidretailoriginationcomponent.utils.permissions.PermissionManager
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentPdfViewerBinding

import java.io.File
import java.util.Locale

import timber.log.Timber

class OverdraftPdfViewerFragment : Fragment(R.layout.fragment_pdf_viewer) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the fragment's
     * view is gone.
     */
    private var fragmentBinding: FragmentPdfViewerBinding? = null
    /**
     * Id returned by enqueue; it stays null until a download is queued, so any completion
     * broadcast before then is ignored.
     */
    private var downloadId: Long? = null
    private val navArgs by navArgs<OverdraftPdfViewerFragmentArgs>()
    private val permissionManager = PermissionManager.from(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = FragmentPdfViewerBinding.inflate(inflater, container, false)
        .also { fragmentBinding = it }
        .root

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = fragmentBinding!!

    private fun downloadPdf() {
        Timber.d("permissions accepted download PDF")
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        Timber.d(subPath)
        val request =
            DownloadManager.Request(Uri.parse(navArgs.documentUrl))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(navArgs.documentName)
                .setDestinationInExternalFilesDir(
                    requireContext(),
                    Environment.DIRECTORY_DOWNLOADS,
                    subPath
                )
        // Removes any file left by an earlier download under the same name, so the new download
        // can be written at the same path that downloadedPath reads.
        File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), subPath).delete()
        downloadId = downloadManager.enqueue(request)
        Timber.d("$downloadId")
    }

    /**
     * Builds a file URI from the same directory and subPath that the request writes to; if
     * getExternalFilesDir returns null, the string contains "null".
     */
    private val downloadedPath
        get() = "file://" + requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path + "/" + subPath

    /**
     * Only spaces are replaced, and lowercasing uses the default locale; for example, "Overdraft
     * Contract" becomes "overdraft_contract.pdf".
     */
    private val subPath: String
        get() =
            "${navArgs.documentName.replace(" ", "_")}.pdf".lowercase(Locale.getDefault())

    private val onCompleteDownload: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            val id = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID,
                -1
            )
            // The -1 default covers a missing extra; downloads queued by other code or by earlier
            // views have different ids and are skipped.
            if (id == downloadId) {
                with(binding) {
                    pdfContainer.visibility = View.VISIBLE
                    progressCircular.visibility = View.GONE
                }
                binding.pdfViewer
                    .fromUri(Uri.parse(downloadedPath))
                    .onError { err -> Timber.e(err, "Error loading PDF") }
                    .onLoad { Timber.d("PDF loaded successfully") }
                    .onPageChange { page, pageCount ->
                        // Confirmation is only possible once the last page has been reached
                        if (pageCount - 1 == page) {
                            // Pages are zero-based, so with pageCount 5 the button is enabled at
                            // page 4; nothing here disables it again.
                            binding.confirmButton.setButtonState(ButtonState.ENABLED)
                        }
                    }
                    .load()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        // Pairs with the registration in onViewCreated, so each view lifecycle registers and
        // unregisters the receiver exactly once.
        requireActivity().unregisterReceiver(onCompleteDownload)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The download completion broadcast is sent by the download provider app, so the
        // receiver is exported; it lives from view creation until onDestroyView.
        requireActivity().registerReceiver(
            onCompleteDownload,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED
        )
        // Confirmation starts disabled and is enabled only from the viewer's page-change callback.
        with(binding.confirmButton) {
            setButtonState(ButtonState.DISABLED)
            setOnClickListener {
                userReadDocument()
            }
        }
        // From API 33 (TIRAMISU) on, writing to the app's own external files directory proceeds
        // without requesting the storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionManager
            .request(Permission.Storage)
            .rationale(getString(R.string.overdraft_storage_permissions_required))
            .checkPermission { isGranted ->
                if (isGranted) {
                    downloadPdf()
                } else {
                    showPermissionError()
                    // The error dialog is shown and the screen is left straight away, so no
                    // download is started.
                    findNavController().popBackStack()
                }
            }
        } else {
            downloadPdf()
        }
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.overdraft_missing_permissions_title)
            .setMessage(R.string.overdraft_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * This only pops the back stack; no result is passed to the previous destination here.
     */
    private fun userReadDocument() {
        Timber.d("user read the document and it needs to be saved to previous page")
        val navController = findNavController()
        navController.popBackStack()
    }
}
