/*
 * Shows the life insurance step of a loan flow: an amount and duration summary, a premium row, a
 * name/value cell list, two footnotes, and two switches that gate the primary button. The switch
 * states live in the view model's interestedInInsurance and offerAndTCAccepted. The switches write
 * to them, and observers push the values back to the switches and call onViewChanged.
 * handleSuccessResult fills the screen from a LoanResponse and adds document links onto the styled
 * footnotes that initUI builds. Both buttons submit the same step with an InsuranceOfferFeedback,
 * and only the primary button lets the loading state show.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.insurance

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanDocuments
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.InsuranceDataCellListMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentLifeInsuranceBinding
import com.galdalor.androidretailoriginationloan.presentation.utils.SpannableStringUtil
import com.galdalor.androidretailoriginationloan.presentation.utils.toCurrency
import org.koin.android.ext.android.get

/**
 * Also acts as the cell listener, so taps in the cell list come back through onItemClicked.
 */
class InsuranceFragment : AbstractFragment(), CellItemListener {

    /**
     * Resolved from Koin on first use; the NONE mode skips locking, so the first read must come
     * from a single thread.
     */
    private val insuranceDataCellListMapper: InsuranceDataCellListMapper by lazy(LazyThreadSafetyMode.NONE) {
        get<InsuranceDataCellListMapper>()
    }

    /**
     * The adapter holds this fragment as its listener, which is why cleanup detaches it from the
     * list.
     */
    private val cellAdapter: CellAdapter by lazy {
        CellAdapter(this)
    }

    /**
     * Set only in populateInsuranceDocuments, from documents whose name matches exactly. A footnote
     * link is only built for a document that has been set.
     */
    private lateinit var brokerStatementDoc: LoanDocuments
    /**
     * Follows the same rules as brokerStatementDoc, for the second footnote.
     */
    private lateinit var healthStatementDoc: LoanDocuments

    /**
     * Stays 0 until populateLoanDuration runs, so a premium tap before data arrives shows the
     * short-term message.
     */
    private var durationInMonths: Int = 0

    /**
     * Set by the primary button and cleared by skip, so the loading state never shows for a skip
     * submission.
     */
    private var isLoadingAvailable = false

    private var fragmentBinding: FragmentLifeInsuranceBinding? = null
    /**
     * Throws IllegalStateException once cleanup or onDestroyView has cleared fragmentBinding, so
     * no view code may run after that.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentLifeInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemClicked(view: View, id: Int?) {
        // 101: premium info cell, 102: beneficiary info cell
        when (id) {
            101 -> {
                // Only durations of 120 or less open a dialog; a longer one matches neither branch
                // and nothing shows. For example, 36 gives the short-term text and 120 the
                // long-term text.
                if (durationInMonths < 120) {
                    showInfoDialog(
                        R.string.loan_premium_info_title,
                        R.string.loan_premium_info_short_term_message
                    )
                } else if (durationInMonths == 120) {
                    showInfoDialog(
                        R.string.loan_premium_info_title,
                        R.string.loan_premium_info_long_term_message
                    )
                }
            }
            102 -> {
                showInfoDialog(
                    R.string.loan_beneficiary_info_title,
                    R.string.loan_beneficiary_info_message
                )
            }
        }
    }

    private fun populateInsuranceDocuments(data: LoanResponse) {
        val insuranceInfoDocs = data.insuranceInfoDocs
        if (!insuranceInfoDocs.isNullOrEmpty()) {
            // Documents with other names are ignored, and if a name repeats, the last match wins
            // because each one overwrites the field.
            insuranceInfoDocs.forEach { insuranceDoc ->
                if (insuranceDoc.name == "insurance-broker-statement") {
                    brokerStatementDoc = insuranceDoc
                }
                if (insuranceDoc.name == "insurance-health-statement") {
                    healthStatementDoc = insuranceDoc
                }
            }
        }

        // The link is laid over the text currently in the footnote, which initUI built, with the
        // agent phrase passed as the part to make clickable. LinkMovementMethod is set so the
        // ClickableSpan receives taps. If no such document came in, the footnote keeps its plain
        // styled text.
        if (::brokerStatementDoc.isInitialized) brokerStatementDoc.let { statementDoc ->
            SpannableStringUtil.addClickableSpanToSpannableString(
                SpannableString.valueOf(binding.insuranceFootNote1.text),
                binding.insuranceFootNote1.text.toString(),
                getString(R.string.loan_insurance_agent_text),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPdfDocument(statementDoc)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The base call applies the link styling; only its underline is then
                        // switched off.
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            )
        }.also {
            binding.insuranceFootNote1.movementMethod = LinkMovementMethod()
            binding.insuranceFootNote1.text = it
        }

        // Repeats the same steps for the health statement, with the clickable phrase from the
        // second footnote.
        if (::healthStatementDoc.isInitialized) healthStatementDoc.let { statementDoc ->
            SpannableStringUtil.addClickableSpanToSpannableString(
                SpannableString.valueOf(binding.insuranceFootNote2.text),
                binding.insuranceFootNote2.text.toString(),
                getString(R.string.loan_insurance_health_statement_clickable),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPdfDocument(statementDoc)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            )
        }.also {
            binding.insuranceFootNote2.movementMethod = LinkMovementMethod()
            binding.insuranceFootNote2.text = it
        }
    }

    private fun populateInsuranceList(data: LoanResponse) {
        // The mapper turns the whole response into cell items, and the adapter receives them as
        // its new list.
        insuranceDataCellListMapper.map(data).also {
            cellAdapter.submitList(it)
        }
    }

    private fun populateInsuranceType(data: LoanResponse) {
        // Without an insurance offer the row is left as it was; a missing premium is shown as 0.0
        // formatted as currency.
        val insuranceOfferVita = data.insuranceOfferVita ?: return
        val premium = insuranceOfferVita.premium ?: 0.0

        binding.insuranceItemRow.setInsuranceDetails(
            getString(R.string.loan_vita_life_insurance_title),
            premium.toCurrency(requireContext())
        )
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // A missing offer gives an empty amount and a duration of 0, for example "0" formatted
        // through loan_num_months.
        val loanAmount =
            data.finalLoanOffer?.amount?.toCurrency(requireContext())
                ?: ""
        // Kept in the field because onItemClicked picks the premium message from it.
        durationInMonths = data.finalLoanOffer?.duration ?: 0
        val loanDurationInMonths = String.format(
            getString(R.string.loan_num_months),
            durationInMonths
        )

        binding.loanAmountDuration.setUpData(loanAmount, loanDurationInMonths)
    }

    private fun submitLoanInsuranceOffer(selectedAction: Boolean, acceptedTerms: Boolean) {
        val insuranceDetails = LoanItem.InsuranceOfferFeedback(
            selectedAction,
            acceptedTerms
        )
        // Skip and the primary button both send this same step name and differ only in the two
        // flags.
        viewModel.submitViewStep(
            "insurance-data-loan",
            SubmitItem.SubmitInsuranceOfferFeedback(insuranceDetails)
        )
    }

    /**
     * Maps the validity flag to ENABLED or DISABLED; in this class only handleLoadingState sets
     * LOADING.
     */
    override fun changeNextButtonState(isEnabled: Boolean) {
        val buttonState = if (isEnabled) {
            ButtonState.ENABLED
        } else {
            ButtonState.DISABLED
        }

        binding.primaryButton.setButtonState(buttonState)
    }

    override fun cleanup() {
        // Detaches the adapter before dropping the binding so the list no longer references the
        // adapter and, through it, this fragment.
        binding.cellList.adapter = null
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Returns the button from LOADING so the user can submit again.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        // A skip submission leaves the primary button in its current state.
        if (isLoadingAvailable) {
            binding.primaryButton.setButtonState(ButtonState.LOADING)
        }
    }

    override fun handleSuccessResult(data: LoanResponse) {
        populateLoanDuration(data)
        populateInsuranceList(data)
        populateInsuranceType(data)
        populateInsuranceDocuments(data)
    }

    override fun initUI() {
        // Runs on each value change, including the skip button's reset to false, which unchecks
        // the switch and hides the details.
        viewModel.interestedInInsurance.observe(viewLifecycleOwner) {
            binding.interestedInInsurance.setChecked(
                viewModel.interestedInInsurance.value ?: false
            )

            binding.insuranceDetailsContainer.isVisible =
                viewModel.interestedInInsurance.value ?: false

            onViewChanged()
        }

        viewModel.offerAndTCAccepted.observe(viewLifecycleOwner) {
            binding.acceptInsurance.setChecked(
                viewModel.offerAndTCAccepted.value ?: false
            )
            onViewChanged()
        }

        // The primary button starts disabled until onViewChanged finds the screen valid.
        binding.skipButton.setButtonState(ButtonState.SKIP)

        binding.primaryButton.setButtonState(ButtonState.DISABLED)

        binding.cellList.setUpNameValueList(cellAdapter)

        binding.interestedInInsurance.setOnCheckChangedListener { compoundButton, checked ->
            viewModel.interestedInInsurance.value = checked

            // Visibility follows the switch here only while the view is pressed; changes from
            // setChecked in the observer set visibility through the observer instead.
            if (compoundButton.isPressed) {
                binding.insuranceDetailsContainer.isVisible = checked
            }

            onViewChanged()
        }

        binding.acceptInsurance.setOnCheckChangedListener { _, checked ->
            viewModel.offerAndTCAccepted.value = checked
            onViewChanged()
        }

        binding.primaryButton.setOnClickListener {
            // Lets the coming loading state turn this button into a spinner.
            isLoadingAvailable = true
            submitLoanInsuranceOffer(
                viewModel.interestedInInsurance.value ?: false,
                viewModel.offerAndTCAccepted.value ?: false
            )
        }

        binding.skipButton.setOnClickListener {
            isLoadingAvailable = false
            // Setting the values fires the observers above synchronously, so both switches uncheck
            // and the details hide before the submission is sent.
            viewModel.interestedInInsurance.value = false
            viewModel.offerAndTCAccepted.value = false
            submitLoanInsuranceOffer(false, false)
        }

        // Built once here and copied into an immutable SpannedString; populateInsuranceDocuments
        // later reads this text to add its link.
        binding.insuranceFootNote1.text = SpannableStringBuilder().apply {
            append(getString(R.string.loan_insurance_foot_note))
            append(" ")

            // Both starts are the same index, so the color and bold cover exactly the agent
            // phrase. For example, with a 20-character note, the phrase starts at 21, just after
            // the space.
            val boldStart = this.length

            val colorStart = this.length

            append(getString(R.string.loan_insurance_agent_text))

            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                ),
                colorStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would be styled, but
            // text added at its end would not.
            setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.let { spannableText ->
            SpannedString(spannableText)
        }

        binding.insuranceFootNote2.text = SpannableStringBuilder().apply {
            append(getString(R.string.loan_insurance_health_statement_1))
            append(" ")

            // The middle phrase gets the color and bold, and the text around it stays plain.
            val boldStart = this.length

            val colorStart = this.length
            append(getString(R.string.loan_insurance_health_statement_clickable))

            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                ),
                colorStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Appended after the spans are set; because the span ends are exclusive, this trailing
            // text stays unstyled.
            append(getString(R.string.loan_insurance_health_statement_2))
        }.let { spannableText ->
            SpannedString(spannableText)
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // Reads the switches themselves, not the view model, and needs both to be on.
        return binding.interestedInInsurance.isChecked() && binding.acceptInsurance.isChecked()
    }

    internal fun openPdfDocument(document: LoanDocuments) {
        // Missing fields are passed on as empty strings, and a missing neededToSign is passed as
        // false.
        val relativePath = document.relativePath.orEmpty()
        val type = document.type.orEmpty()
        val name = document.name.orEmpty()
        val neededToSign = document.neededToSign ?: false
        val caseKey = document.caseKey.orEmpty()

        val action =
            InsuranceFragmentDirections.actionLifeInsuranceFragmentToDocumentPdfViewerFragment(
                relativePath,
                type,
                name,
                neededToSign,
                caseKey,
                "INSURANCE_DOCUMENTS"
            )
        // Uses the generated action from this fragment to the PDF viewer, with all six values as
        // its arguments.
        findNavController().navigate(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also cleared here, so binding throws after the view is gone, even if cleanup has not
        // run.
        fragmentBinding = null
    }
}
