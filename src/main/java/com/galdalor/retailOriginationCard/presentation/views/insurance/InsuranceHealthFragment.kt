/*
 * Shows a health insurance offer step in the card flow, where the user opts in, reads the offer
 * and a footnote that can open a broker statement PDF, accepts the terms, then submits or skips.
 * handleSuccessResult fills the screen from one CardFlowResponse in three passes: the limit line,
 * the offer row with its footnote, and a mapped cell list. Two view model LiveData flags mirror
 * the two checkboxes, and both the observers and the check listeners write to them and then call
 * onViewChanged. Both buttons end in submitViewStep, but only the primary button turns on the
 * loading state. The binding exists only between onCreateView and onDestroyView or cleanup.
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
import androidx.core.view.isVisible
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
import com.galdalor.retailOriginationCard.core.domain.mappers.InsuranceHealthDataCellListMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardInsuranceHealthBinding
import com.galdalor.retailOriginationCard.presentation.utils.SpannableStringUtil
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.getKoin

class InsuranceHealthFragment : AbstractFragment(), CellItemListener {

    /**
     * Set back to null in both onDestroyView and cleanup, after which the binding getter throws,
     * so callbacks that touch views must run only while the view exists.
     */
    private var fragmentBinding: FragmentCardInsuranceHealthBinding? = null
    /**
     * Set by populateInsuranceData; it stays null when no info document has the broker statement
     * name, and the footnote then gets no clickable link.
     */
    private var brokerStatementDoc: CardDocuments? = null
    /**
     * Set to true only by a primary button click; skip sets it to false so a skip submission
     * leaves the primary button without a loading state.
     */
    private var isLoadingAvailable: Boolean = false
    /**
     * Built on first use with this fragment as its listener, which routes cell taps to
     * onItemClicked.
     */
    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }

    /**
     * Resolved from Koin on first access; NONE mode uses no locking, so that first access should
     * happen on a single thread.
     */
    private val insuranceDataCellListMapper: InsuranceHealthDataCellListMapper by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        getKoin().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // Inflated with attachToParent false and handed back as the root; the fragment attaches it
        // itself.
        fragmentBinding =
            FragmentCardInsuranceHealthBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    /**
     * Non-null view of fragmentBinding; the !! throws NullPointerException before onCreateView or
     * after the view is destroyed.
     */
    private val binding: FragmentCardInsuranceHealthBinding
        get() = fragmentBinding!!

    override fun handleSuccessResult(data: CardFlowResponse) {
        populateDuration(data)
        populateInsuranceData(data)
        populateInsuranceList(data)
    }

    /**
     * Re-enables the primary button after a failed submission so the user can retry; both checkbox
     * states stay as they were.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.insurancePrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun initUI() {
        // The observer re-reads value instead of using its argument; null reads as unchecked, and
        // the details container shows only for an explicit true.
        viewModel.interestedInHealthInsurance.observe(viewLifecycleOwner) {
            binding.interestedInInsurance.setChecked(
                viewModel.interestedInHealthInsurance.value ?: false)
            binding.insuranceDetailsContainer.isVisible =
                viewModel.interestedInHealthInsurance.value == true
            onViewChanged()
        }

        viewModel.offerAndTCHealthAccepted.observe(viewLifecycleOwner) {
            binding.acceptInsurance.setChecked(
                viewModel.offerAndTCHealthAccepted.value ?: false)
            onViewChanged()
        }
        binding.insuranceSkipButton.setButtonState(ButtonState.SKIP)
        binding.insurancePrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.insuranceCellList.apply {
            setUpNameValueList(cellAdapter = cellAdapter)
        }

        // Writing the LiveData triggers the observer above, which also sets the checkbox and the
        // container visibility; the isPressed check limits the direct visibility change here to
        // user taps.
        binding.interestedInInsurance.setOnCheckChangedListener { button, isChecked ->
            viewModel.interestedInHealthInsurance.value = isChecked
            if (button.isPressed) {
                binding.insuranceDetailsContainer.isVisible = isChecked
            }
            onViewChanged()
        }

        binding.acceptInsurance.setOnCheckChangedListener { _, isChecked ->
            viewModel.offerAndTCHealthAccepted.value = isChecked
            onViewChanged()
        }

        binding.insurancePrimaryButton.setOnClickListener {
            isLoadingAvailable = true
            // A null acceptance flag is submitted as false.
            submitInsuranceOffer(viewModel.offerAndTCHealthAccepted.value ?: false)
        }

        // Skip clears both flags before submitting false, so the observers uncheck both boxes and
        // hide the details container.
        binding.insuranceSkipButton.setOnClickListener {
            isLoadingAvailable = false
            viewModel.interestedInHealthInsurance.value = false
            viewModel.offerAndTCHealthAccepted.value = false
            submitInsuranceOffer(false)
        }
    }

    /**
     * Without the flag check, a skip submission would also show a spinner on the primary button;
     * when the flag is false the button state is left unchanged.
     */
    override fun handleLoadingState() {
        if (isLoadingAvailable)
            binding.insurancePrimaryButton.setButtonState(ButtonState.LOADING)

    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.insurancePrimaryButton.setButtonState(
            if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        )
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    /**
     * Valid only when both the interest box and the acceptance box are checked.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.interestedInInsurance.isChecked() && binding.acceptInsurance.isChecked()

    private fun populateDuration(data: CardFlowResponse) {
        val upToFiveYears = context?.getString(R.string.cards_up_to_5_years).orEmpty()

        // Uses the final offer amount as currency when that text is non-empty, otherwise the
        // requested card amount; for example, a null final offer with a requested amount shows the
        // requested amount, and with both missing orEmpty gives an empty string.
        val limitText = data.finalOfferData?.amount?.toCurrency(requireContext())
            .let {
                val amount = if (isNotNullOrEmpty(it)) {
                    data.finalOfferData?.amount?.toCurrency(requireContext())
                } else {
                    val requestedAmount = data.cardRequest?.amount?.toCurrency(
                        requireContext()
                    )
                    requestedAmount
                }
                amount
            }.orEmpty()

        binding.cardviewLimitMonthlyPayment.setUpData(
            value1 = limitText,
            value2 = upToFiveYears
        )
        binding.acceptInsurance.setCheckText(getString(R.string.cards_i_accept_and_confirm))
    }

    private fun populateInsuranceData(data: CardFlowResponse) {
        // map is used only for its side effect; if several documents share the name, the last one
        // wins.
        data.insuranceInfoDocs?.map { doc ->
            when (doc.name) {
                "card-card-insurance-broker-statement" -> {
                    brokerStatementDoc = doc
                }
            }
        }

        // Only the last offer in the list is shown; with a null or empty list, the row, texts and
        // footnote keep their layout defaults.
        data.insuranceOffer?.lastOrNull()?.let { offer ->
            val insuranceItemRow = binding.insuranceItemRow
            // A missing premium is shown as zero formatted as currency.
            insuranceItemRow.setInsuranceDetails(
                heading = this.getString(R.string.cards_health_insurance_title),
                amount = offer.premium?.toCurrency(requireContext()) ?: 0.0.toCurrency(
                    requireContext()
                )
            )
            binding.insuranceItemDetails1.text =
                getString(R.string.cards_insurance_health_coverage_text_1)
            binding.insuranceItemDetails2.text =
                getString(R.string.cards_insurance_health_coverage_text_2)

            binding.interestedInInsurance.setCheckText(
                getString(R.string.cards_interested_in_insurance_health_text)
            )

            binding.insuranceDetailsTitle.text =
                getString(R.string.cards_health_insurance_details_title)

            // Text order is the footer text, a space, the clickable label with a newline, a blank
            // line, then the second footer paragraph with a newline.
            binding.insuranceFootNote.text =
                SpannedString(SpannableStringBuilder().apply {
                    append(getString(R.string.cards_insurance_health_footer))
                    append(" ")
                    val startIndex = this.length
                    // The start argument is read before the append inside the end argument runs,
                    // so the color covers the label and its trailing newline.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimary
                            )
                        ),
                        this.length,
                        append(getString(R.string.cards_insurance_footer_health_clickable)).append(
                            '\n'
                        ).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // startIndex was taken before the label was appended, so the bold span covers
                    // the same range as the color span.
                    setSpan(
                        StyleSpan(Typeface.BOLD), startIndex, this.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append("").append('\n')
                    append(getString(R.string.cards_insurance_footer_health)).append('\n')
                })

            // The text is copied into a SpannableString, keeping the color and bold spans; the
            // utility places the click span by finding the label text, and updateDrawState turns
            // off the underline.
            brokerStatementDoc?.let { doc ->
                val offerFootNoteWithLink = SpannableString.valueOf(binding.insuranceFootNote.text)
                val statementText =
                    SpannableStringUtil.addClickableSpanToSpannableString(
                        offerFootNoteWithLink,
                        binding.insuranceFootNote.text.toString(),
                        getString(R.string.cards_insurance_footer_health_clickable),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                openPdfDocument(doc)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                    )
                // A LinkMovementMethod is needed for taps on the TextView to reach
                // ClickableSpan.onClick.
                binding.insuranceFootNote.movementMethod = LinkMovementMethod()
                binding.insuranceFootNote.text = statementText
            }
        }
    }

    /**
     * Null document fields become empty strings and a null signing flag becomes false before they
     * are passed to the PDF viewer along with a fixed document category.
     */
    fun openPdfDocument(item: CardDocuments) {
        val path = item.relativePath.orEmpty()
        val type = item.type.orEmpty()
        val name = item.name.orEmpty()
        val needSign = item.neededToSign ?: false
        val caseKey = item.caseKey.orEmpty()
        findNavController().navigate(
            InsuranceHealthFragmentDirections.actionInsuranceHealthFragmentToCardPdfViewerFragment(
                path,
                type,
                name,
                needSign,
                caseKey,
                "INSURANCE_DOCUMENTS"
            )
        )
    }

    /**
     * Replaces the adapter contents with whatever cells the mapper builds from the response.
     */
    private fun populateInsuranceList(data: CardFlowResponse) {
        val list = insuranceDataCellListMapper.map(response = data)
        cellAdapter.submitList(list)
    }

    /**
     * Skip and primary both submit under this step key; state carries whether the offer is
     * accepted.
     */
    private fun submitInsuranceOffer(state: Boolean) {
        viewModel.submitViewStep(
            "insurance-data-health", SubmitItem.SubmitInsuranceItem(state)
        )
    }

    override fun onItemClicked(view: View, id: Int?) {
        // 101 is the id of the coverage info cell
        if (id == 101) {
            findNavController().navigate(
                InsuranceHealthFragmentDirections.actionInsuranceFragmentToInsuranceCoverageFragment2()
            )
        }
    }
}
