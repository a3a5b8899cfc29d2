/*
 * Downloads a PDF named by the navigation arguments into the app's external Downloads directory
 * using the system DownloadManager, then shows it once the download finishes. onViewCreated
 * registers a completion receiver, wires the confirm button, and starts downloadPdf. Below API 33
 * it asks for storage permission first; if that is refused, it shows a dialog and leaves the
 * screen. downloadPdf stores the enqueued id in downloadId, and the receiver compares that id with
 * each completion broadcast before loading the file into the viewer. Reaching the last page
 * enables the confirm button, and pressing it pops back.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign.pdf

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
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.databinding.FragmentPdfBinding
import timber.log.Timber
import java.io.File
import java.util.Locale

internal class PdfFragment : Fragment() {

    private var fragmentBinding: FragmentPdfBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because both leave
     * fragmentBinding null.
     */
    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {
        fragmentBinding = FragmentPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must resolve to the same directory and file name that downloadPdf passes to
     * setDestinationInExternalFilesDir; otherwise the viewer opens a different file.
     */
    private fun getDownloadedPath() =
        "file://${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path}/${getSubPath()}"

    /**
     * Only spaces are replaced, and the whole name, extension included, is lowercased with the
     * default locale, so "Loan Agreement" becomes "loan_agreement.pdf".
     */
    private fun getSubPath() = "${
        navArgs.documentName.replace(
            " ",
            "_",
        )
    }.pdf".lowercase(Locale.getDefault())

    private val navArgs: PdfFragmentArgs by navArgs()

    /**
     * Stays null until downloadPdf enqueues a request, so completion broadcasts that arrive
     * earlier are ignored.
     */
    private var downloadId: Long? = null

    private val permissionManager = PermissionManager.from(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private var onCompleteDownload: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // A broadcast without the extra yields -1; the id comparison below then decides
            // whether the broadcast belongs to this fragment.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId != null && id == downloadId) {
                binding.pdfContainer.visibility = View.VISIBLE
                binding.progressCircular.visibility = View.GONE
                binding.pdfViewer.fromUri(Uri.parse(getDownloadedPath()))
                    .onLoad { Timber.d("PDF loaded successfully") }
                    .onError { t -> Timber.e(t, "Error loading PDF") }
                    .onPageChange { page, pageCount ->
                        // Confirmation is only possible once the last page has been shown
                        if (pageCount - 1 == page) {
                            // Page indexes start at zero, so with pageCount 5 the button is
                            // enabled when page 4 is shown.
                            binding.confirmButton.setButtonState(ButtonState.ENABLED)
                        }
                    }
                    .load()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        // Pairs with the registration in onViewCreated, so the receiver is registered once per
        // view and never touches a binding that has been cleared.
        requireActivity().unregisterReceiver(onCompleteDownload)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the download is enqueued, so the completion broadcast for this request
        // cannot arrive before the receiver exists.
        requireActivity().registerReceiver(
            onCompleteDownload,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED,
        )
        binding.confirmButton.setOnClickListener {
            userReadDocument()
        }
        // Storage permission is only needed below API 33
        if (Build.VERSION.SDK_INT < 33) {
            // The callback runs with the user's decision, and only a granted result starts the
            // download.
            permissionManager.request(Permission.Storage).rationale(getString(R.string.loan_storage_permissions_required)).checkPermission { result ->
                if (result) {
                    downloadPdf()
                } else {
                    showPermissionError()
                    // Leaves the screen straight after showing the dialog, because without the
                    // permission the PDF cannot be downloaded.
                    findNavController().popBackStack()
                }
            }
        } else {
            downloadPdf()
        }
    }

    private fun showPermissionError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.loan_missing_permissions_title)
            .setMessage(R.string.loan_missing_permissions_error)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun downloadPdf() {
        Timber.d("permissions accepted download PDF")
        val downloadManager =
            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        Timber.d(getSubPath())
        val request = DownloadManager.Request(Uri.parse(navArgs.documentUrl))
            .setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE,
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
            )
            .setTitle(navArgs.documentName)
            .setDestinationInExternalFilesDir(
                requireContext(),
                Environment.DIRECTORY_DOWNLOADS,
                getSubPath(),
            )

        // Removes any earlier file with the same name, so the path built by getDownloadedPath
        // refers to the copy this request writes.
        File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getSubPath()).delete()
        // The id returned here is what onCompleteDownload matches against EXTRA_DOWNLOAD_ID.
        downloadId = downloadManager.enqueue(request)
        Timber.d(downloadId.toString())
    }

    private fun userReadDocument() {
        Timber.d("user read the document and it needs to be saved to previous page")
        findNavController().popBackStack()
    }
}
