/*
 * Shows the overdraft review-and-sign step. A success response fills a summary card with the
 * amount and duration, builds a list of contract and insurance documents, and records whether
 * signing is allowed. Tapping a document opens a PDF viewer with that document's details, and the
 * primary button submits the step. The confirmation checkbox can stay checked only while signing
 * is enabled, and the step counts as valid only when both hold.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.reviewSign

import android.os.Bundle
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
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.OverdraftDocumentsMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftReviewSignBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum
import org.koin.android.ext.android.getKoin

class OverdraftReviewSignFragment : AbstractFragment(), DocumentClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView and cleanup. Reading binding while this is
     * null throws a NullPointerException.
     */
    private var layoutBinding: FragmentOverdraftReviewSignBinding? = null
    /**
     * Starts false and changes only when a success response carries a non-null signEnabled. A null
     * value keeps the earlier flag.
     */
    private var isSignEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        layoutBinding = FragmentOverdraftReviewSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val documentsAdapter: DocumentationAdapter by lazy {
        DocumentationAdapter(this)
    }

    private val overdraftDocumentsMapper: OverdraftDocumentsMapper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<OverdraftDocumentsMapper>()
    }

    /**
     * Persists across responses, so a response whose document list is null shows the previously
     * mapped documents again instead of an empty section.
     */
    private var contractDocuments: List<DocumentationViewItem>? = mutableListOf()
    private var insuranceDocuments: List<DocumentationViewItem>? = mutableListOf()

    /**
     * Valid only between onCreateView and the point where layoutBinding is cleared.
     */
    private val binding get() = layoutBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    private fun populateDocuments(data: OverdraftResponse) {
        data.contractDocs?.let { contractDocs ->
            contractDocuments = overdraftDocumentsMapper.map(contractDocs)
        }
        data.insuranceDocs?.let { insurance ->
            insuranceDocuments = overdraftDocumentsMapper.map(insurance)
        }
        // The contract title is always added, even with no contract documents. The insurance title
        // appears only with at least one insurance document, so one contract document and no
        // insurance gives [contract title, document].
        val documentationViewItems = mutableListOf<DocumentationViewItem>()
        documentationViewItems.add(DocumentationViewItem.Title(getString(R.string.overdraft_loan_contract_documentation)))
        if (!contractDocuments.isNullOrEmpty()) {
            contractDocuments!!.forEach { contractDocument ->
                documentationViewItems.add(contractDocument)
            }
        }
        if (!insuranceDocuments.isNullOrEmpty()) {
            documentationViewItems.add(DocumentationViewItem.Title(getString(R.string.overdraft_insurance_documentation)))
            insuranceDocuments!!.forEach { insurance ->
                documentationViewItems.add(insurance)
            }
        }
        // The whole list is resubmitted each time, so each success response replaces what the
        // adapter showed.
        documentsAdapter.submitList(documentationViewItems)
    }

    private fun populateLoanDuration(data: OverdraftResponse) {
        // The card is left unchanged when the request or its type is null.
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { overdraftType ->
                val amount = (overdraftRequest.amount?.toCurrency(requireContext()).orEmpty())
                // A STANDARD overdraft runs until cancellation. Any other type shows the offer's
                // month count, which falls back to 0 when the final offer or its duration is null,
                // so the months label is formatted with 0.
                val duration = if (overdraftType == OverdraftRequestTypeEnum.STANDARD.type) {
                    getString(R.string.overdraft_until_cancellation)
                } else {
                    val durationMonth = data.finalOverdraftOffer?.duration ?: 0
                    val monthLabel = getString(R.string.overdraft_num_months)
                    String.format(monthLabel, durationMonth)
                }
                binding.overdraftReviewSignCardView.setUpData(
                    amount,
                    duration,
                )
            }
        }
    }

    private fun submitViewStep() {
        viewModel.submitViewStep(
            "sign-overdraft-documents", SubmitItem.SubmitReviewSign,
        )
    }

    override fun handleLoadingState() {
        binding.overdraftReviewSignPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateLoanDuration(data)
        populateDocuments(data)
        // Runs after the card and list are filled, so the new flag only affects later checkbox
        // changes and validity checks.
        data.signEnabled?.let { isSignEnabled = it }
    }

    override fun handleErrorResult(error: Throwable) {
        // After an error the button stays disabled until changeNextButtonState enables it again.
        binding.overdraftReviewSignPrimaryButton.setButtonState(ButtonState.DISABLED)
    }

    override fun cleanup() {
        // The adapter is detached before the binding is dropped, because the list is only
        // reachable through the binding.
        binding.overdraftReviewSignList.adapter = null
        layoutBinding = null
    }

    override fun onDocumentClicked(document: DocumentationViewItem.Document) {
        val action = OverdraftReviewSignFragmentDirections.actionReviewSignFragmentToPdfViewerFragment(
            document.urlPath,
            document.type,
            document.id,
            document.neededToSign,
            document.caseKey,
            "SIGNING_PROCEDURE_DOCUMENTS",
        )
        findNavController().navigate(action)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.overdraftReviewSignPrimaryButton.setButtonState(state)
    }

    override fun initUI() {
        // onViewChanged runs only for user presses. The checked state is then forced off whenever
        // signing is disabled, so a tap cannot leave the box checked.
        binding.overdraftReviewSignConfirmation.setOnCheckChangedListener { button, isChecked ->
            if (button.isPressed) {
                onViewChanged()
            }
            // The confirmation can only stay checked while signing is enabled
            button.isChecked = isChecked && isSignEnabled
        }
        binding.apply {
            // Starts disabled. Only changeNextButtonState or the loading and error handlers change
            // it afterwards.
            overdraftReviewSignPrimaryButton.setButtonState(ButtonState.DISABLED)
            overdraftReviewSignPrimaryButton.setOnClickListener {
                submitViewStep()
            }
            overdraftReviewSignList.apply {
                adapter = documentsAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // Both parts are needed, because isSignEnabled can turn false after the box was checked.
        return binding.overdraftReviewSignConfirmation.isChecked() && isSignEnabled
    }
}
