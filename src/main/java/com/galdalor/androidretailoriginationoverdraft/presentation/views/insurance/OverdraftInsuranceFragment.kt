/*
 * Runs the insurance-offer step of the overdraft flow: the user ticks whether they want insurance
 * and whether they accept its terms, and each checkbox is mirrored both ways with a LiveData on
 * the shared viewModel. The primary button submits both answers, and the skip button clears them
 * and submits false for both. When an OverdraftResponse arrives, handleSuccessResult fills the
 * summary card, the insurance row, the cell list and the agreement texts.
 * populateInsuranceDocuments builds on the styled text that initSpans puts in the two agreement
 * views, adding taps that open the matching PDF. The isLoadingAvailable flag links the button
 * click handlers to handleLoadingState.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.insurance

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
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftDocuments
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.InsuranceDataCellListMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftInsuranceBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.SpannableStringUtil
import org.koin.android.ext.android.inject

/**
 * Also acts as the CellItemListener for its own cell adapter, so info taps on insurance cells come
 * back to onItemClicked.
 */
class OverdraftInsuranceFragment : AbstractFragment(), CellItemListener {

    private var fragmentBinding: FragmentOverdraftInsuranceBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView or cleanup; reading it outside that
     * window throws NullPointerException because of the !! operator.
     */
    private val binding get() = fragmentBinding!!

    private val insuranceDataCellListMapper: InsuranceDataCellListMapper by inject()
    /**
     * Created on first use rather than at construction, with this fragment passed in as its click
     * listener.
     */
    private val cellAdapter by lazy { CellAdapter(this) }

    /**
     * Set by populateInsuranceDocuments and kept across responses, so a later response that lacks
     * a document leaves the earlier one in place.
     */
    private var healthStatementDoc: OverdraftDocuments? = null
    private var brokerStatementDoc: OverdraftDocuments? = null
    /**
     * True only after a primary-button click, so the loading spinner shows on the primary button
     * only for that path; the skip path clears it first.
     */
    private var isLoadingAvailable: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentOverdraftInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun initUI() {
        // Initialize LiveData observers to handle user's selection.
        val interestedInsurance = viewModel.interestedInInsurance
        val acceptTC = viewModel.offerAndTCAccepted

        // Keeps the checkbox and the details panel in step with the LiveData, for example after
        // the skip button resets it; a null value counts as unchecked and hides the details.
        interestedInsurance.observe(viewLifecycleOwner) {
            binding.overdraftInterestedInInsurance.setChecked(viewModel.interestedInInsurance.value ?: false)
            binding.overdraftInsuranceDetailsContainer.isVisible = viewModel.interestedInInsurance.value == true
            onViewChanged()
        }

        // Same syncing for the terms checkbox, with null treated as unchecked.
        acceptTC.observe(viewLifecycleOwner) {
            binding.overdraftAcceptInsurance.setChecked(viewModel.offerAndTCAccepted.value ?: false)
            onViewChanged()
        }

        // Setup views initial state.
        binding.overdraftInsuranceSkipButton.setButtonState(ButtonState.SKIP)
        // Starts disabled until the view decides otherwise through changeNextButtonState.
        binding.overdraftInsurancePrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.overdraftInsuranceCellList.setUpNameValueList(cellAdapter)

        binding.overdraftInterestedInInsurance.setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            viewModel.interestedInInsurance.setValue(isChecked)
            // Only user interaction toggles the details; programmatic changes are handled by the observer.
            if (button.isPressed) {
                binding.overdraftInsuranceDetailsContainer.isVisible = isChecked
            }
            onViewChanged()
        })

        binding.overdraftAcceptInsurance.setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            viewModel.offerAndTCAccepted.setValue(isChecked)
            onViewChanged()
        })
        // Sets the flag before submitting so that handleLoadingState, if it runs for this submit,
        // switches this button to its loading state.
        binding.overdraftInsurancePrimaryButton.setOnClickListener {
            isLoadingAvailable = true
            val interestedInInsurance = viewModel.interestedInInsurance.value ?: false
            val acceptOfferAndTC = viewModel.offerAndTCAccepted.value ?: false
            submitOverdraftInsuranceOffer(interestedInInsurance, acceptOfferAndTC)
        }
        // Runs after the listeners are attached and before any response fills the document links,
        // which read the text set here.
        initSpans()
        // Writing false to both LiveData values makes the observers uncheck both boxes and hide
        // the details, then the step is submitted as declined.
        binding.overdraftInsuranceSkipButton.setOnClickListener {
            isLoadingAvailable = false
            interestedInsurance.value = false
            acceptTC.value = false
            submitOverdraftInsuranceOffer(false, false)
        }
    }

    /**
     * Leaves the button untouched when the submit came from the skip button.
     */
    override fun handleLoadingState() {
        if (isLoadingAvailable) {
            binding.overdraftInsurancePrimaryButton.setButtonState(ButtonState.LOADING)
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val buttonState = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.overdraftInsurancePrimaryButton.setButtonState(buttonState)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateOverdraftDuration(data)
        populateInsuranceType(data)
        populateInsuranceList(data)
        populateInsuranceDocuments(data)
    }

    /**
     * Re-enables the primary button so the user can retry after a failed submit, including
     * clearing a loading state.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.overdraftInsurancePrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * The step counts as valid only when both boxes are checked; declining goes through the skip
     * button, which submits directly.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return binding.overdraftInterestedInInsurance.isChecked() && binding.overdraftAcceptInsurance.isChecked()
    }

    /**
     * Drops the binding in the same way as onDestroyView.
     */
    override fun cleanup() {
        fragmentBinding = null
    }

    /**
     * Use this function to populate the duration field.
     *
     * @param data the offer details.
     */
    private fun populateOverdraftDuration(data: OverdraftResponse) {
        // Fills nothing unless both the request and its type are present. A missing amount shows
        // as an empty string.
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { requestType ->
                val overdraftAmount =
                    data.overdraftRequest?.amount?.toCurrency(requireContext()) ?: ""
                // A STANDARD request runs until cancelled; any other type shows a number of
                // months, for example a duration of 6 formatted into the months string, or 0 when
                // the final offer or its duration is missing.
                val overdraftDuration: String = if (requestType == OverdraftRequestTypeEnum.STANDARD.type) {
                    getString(R.string.overdraft_until_cancellation)
                } else {
                    val numberOfMonths = data.finalOverdraftOffer?.duration ?: 0
                    String.format(getString(R.string.overdraft_num_months), numberOfMonths)
                }

                with(binding.overdraftInsuranceCardView) {
                    setUpData(overdraftAmount, overdraftDuration)
                }
            }
        }
    }

    /**
     * Use this function to populate the insurance type field.
     *
     * @param data the offer details.
     */
    private fun populateInsuranceType(data: OverdraftResponse) {
        // Only the first insurance offer is shown; an empty or null list leaves the row unchanged,
        // and a null premium shows as 0.0 in currency format.
        data.insuranceOffer?.let { insurances ->
            if (insurances.isNotEmpty()) {
                val offer = insurances.first()

                with(binding.overdraftInsuranceItemRow) {
                    setInsuranceDetails(
                        getString(R.string.overdraft_insurance_vita_life_title),
                        (offer.premium ?: 0.0).toCurrency(requireContext())
                    )
                }
            }
        }
    }

    /**
     * Use this function to populate the insurance list field.
     *
     * @param data the offer details.
     */
    private fun populateInsuranceList(data: OverdraftResponse) {
        // Turning the response into cells is left to the mapper; submitList replaces whatever the
        // adapter held before.
        val insuranceList = insuranceDataCellListMapper.map(data)
        cellAdapter.submitList(insuranceList)
    }

    /**
     * Use this function to populate the insurance document field.
     *
     * @param data the offer details.
     */
    private fun populateInsuranceDocuments(data: OverdraftResponse) {
        // Documents are matched by exact name; if a name appears more than once the last match
        // wins, and a null or empty list keeps any earlier matches.
        data.insuranceInfoDocs?.let { insuranceDocuments ->
            if (insuranceDocuments.isNotEmpty()) {
                for (document in insuranceDocuments) {
                    if (document.name == "overdraft-insurance-broker-statement") {
                        brokerStatementDoc = document
                    }
                    if (document.name == "overdraft-insurance-health-statement") {
                        healthStatementDoc = document
                    }
                }
            }
        }
        // Wraps the footnote text, with its bold and colour styling from initSpans, and adds a
        // clickable span over the beneficiary phrase through SpannableStringUtil.
        brokerStatementDoc?.let { brokerStatement ->
            val spannableIfRequired = SpannableString.valueOf(binding.overdraftInsuranceFootNote.text)
            val spannableText = binding.overdraftInsuranceFootNote.text.toString()
            val spannableClickableText = getString(R.string.overdraft_insurance_beneficiary_agreement_text_clickable)
            val spannableClickableLinkListener: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPdfDocument(brokerStatement)
                }

                // Keeps the link colour from the parent span but removes the underline so the
                // phrase keeps its styling from initSpans.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val spannableString = SpannableStringUtil.addClickableSpanToSpannableString(
                    spannableIfRequired, spannableText, spannableClickableText, spannableClickableLinkListener
                )
            // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpan, so
            // the phrase would not open the PDF.
            binding.overdraftInsuranceFootNote.movementMethod = LinkMovementMethod()
            binding.overdraftInsuranceFootNote.text = spannableString
        }

        // Same linking for the health agreement text, opening the health statement instead.
        healthStatementDoc?.let { healthStatement ->
            val spannableIfRequired =
                SpannableString.valueOf(binding.overdraftInsuranceHealthAgreement.text)
            val spannableText = binding.overdraftInsuranceHealthAgreement.text.toString()
            val spannableClickableText = getString(R.string.overdraft_insurance_health_agreement_text_clickable)
            val spannableClickableLinkListener: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPdfDocument(healthStatement)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            val spannableString = SpannableStringUtil.addClickableSpanToSpannableString(
                    spannableIfRequired, spannableText, spannableClickableText, spannableClickableLinkListener
                )
            binding.overdraftInsuranceHealthAgreement.movementMethod = LinkMovementMethod()
            binding.overdraftInsuranceHealthAgreement.text = spannableString
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    /**
     * Builds three styled texts from string resources, each as a plain lead-in, a space, then a
     * bold emphasised phrase.
     */
    private fun initSpans() {
        val insuranceItemDetails = binding.insuranceItemDetails
        val insuranceItemDetailsSpan = SpannableStringBuilder()
        insuranceItemDetailsSpan.append(getString(R.string.overdraft_insurance_details_text_1))
        insuranceItemDetailsSpan.append(" ")
        val detailsSpan = StyleSpan(Typeface.BOLD)
        // The start is taken after the space, so the bold span covers only the second string; for
        // example a 10-character first string gives from = 11.
        var from = insuranceItemDetailsSpan.length
        insuranceItemDetailsSpan.append(getString(R.string.overdraft_insurance_details_text_2))
        insuranceItemDetailsSpan.setSpan(detailsSpan, from, insuranceItemDetailsSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString freezes the builder into an immutable copy before it is shown.
        insuranceItemDetails.text = SpannedString(insuranceItemDetailsSpan)

        val footNote = binding.overdraftInsuranceFootNote
        val footNoteSpan = SpannableStringBuilder()
        footNoteSpan.append(getString(R.string.overdraft_insurance_beneficiary_agreement_text))
        footNoteSpan.append(" ")
        val tcSpan = StyleSpan(Typeface.BOLD)
        from = footNoteSpan.length
        val footNoteColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // Equal to from, so the colour and the bold span cover exactly the clickable phrase that
        // populateInsuranceDocuments later looks for.
        val colorFrom = footNoteSpan.length
        footNoteSpan.append(getString(R.string.overdraft_insurance_beneficiary_agreement_text_clickable))
        footNoteSpan.setSpan(footNoteColorSpan, colorFrom, footNoteSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        footNoteSpan.setSpan(tcSpan, from, footNoteSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        footNote.text = SpannedString(footNoteSpan)

        val agreementText = binding.overdraftInsuranceHealthAgreement
        val healthAgreementSpan = SpannableStringBuilder()
        healthAgreementSpan.append(getString(R.string.overdraft_insurance_health_agreement_text_1))
        healthAgreementSpan.append(" ")
        val healthAgreementBoldSpan = StyleSpan(Typeface.BOLD)
        from = healthAgreementSpan.length
        val healthAgreementColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // Recomputed with the same value, so both spans below start at the clickable phrase.
        from = healthAgreementSpan.length
        healthAgreementSpan.append(getString(R.string.overdraft_insurance_health_agreement_text_clickable))
        healthAgreementSpan.setSpan(healthAgreementColorSpan, from, healthAgreementSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        healthAgreementSpan.setSpan(healthAgreementBoldSpan, from, healthAgreementSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Appended after the spans are set; with SPAN_INCLUSIVE_EXCLUSIVE, text added at a span's
        // end is not absorbed, so this tail stays plain.
        healthAgreementSpan.append(getString(R.string.overdraft_insurance_health_agreement_text_2))
        agreementText.text = SpannedString(healthAgreementSpan)
    }

    /**
     * Use this function to submit the insurance offer feedback for this view step.
     *
     * @param interestedInInsurance indicates if the user is interested in an insurance.
     * @param offerAndTCAccepted the user's offer agreement.
     */
    private fun submitOverdraftInsuranceOffer(
        interestedInInsurance: Boolean,
        offerAndTCAccepted: Boolean
    ) {
        // Wraps both answers into the submit item for this step and hands it to the viewModel
        // under the step key "insurance-data-overdraft".
        val feedback = OverdraftItem.InsuranceOfferFeedback(
            interestedInInsurance,
            offerAndTCAccepted
        )
        val offer = SubmitItem.SubmitInsuranceOffer(feedback)
        viewModel.submitViewStep("insurance-data-overdraft", offer)
    }

    override fun onItemClicked(view: View, id: Int?) {
        // Cell id 101 opens the premium info dialog with a title, and 102 opens the beneficiary
        // message without a title; any other id or null does nothing.
        when (id) {
            101 -> showInfoDialog(
                R.string.overdraft_premium_info_title,
                R.string.overdraft_premium_info_message
            )
            102 -> showNoTitleDialog(R.string.overdraft_beneficiary_info_message)
        }
    }

    private fun openPdfDocument(document: OverdraftDocuments) {
        // Null document fields become empty strings or false so the navigation arguments are never
        // null.
        val pdfDocumentPath = document.relativePath ?: ""
        val pdfName = document.type ?: ""
        val pdfTitle = document.name ?: ""
        val pdfNeededToSign = document.neededToSign ?: false
        val pdfCaseKey = document.caseKey ?: ""

        // The document type is passed as the PDF name and the document name as its title, together
        // with the constant "INSURANCE_DOCUMENTS" as the last argument.
        val action = OverdraftInsuranceFragmentDirections
            .actionOverdraftInsuranceFragmentToOverdraftDocumentPdfViewerFragment(
                pdfDocumentPath,
                pdfName,
                pdfTitle,
                pdfNeededToSign,
                pdfCaseKey,
                "INSURANCE_DOCUMENTS"
            )
        findNavController().navigate(action)
    }
}
