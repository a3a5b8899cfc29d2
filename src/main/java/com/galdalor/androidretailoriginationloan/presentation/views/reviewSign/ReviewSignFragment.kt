/*
 * Shows the loan review-and-sign step. A successful loan result fills the amount and duration
 * summary, builds a titled document list for the recycler, and scrolls back to the offset kept in
 * the view model. The primary button starts disabled, shows loading while a request runs, and
 * submits the sign-documents step when clicked. The step is valid only when the confirmation box
 * is checked and the last result enabled signing. The scroll position is tracked live and saved to
 * the view model in onPause.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.reviewSign

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.documents.DocumentClickListener
import com.galdalor.androidretailoriginationcomponent.adapters.documents.DocumentationAdapter
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.LoanDocumentsMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentReviewSignBinding
import org.koin.android.ext.android.getKoin

class ReviewSignFragment : AbstractFragment(),
    DocumentClickListener {

    private var layoutBinding: FragmentReviewSignBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because layoutBinding is null
     * outside that window.
     */
    private val binding get() = layoutBinding!!

    private val documentsAdapter by lazy { DocumentationAdapter(this) }
    /**
     * Resolved from Koin on first use; NONE mode skips locking, so it assumes single-thread
     * access.
     */
    private val loanDocumentsMapper: LoanDocumentsMapper by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Kept between results, so a later response with null contractDocs reuses the list mapped
     * before.
     */
    private var contractDocuments: List<DocumentationViewItem>? = arrayListOf()
    private var insuranceDocuments: List<DocumentationViewItem>? = arrayListOf()
    private var scrollPosition = 0
    private var isSignEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentReviewSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The contract title is always added, even with no contract documents, while the insurance
     * title appears only when insurance documents exist. For example, two contract documents and
     * no insurance give three items.
     */
    private fun populateDocuments(data: LoanResponse) {
        data.contractDocs?.let {
            contractDocuments = loanDocumentsMapper.map(it)
        }
        data.insuranceDocs?.let {
            insuranceDocuments = loanDocumentsMapper.map(it)
        }

        val documentList = arrayListOf<DocumentationViewItem>()
        documentList.add(DocumentationViewItem.Title(getString(R.string.loan_contract_documentation)))
        if (!contractDocuments.isNullOrEmpty()) {
            contractDocuments?.forEach { documentList.add(it) }
        }

        if (!insuranceDocuments.isNullOrEmpty()) {
            documentList.add(DocumentationViewItem.Title(getString(R.string.loan_insurance_documentation)))
            insuranceDocuments?.forEach { documentList.add(it) }
        }

        documentsAdapter.submitList(documentList)
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // A missing offer gives an empty amount and a duration formatted with 0 months.
        val loanAmount = data.finalLoanOffer?.amount?.toCurrency(requireContext()) ?: ""
        val durationMonths = data.finalLoanOffer?.duration ?: 0
        val loanDuration = String.format(getString(R.string.loan_num_months), durationMonths)
        binding.loanAmountDuration.setUpData(loanAmount, loanDuration)
    }

    private fun scrollToPreviousPosition() {
        // Posting defers the scroll until after the current message, so the newly submitted
        // content can be laid out first; an offset of 0 skips scrolling.
        Handler().post {
            if (viewModel.scrollOffset > 0) {
                binding.scrollView.smoothScrollTo(0, viewModel.scrollOffset)
            }
        }
    }

    private fun submitViewStep() {
        viewModel.submitViewStep(
            "sign-documents",
            SubmitItem.SubmitReviewSign
        )
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            binding.primaryButton.setButtonState(ButtonState.ENABLED)
        } else {
            binding.primaryButton.setButtonState(ButtonState.DISABLED)
        }
    }

    override fun cleanup() {
        binding.reviewSignList.adapter = null
    }

    /**
     * Re-enabling the button after a failure lets the user submit again.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        populateLoanDuration(data)
        populateDocuments(data)
        scrollToPreviousPosition()

        // A null signEnabled keeps the previous value, which starts as false.
        data.signEnabled?.let {
            isSignEnabled = it
        }
    }

    override fun initUI() {
        binding.confirmationReviewSign.setOnCheckChangedListener { view, isChecked ->
            if (view.isPressed) {
                onViewChanged()
            }
            // The confirmation can only stay checked while signing is enabled
            view.isChecked = isSignEnabled && isChecked
        }

        // Stays disabled until changeNextButtonState enables it.
        binding.primaryButton.setButtonState(ButtonState.DISABLED)

        with(binding.reviewSignList) {
            adapter = documentsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.primaryButton.setOnClickListener { submitViewStep() }
        binding.scrollView.isSmoothScrollingEnabled = true

        // Stored on every scroll and copied to the view model in onPause.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollPosition = scrollY
        })
    }

    override fun isCurrentFragmentValid(): Boolean {
        return binding.confirmationReviewSign.isChecked() && isSignEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        layoutBinding = null
    }

    override fun onDocumentClicked(document: DocumentationViewItem.Document) {
        // Passes the document's fields plus a fixed procedure label to the PDF viewer.
        val action =
            ReviewSignFragmentDirections.actionReviewSignFragmentToDocumentPdfViewerFragment(
                document.urlPath,
                document.type,
                document.id,
                document.neededToSign,
                document.caseKey,
                "SIGNING_PROCEDURE_DOCUMENTS"
            )
        findNavController().navigate(action)
    }

    override fun onPause() {
        // Saved here so scrollToPreviousPosition can restore it when the next result arrives.
        viewModel.scrollOffset = scrollPosition
        super.onPause()
    }
}
