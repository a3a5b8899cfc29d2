/*
 * Shows the review-and-sign step of a card flow. A successful flow response turns three optional
 * document groups into one titled list, fills the amount and fee card, and may relabel the primary
 * button. The isSignEnabled flag comes from the response and is shared by the confirmation
 * checkbox listener and isCurrentFragmentValid, so the step is valid only when both allow it. The
 * primary button submits the step through the view model, and tapping a document opens the PDF
 * viewer.
 */
package com.galdalor.retailOriginationCard.presentation.views.reviewSign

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
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.CardDocumentsMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardReviewSignBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import kotlin.LazyThreadSafetyMode

class ReviewSignFragment : AbstractFragment(), DocumentClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView or cleanup; reading binding
     * outside that window throws.
     */
    private var layoutBinding: FragmentCardReviewSignBinding? = null
    private val binding get() = layoutBinding!!
    /**
     * Starts false and changes only when a response carries a non-null signEnabled.
     */
    private var isSignEnabled = false

    /**
     * The fragment is passed as the click listener, so taps on list rows reach onDocumentClicked.
     */
    private val documentsAdapter: DocumentationAdapter by lazy {
        DocumentationAdapter(this)
    }
    /**
     * NONE mode skips synchronization; the lookup happens on first use inside populateDocuments.
     */
    private val cardDocumentsMapper: CardDocumentsMapper by lazy(
        LazyThreadSafetyMode.NONE, CardDocumentsMapperInjection(this, null, null)
    )

    /**
     * These lists persist across responses, so a later response with a null group keeps the
     * earlier list instead of clearing it.
     */
    private var contractDocs: List<DocumentationViewItem> = emptyList()
    private var insuranceDocs: List<DocumentationViewItem> = emptyList()
    private var cardInsuranceDocs: List<DocumentationViewItem> = emptyList()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentCardReviewSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each non-empty group is preceded by its title. For example, 2 contract docs, no insurance
     * docs and 1 card insurance doc give Title, doc, doc, Title, doc, which is 5 items.
     */
    private fun populateDocuments(data: CardFlowResponse) {
        data.contractDocs?.let { contractDocs = cardDocumentsMapper.map(it) }
        data.insuranceDocs?.let { insuranceDocs = cardDocumentsMapper.map(it) }
        data.cardInsuranceDocs?.let { cardInsuranceDocs = cardDocumentsMapper.map(it) }
        val items = mutableListOf<DocumentationViewItem>()
        if (contractDocs.isNotEmpty()) {
            items.add(DocumentationViewItem.Title(getString(R.string.cards_documentation)))
            contractDocs.forEach {
                items.add(it)
            }
        }
        if (insuranceDocs.isNotEmpty()) {
            items.add(DocumentationViewItem.Title(getString(R.string.cards_insurance_documentation)))
            insuranceDocs.forEach {
                items.add(it)
            }
        }
        if (cardInsuranceDocs.isNotEmpty()) {
            items.add(DocumentationViewItem.Title(getString(R.string.cards_card_insurance_documentation)))
            cardInsuranceDocs.forEach {
                items.add(it)
            }
        }
        documentsAdapter.submitList(items)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        if (isEnabled) binding.primaryButton.setButtonState(ButtonState.ENABLED)
        else binding.primaryButton.setButtonState(ButtonState.DISABLED)
    }

    /**
     * The adapter is owned by the fragment, so it is detached from the list before the binding is
     * dropped.
     */
    override fun cleanup() {
        binding.reviewSignList.adapter = null
        layoutBinding = null
    }

    /**
     * After a failure the button leaves the loading state and can be pressed again.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Falls back to an empty string when the fragment has no context.
        val fee =
            context?.getString(R.string.cards_up_to_5_years) ?: ""
        // Prefers the final offer amount when it formats to a non-empty string. Otherwise it uses
        // the card request amount, and then an empty string.
        val amount =
            if (data.finalOfferData?.amount?.toCurrency(requireContext()).isNotNullOrEmpty()) {
                data.finalOfferData?.amount?.toCurrency(requireContext()) ?: ""
            } else {
                data.cardRequest?.amount?.toCurrency(requireContext()) ?: ""
            }
        populateDocuments(data)
        binding.cardviewLimitMonthlyPayment.setUpData(amount, fee)
        // A null signEnabled keeps the previous value.
        data.signEnabled?.let { isSignEnabled = it }
        // When no signature is needed the button is relabelled; otherwise its existing text stays.
        if (!data.signatureNeeded) {
            val buttonText = context?.getString(R.string.cards_confirm_button_text)
                ?: this.getContext()?.getString(R.string.cards_sign_button_text) ?: ""
            binding.primaryButton.setText(buttonText)
        }
    }

    override fun initUI() {
        binding.reviewSignList.apply {
            adapter = documentsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Only user presses trigger onViewChanged, and they do so before the state is overwritten.
        // While isSignEnabled is false the checkbox is forced back to unchecked.
        binding.confirmationReviewSign.setOnCheckChangedListener { view, isChecked ->
            if (view.isPressed) onViewChanged()
            view.isChecked = isSignEnabled && isChecked
        }
        binding.primaryButton.apply {
            // The button starts disabled until changeNextButtonState enables it.
            setButtonState(ButtonState.DISABLED)
            setOnClickListener {
                // Submits under the step identifier with the review-sign submit item.
                viewModel.submitViewStep(
                    "sign-documents-card", SubmitItem.SubmitReviewSign
                )
            }
        }
    }

    /**
     * Both a checked confirmation and sign permission are required.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return binding.confirmationReviewSign.isChecked() && isSignEnabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is also released here, because cleanup may not have run.
        layoutBinding = null
    }

    override fun onDocumentClicked(document: DocumentationViewItem.Document) {
        // Forwards the document fields plus a fixed origin tag to the PDF viewer destination.
        findNavController().navigate(
            ReviewSignFragmentDirections.actionReviewSignFragmentToCardPdfViewerFragment(
                document.urlPath,
                document.type,
                document.id,
                document.neededToSign,
                document.caseKey,
                "SIGNING_PROCEDURE_DOCUMENTS"
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the step's state each time the fragment becomes visible again.
        onViewChanged()
    }
}
