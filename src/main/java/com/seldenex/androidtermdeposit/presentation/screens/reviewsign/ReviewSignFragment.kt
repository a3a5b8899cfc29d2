/*
 * Wires the review-and-sign screen to its view model and to the data the base fragment hands over.
 * initUi registers the observers and listeners, and updateUi fills the summary card and the
 * documents list from each ResponseBody. A tapped document is passed as the navigation argument to
 * the PDF screen. The agreement check and the document list both go to the view model, whose
 * formValidationLiveData sets the sign button's state, and signing submits REVIEW_SIGN_DATA_ACTION
 * through that view model.
 */
package com.seldenex.androidtermdeposit.presentation.screens.reviewsign

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.ReviewSignOtdFragmentBinding
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.screens.pdf.DocumentsAdapter
import com.seldenex.androidtermdeposit.presentation.utils.REVIEW_SIGN_DATA_ACTION
import com.seldenex.androidtermdeposit.presentation.utils.toCurrency
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The deposit's summary, the documents to read (each opens in the PDF screen, where it is
 * confirmed) and the agreement; sign is enabled once every document is confirmed and the box is
 * ticked.
 */
class ReviewSignFragment : BaseFragment(R.layout.review_sign_otd_fragment) {
    private val viewModel: ReviewSignOtdOtdViewModel by viewModel()
    private val binding by viewBinding(ReviewSignOtdFragmentBinding::bind)
    private val documentsProvider: DocumentsProvider by inject()
    private val documentsAdapter = DocumentsAdapter()

    override fun initUi() {
        val owner = viewLifecycleOwner
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view rather than
        // piling up when the view is recreated; screen info is unwrapped from its event and
        // forwarded only if not handled yet.
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainOtdViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        viewModel.formValidationLiveData.observe(owner) { valid ->
            binding.otdSignButton.setButtonState(if (valid) ButtonState.ENABLED else ButtonState.DISABLED)
        }
        binding.otdReviewSignList.layoutManager = LinearLayoutManager(requireContext())
        binding.otdReviewSignList.adapter = documentsAdapter
        documentsAdapter.setDocumentClickListener { document ->
            findNavController().navigate(ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfFragment(document))
        }
        binding.otdAgreeAndConfirm.setCheckText(getString(R.string.otd_agree_and_confirm))
        binding.otdAgreeAndConfirm.setOnCheckChangedListener { _, checked -> viewModel.setIsAgreedAndConfirmed(checked) }
        binding.otdSignButton.setOnClickListener {
            // The payload takes areAllDocumentsConfirmed as it stands at the moment of the tap.
            viewModel.submitData(REVIEW_SIGN_DATA_ACTION, ReviewAndSignSubmitData(viewModel.areAllDocumentsConfirmed))
        }
    }

    override fun updateUi(data: ResponseBody) {
        data.savingsSetupData?.let {
            binding.otdDepositInfoCard.setUpData(getString(R.string.otd_months, it.duration), it.amount.toCurrency(it.currency))
        }
        // A missing reviewSignData or documents list becomes an empty list, so the adapter is
        // cleared rather than left with earlier rows.
        val documents = documentsProvider.getMappedDocuments(data.reviewSignData?.documents.orEmpty(), requireContext())
        documentsAdapter.submitList(documents)
        // The view model gets the same mapped list the adapter shows.
        viewModel.areDocumentsConfirmed(documents)
    }
}
