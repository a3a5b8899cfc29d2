/*
 * Runs the card insurance step: a CardFlowResponse given to handleSuccessResult fills a limit and
 * duration card, an insurance offer row with a styled footnote, and a name-value cell list. Two
 * checkboxes mirror the interestedInInsurance and offerAndTCAccepted LiveData held by the shared
 * viewModel. Each change writes the LiveData back and calls onViewChanged from the base class. The
 * primary button submits the accepted flag, while skip resets both values and submits false. If
 * the response contains a broker statement document, part of the footnote becomes a link that
 * opens that document in the PDF viewer.
 */
package com.galdalor.retailOriginationCard.presentation.views.insurance

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardDocuments
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceDataCellListMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardInsuranceBinding
import com.galdalor.retailOriginationCard.presentation.utils.SpannableStringUtil
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

class InsuranceFragment : AbstractFragment(), CellItemListener {

    private var fragmentBinding: FragmentCardInsuranceBinding? = null
    /**
     * Throws if read while fragmentBinding is null, that is before onCreateView or after cleanup
     * or onDestroyView has run.
     */
    private val binding get() = fragmentBinding!!
    /**
     * Is never reset, so a document found in an earlier response stays here if a later response
     * lacks it.
     */
    private var brokerStatementDoc: CardDocuments? = null
    /**
     * Set by the primary button and cleared by skip, so the skip path never shows the loading
     * state.
     */
    private var isLoadingAvailable = false
    /**
     * Built on first use with this fragment as its listener, so cell clicks arrive in
     * onItemClicked.
     */
    private val cellAdapter: CellAdapter by lazy {
        CellAdapter(this)
    }
    private val insuranceDataCellListMapper: InsuranceDataCellListMapper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentCardInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Null document fields become empty strings, and a missing neededToSign becomes false, because
     * the navigation arguments are non-null; the constant last argument tags the source list.
     */
    private fun openPdfDocument(document: CardDocuments) {
        val action =
            InsuranceFragmentDirections.actionInsuranceFragmentToCardPdfViewerFragment(
                document.relativePath.orEmpty(),
                document.type.orEmpty(),
                document.name.orEmpty(),
                document.neededToSign ?: false,
                document.caseKey.orEmpty(),
                "INSURANCE_DOCUMENTS"
            )
        findNavController().navigate(action)
    }

    private fun populateDuration(data: CardFlowResponse) {
        val duration = context?.getString(R.string.cards_up_to_5_years).orEmpty()
        // The final offer amount wins whenever it formats to a non-empty string; otherwise the
        // requested amount is used, and if both are null the card gets an empty string.
        val amount = data.finalOfferData?.amount?.toCurrency(requireContext()).let { finalOfferAmount ->
            // Prefer the final offer amount, fall back to the requested amount
            if (finalOfferAmount.isNotNullOrEmpty()) data.finalOfferData?.amount?.toCurrency(
                requireContext()
            )
            else data.cardRequest?.amount?.toCurrency(requireContext())
        }.orEmpty()

        binding.cardviewLimitMonthlyPayment.setUpData(amount, duration)
    }

    private fun populateInsuranceData(data: CardFlowResponse) {
        // If several documents share the key, the last one in the list is kept.
        data.insuranceInfoDocs?.forEach {
            if (it.name == BROKER_STATEMENT_CARD_DOC_KEY) {
                brokerStatementDoc = it
            }
        }

        val firstInsuranceOffer = data.insuranceOffer?.firstOrNull()
        // Without any offer, the whole block is skipped, including the footnote text and its link.
        if (firstInsuranceOffer != null) {
            binding.insuranceItemRow.setInsuranceDetails(
                getString(R.string.cards_insurance_title),
                firstInsuranceOffer.premium?.toCurrency(requireContext())
                    ?: 0.0.toCurrency(requireContext())
            )
            binding.insuranceItemDetails1.text =
                getString(R.string.cards_insurance_card_coverage_text_1)
            binding.insuranceItemDetails2.text =
                getString(R.string.cards_insurance_card_coverage_text_2)
            binding.interestedInInsurance.setCheckText(getString(R.string.cards_interested_in_card_insurance_text))
            binding.insuranceDetailsTitle.text = getString(R.string.cards_insurance_details_title)

            val footNoteStringBuilder = SpannableStringBuilder()
            footNoteStringBuilder.append(getString(R.string.cards_insurance_footer)).append(" ")
            val spanBold = StyleSpan(Typeface.BOLD)
            // Both start offsets are taken after the footer and its trailing space. For example, a
            // footer of "ABC" gives 4, so the bold and colour spans cover only the clickable
            // phrase.
            val spanBoldStart = footNoteStringBuilder.length
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            val colorSpanStart = footNoteStringBuilder.length
            footNoteStringBuilder.append(getString(R.string.cards_insurance_footer_clickable))
            footNoteStringBuilder.setSpan(
                colorSpan,
                colorSpanStart,
                footNoteStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            footNoteStringBuilder.setSpan(
                spanBold,
                spanBoldStart,
                footNoteStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Frozen into a SpannedString here; the link branch below copies it back into a
            // mutable SpannableString before adding the click span.
            binding.insuranceFootNote.text =
                SpannedString(footNoteStringBuilder)

            brokerStatementDoc?.let {
                val footNote = SpannableString.valueOf(binding.insuranceFootNote.text)

                // The helper receives the styled text, its plain copy and the phrase to make
                // clickable; the span opens the broker statement document captured as it.
                val statementText = SpannableStringUtil.addClickableSpanToSpannableString(
                    footNote,
                    binding.insuranceFootNote.text.toString(),
                    getString(R.string.cards_insurance_footer_clickable),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openPdfDocument(it)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Removes the default link underline, leaving the bold and colour
                            // spans as the only styling.
                            ds.isUnderlineText = false
                        }
                    }
                )
                // Without LinkMovementMethod the TextView does not dispatch taps to the
                // ClickableSpan, so onClick would never fire.
                binding.insuranceFootNote.movementMethod =
                    LinkMovementMethod()
                binding.insuranceFootNote.text = statementText
            }
        }
    }

    private fun populateInsuranceList(data: CardFlowResponse) {
        cellAdapter.submitList(insuranceDataCellListMapper.map(data))
    }

    private fun submitInsuranceOffer(areOffersAgreed: Boolean) {
        // The agreement flag is the only payload, submitted under this step's view key.
        viewModel.submitViewStep(
            INSURANCE_DATA_VIEW_KEY,
            SubmitItem.SubmitInsuranceItem(areOffersAgreed)
        )
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.insurancePrimaryButton.setButtonState(
            if (isEnabled) ButtonState.ENABLED
            else ButtonState.DISABLED
        )
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables the primary button after a failed submit so the user can try again.
        binding.insurancePrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        // The flag is true only after the primary button is pressed, so a submit started by skip
        // leaves the button state unchanged.
        if (isLoadingAvailable) binding.insurancePrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        populateDuration(data)
        populateInsuranceData(data)
        populateInsuranceList(data)
    }

    override fun initUI() {
        // The observers reapply the checkbox states and the details visibility from the LiveData,
        // so those values are shown again whenever this view is created.
        viewModel.interestedInInsurance.observe(
            viewLifecycleOwner
        ) {
            binding.interestedInInsurance.setChecked(
                viewModel.interestedInInsurance.value ?: false)
            binding.insuranceDetailsContainer.visibility =
                if (viewModel.interestedInInsurance.value == true) View.VISIBLE
                else View.GONE
            onViewChanged()
        }

        viewModel.offerAndTCAccepted.observe(
            viewLifecycleOwner
        ) {
            binding.acceptInsurance.setChecked(
                viewModel.offerAndTCAccepted.value ?: false)
            onViewChanged()
        }

        binding.insuranceSkipButton.apply {
            setButtonState(ButtonState.SKIP)
        }

        binding.insurancePrimaryButton.apply {
            setButtonState(ButtonState.DISABLED)
        }

        binding.insuranceCellList.setUpNameValueList(cellAdapter)

        // Visibility is changed here only for a touch by the user; the observer above also sets it
        // from the stored value.
        binding.interestedInInsurance.setOnCheckChangedListener { btn, isChecked ->
            viewModel.interestedInInsurance.value = isChecked
            if (btn.isPressed)
                binding.insuranceDetailsContainer.visibility =
                    if (isChecked) View.VISIBLE
                    else View.GONE
            onViewChanged()
        }

        binding.acceptInsurance.setOnCheckChangedListener { _, isChecked ->
            viewModel.offerAndTCAccepted.value = isChecked
            onViewChanged()
        }

        // The flag must be set before submitting so that handleLoadingState shows the loading
        // state for this request.
        binding.insurancePrimaryButton.setOnClickListener {
            isLoadingAvailable = true
            submitInsuranceOffer(viewModel.offerAndTCAccepted.value ?: false)
        }

        // Skip declines regardless of the boxes: both stored values are cleared before false is
        // submitted.
        binding.insuranceSkipButton.setOnClickListener {
            isLoadingAvailable = false
            viewModel.interestedInInsurance.value = false
            viewModel.offerAndTCAccepted.value = false
            submitInsuranceOffer(false)
        }
    }

    /**
     * Reads the checkbox widgets themselves rather than the LiveData, so both boxes must be
     * checked on screen.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.interestedInInsurance.isChecked() &&
                binding.acceptInsurance.isChecked()

    /**
     * Drops the binding along with the view; cleanup clears it too, so either path leaves binding
     * unusable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    override fun onItemClicked(view: View, id: Int?) {
        // Only the coverage link id navigates; any other id, or null, is ignored.
        when (id) {
            INSURANCE_COVERAGE_CELL_LINK -> {
                val action =
                    InsuranceFragmentDirections.actionInsuranceFragmentToInsuranceCoverageFragment2()
                findNavController().navigate(action)
            }
        }
    }

    companion object {
        /**
         * Compared with each document name in insuranceInfoDocs to find the broker statement.
         */
        private const val BROKER_STATEMENT_CARD_DOC_KEY = "card-card-insurance-broker-statement"
        private const val INSURANCE_DATA_VIEW_KEY = "insurance-data-card"
        /**
         * Matched against the id passed to onItemClicked for a clicked cell.
         */
        private const val INSURANCE_COVERAGE_CELL_LINK = 101
    }
}
