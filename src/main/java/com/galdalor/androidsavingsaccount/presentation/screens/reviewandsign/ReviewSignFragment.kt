/*
 * Lists the documents from each response, opens a tapped one in the PDF screen, and signs under
 * REVIEW_SIGN_DATA_ACTION. updateUi maps and shows the documents and reports them to the view
 * model, which with the agreement box drives formValidationLiveData and so the sign button. The
 * submitted data carries areAllDocumentsConfirmed as the view model holds it when sign is tapped.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.BaseFragment
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.ReviewSignFragmentBinding
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.screens.pdf.DocumentsAdapter
import com.galdalor.androidsavingsaccount.presentation.utils.REVIEW_SIGN_DATA_ACTION
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The documents to read (each opens in the PDF screen, where it is confirmed) and the agreement;
 * sign is enabled once every document is confirmed and the box is ticked.
 */
class ReviewSignFragment : BaseFragment(R.layout.review_sign_fragment) {
    private val viewModel: ReviewAndSignViewModel by viewModel()
    private val binding by viewBinding(ReviewSignFragmentBinding::bind)
    private val documentsAdapter = DocumentsAdapter()

    override fun initUi() {
        val owner = viewLifecycleOwner
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        viewModel.formValidationLiveData.observe(owner) { valid ->
            binding.signButton.setButtonState(if (valid) ButtonState.ENABLED else ButtonState.DISABLED)
        }
        binding.reviewSignList.layoutManager = LinearLayoutManager(requireContext())
        binding.reviewSignList.adapter = documentsAdapter
        // The whole Document goes as the navigation argument, so it has to stay Parcelable.
        documentsAdapter.setDocumentClickListener { document ->
            findNavController().navigate(ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfFragment(document))
        }
        binding.agreeAndConfirm.setCheckText(getString(R.string.osa_agree_and_confirm))
        binding.agreeAndConfirm.setOnCheckChangedListener { _, checked -> viewModel.setIsAgreedAndConfirmed(checked) }
        binding.signButton.setOnClickListener {
            viewModel.submitData(REVIEW_SIGN_DATA_ACTION, ReviewAndSignSubmitData(viewModel.areAllDocumentsConfirmed))
        }
    }

    override fun updateUi(data: ResponseBody) {
        // Missing review data or a missing documents list gives an empty list, which clears the
        // adapter and is still reported to the view model.
        val documents = DocumentsProvider().getMappedDocuments(data.reviewSignData?.documents.orEmpty().toMutableList(), requireContext())
        documentsAdapter.submitList(documents)
        // Gets the same mapped list the adapter shows, so the confirmation state matches the rows
        // on screen.
        viewModel.areDocumentsConfirmed(documents)
    }
}
