/*
 * Shows the review-and-sign step of a card change flow: a credit-limit summary card, a list of
 * contract documents, a confirmation checkbox and a primary button that submits the step.
 * handleSuccessResult takes the flow response, picks the revolving or pay-later summary card,
 * feeds mapped documents to the adapter and records whether signing is allowed. Validity needs
 * both a checked box and isSignEnabled, and onViewChanged runs on user presses of the checkbox and
 * on every resume. The view binding exists only between onCreateView and onDestroyView or cleanup.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.reviewSign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.documents.DocumentClickListener
import com.galdalor.androidretailoriginationcomponent.adapters.documents.DocumentationAdapter
import com.galdalor.androidretailoriginationcomponent.entities.DocumentationViewItem
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardDocumentsMapper
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardReviewSignBinding
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

internal class ChangeReviewSignFragment : AbstractFragment(), DocumentClickListener {

    /**
     * Created lazily with this fragment as click listener, so it outlives view recreation; cleanup
     * detaches it from the RecyclerView.
     */
    private val documentsAdapter: DocumentationAdapter by lazy { DocumentationAdapter(this) }
    private val cardDocumentsMapper: ChangeCardDocumentsMapper by inject()

    private var layoutBinding: FragmentChangeCardReviewSignBinding? = null
    /**
     * Throws NullPointerException if read after onDestroyView or cleanup has cleared
     * layoutBinding.
     */
    private val binding: FragmentChangeCardReviewSignBinding
        get() = layoutBinding!!

    /**
     * Kept across responses: a later response with null contractDocs reuses the previously mapped
     * list.
     */
    private var contractDocs: List<DocumentationViewItem> = ArrayList()

    /**
     * Starts false and changes only when a response carries a non-null signEnabled, so a null
     * leaves the earlier value in place.
     */
    private var isSignEnabled: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentChangeCardReviewSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds a flat list with one title row followed by each document, and submits it to the
     * adapter.
     */
    private fun populateDocuments(
        data: ChangeCardFlowResponse,
        isRevolving: Boolean
    ) {
        data.contractDocs?.let { contractDocs = cardDocumentsMapper.map(it) }

        val documentsList = arrayListOf<DocumentationViewItem>()

        // With no documents the title is skipped too, and submitting the empty list clears the
        // adapter.
        if (contractDocs.isNotEmpty()) {
            val documentationTitle = getString(R.string.ccl_card_documentation)
            documentsList.add(DocumentationViewItem.Title(documentationTitle))
            contractDocs.forEach { documentsList.add(it) }
        }

        documentsAdapter.submitList(documentsList)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        binding.cclReviewSignList.adapter = null
        layoutBinding = null
    }

    /**
     * Moves the button from loading back to enabled.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // Only this exact product type counts as revolving; a null or any other type shows the
        // pay-later card.
        val isRevolving = (data.anchorData?.productType == "NEW_CARD-REVOLVING")

        // Skipped while detached, though documents and the sign flag below are still updated.
        context?.let {
            val monthlyYears = context?.getString(R.string.ccl_up_to_5_years) ?: ""
            // Prefer the final offer amount; fall back to the requested amount
            val creditLimit = data.finalCardOffer?.amount?.toCurrency(it)
                ?.takeIf { amount -> amount.isNotNullOrEmpty() }?.let { amount ->
                    data.finalCardOffer?.amount?.toCurrency(it) ?: ""
                } ?: data.cardRequest?.amount?.toCurrency(it) ?: ""

            // Both cards get the same limit and years text; only the chosen one is made visible.
            if (isRevolving) {
                binding.cclCardviewLimitMonthlyPaymentRevolving.setUpData(
                    value1 = creditLimit,
                    value2 = monthlyYears
                )
                binding.cclCardviewLimitMonthlyPaymentRevolving.visibility = View.VISIBLE
            } else {
                binding.cclCardviewLimitMonthlyPaymentPayLater.setUpData(
                    value1 = creditLimit,
                    value2 = monthlyYears
                )
                binding.cclCardviewLimitMonthlyPaymentPayLater.visibility = View.VISIBLE
            }
        }

        populateDocuments(data, isRevolving)

        data.signEnabled?.let { isSignEnabled = it }

        // Only an explicit false changes the text; null keeps the layout's default, and with no
        // context the text becomes empty.
        if (data.signatureNeeded == false) {
            binding.primaryButton.setText(context?.getString(R.string.ccl_apply_button_text) ?: context?.getString(R.string.ccl_sign_button_text) ?: "")
        }
    }

    override fun initUI() {
        with(binding.cclReviewSignList) {
            adapter = documentsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // isPressed limits onViewChanged to user taps; the box is then forced unchecked whenever
        // signing is not enabled.
        binding.confirmationReviewSign.setOnCheckChangedListener { button, isChecked ->
            if (button.isPressed) {
                onViewChanged()
            }
            button.isChecked = isSignEnabled && isChecked
        }

        // Starts disabled; changeNextButtonState is the path that enables it.
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        binding.primaryButton.setOnClickListener {
            // Sends the step key with the review-sign submit item to the shared view model.
            viewModel.submitViewStep("sign-documents-card", SubmitItem.SubmitReviewSign)
        }
    }

    /**
     * A checked box alone is not enough when the response disabled signing.
     */
    override fun isCurrentFragmentValid() = binding.confirmationReviewSign.isChecked() && isSignEnabled

    /**
     * Clears the binding; cleanup does the same and also detaches the adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    /**
     * Passes the document's fields plus a fixed procedure key to the PDF viewer destination.
     */
    override fun onDocumentClicked(document: DocumentationViewItem.Document) {
        val action =
            ChangeReviewSignFragmentDirections.actionChangeReviewSignFragmentToChangeCardPdfViewerFragment(
                document.urlPath,
                document.type,
                document.id,
                document.neededToSign,
                document.caseKey,
                "SIGNING_PROCEDURE_DOCUMENTS",
                document.title
            )
        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every return to this screen, for example after the PDF viewer closes.
        onViewChanged()
    }
}
