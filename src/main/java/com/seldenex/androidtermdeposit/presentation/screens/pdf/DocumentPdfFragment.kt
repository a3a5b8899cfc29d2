/*
 * Shows a document as a PDF and lets the user close it or, when the document requires it, confirm
 * it. On view creation the fragment asks the view model to fetch the PDF for the
 * navigation-argument document. It then renders the byte array the view model emits and toggles a
 * progress bar from the UI state. When a confirm request finishes, the view model emits on
 * confirmDocLiveData and the fragment pops the back stack.
 */
package com.seldenex.androidtermdeposit.presentation.screens.pdf

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.UiState
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.OtdDocumentPdfFragmentBinding
import com.seldenex.androidtermdeposit.presentation.utils.showInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentPdfFragment : Fragment(R.layout.otd_document_pdf_fragment) {

    private val viewModel by viewModel<DocumentPdfOtdViewModel>()

    private val binding by viewBinding(OtdDocumentPdfFragmentBinding::bind)

    private val args by navArgs<DocumentPdfFragmentArgs>()

    /**
     * Confirming does not leave the screen directly; navigation waits for confirmDocLiveData to
     * emit.
     */
    private fun closeOrConfirmDocument(shouldBeConfirmed : Boolean){
        if (shouldBeConfirmed) viewModel.confirmDocument()
        else navigateBack()
    }

    private fun initUi(){
        viewModel.fetchPdfDocument(args.document)

        binding.apply {
            otdDocumentTitle.setText(args.document.documentTitle)
            // The info text appears only for documents that need confirmation.
            otdDocumentInfo.isVisible = args.document.shouldBeConfirmed
            otdCloseButton.setOnClickListener { closeOrConfirmDocument(args.document.shouldBeConfirmed) }
        }
    }

    private fun navigateBack() = findNavController().popBackStack()

    private fun subscribeToObservers(){
        // Each emission reloads the viewer with the full byte array.
        viewModel.pdfByteArrayLiveData.observe(viewLifecycleOwner){ docByteArray ->
            binding.otdPdfViewer.fromBytes(docByteArray).load()
        }

        // The emitted value is ignored; any emission closes the screen.
        viewModel.confirmDocLiveData.observe(viewLifecycleOwner){
            navigateBack()
        }

        viewModel.uiStateLiveData.observe(viewLifecycleOwner){ uiState ->
            when(uiState){
                is UiState.Error -> {
                    showInfoDialog(R.string.otd_unexpected_error, uiState.error.toString())
                }
                UiState.Idle -> {
                    binding.otdProgressBar.isVisible = false
                }
                UiState.Loading -> {
                    binding.otdProgressBar.isVisible = true
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi starts the fetch before the observers attach. LiveData gives its latest value to
        // a new observer, so a result posted in between is still delivered.
        initUi()
        subscribeToObservers()
    }
}
