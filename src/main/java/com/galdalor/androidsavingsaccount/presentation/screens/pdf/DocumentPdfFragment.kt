/*
 * Shows a PDF document passed in as a navigation argument and, when that document needs
 * confirmation, lets the user confirm it before leaving. On view creation it asks the view model
 * to fetch the bytes, fills in the title and info section, then observes three LiveData streams.
 * Bytes are rendered in the viewer, a confirmation event pops the back stack, and the UI state
 * toggles the progress bar or shows an error dialog.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.pdf

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.UiState
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.DocumentPdfFragmentBinding
import com.galdalor.androidsavingsaccount.presentation.utils.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentPdfFragment : Fragment(R.layout.document_pdf_fragment) {

    private val viewModel: DocumentPdfViewModel by viewModel()
    private val binding by viewBinding(DocumentPdfFragmentBinding::bind)
    private val args: DocumentPdfFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        subscribeToObservers()
    }

    /**
     * Documents that need confirmation leave the screen only after the view model reports the
     * confirmation; others pop straight away.
     */
    private fun closeOrConfirmDocument(shouldBeConfirmed: Boolean) {
        if (shouldBeConfirmed) {
            viewModel.confirmDocument()
        } else {
            navigateBack()
        }
    }

    private fun initUi() {
        // Runs before the observers are attached; LiveData still delivers its latest value when
        // they subscribe.
        viewModel.fetchPdfDocument(args.document)

        binding.apply {
            documentTitle.setText(args.document.documentTitle)
            documentInfo.isVisible = args.document.shouldBeConfirmed
            // Confirms the document if it requires confirmation, otherwise just closes the screen
            closeButton.setOnClickListener {
                closeOrConfirmDocument(args.document.shouldBeConfirmed)
            }
        }
    }

    /**
     * popBackStack returns false when there is nothing to pop; callers ignore the result.
     */
    private fun navigateBack(): Boolean {
        return findNavController().popBackStack()
    }

    private fun subscribeToObservers() {
        viewModel.apply {
            pdfByteArrayLiveData.observe(viewLifecycleOwner) {
                // Renders the fetched bytes in the PDF view each time new bytes arrive.
                binding.pdfViewer.fromBytes(it).load()
            }
            confirmDocLiveData.observe(viewLifecycleOwner) {
                navigateBack()
            }
            // Error shows a dialog with the error's text but leaves the progress bar as it was.
            uiStateLiveData.observe(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is UiState.Error -> showInfoDialog(
                        R.string.osa_unexpected_error,
                        uiState.error.toString()
                    )
                    UiState.Idle -> {
                        binding.progressBar.isVisible = false
                    }
                    is UiState.Loading -> {
                        binding.progressBar.isVisible = true
                    }
                }
            }
        }
    }
}
