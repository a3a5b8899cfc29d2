/*
 * Shows the loan offer details screen, where the user picks a fixed or variable interest row, sets
 * amount and duration sliders and submits a loan request. handleSuccessResult takes the server
 * response, stores the offers, chooses the interest type, fills the rate group and applies the
 * selected offer's ranges to both sliders. Slider changes go into the view model's amount and
 * duration LiveData. Their observers request a new calculation, and the returned offers come back
 * through updateInterestRates, which sets and validates the monthly annuity. The primary button
 * stays disabled while a calculation is pending or the annuity is outside the offer's installment
 * range.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationcomponent.utils.toAmount
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanOffer
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanRequestFeedback
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.InterestRateMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentDetailsBinding
import com.galdalor.androidretailoriginationloan.presentation.utils.toCurrency
import org.koin.android.ext.android.getKoin

internal class DetailsFragment : AbstractFragment(), RadioGroup.OnCheckedChangeListener {

    /**
     * Resolved from Koin on first use; LazyThreadSafetyMode.NONE skips synchronization, so it
     * should only be read from one thread.
     */
    private val interestRateMapper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<InterestRateMapper>()
    }
    private var fragmentBinding: FragmentDetailsBinding? = null
    /**
     * Valid only between onCreateView and cleanup/onDestroyView; reading it outside that window
     * throws IllegalStateException from checkNotNull.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    private var monthlyAnnuity = 0.0
    /**
     * Maximum amount of the offer last applied by restoreAmountSlider, used to tell whether the
     * slider sat at the top of the previous range.
     */
    private var loanOfferMaxAmount = 0F
    private var loanRequestFeedback: LoanRequestFeedback? = null
    /**
     * Assigned in handleSuccessResult before the radio listener is installed there, so
     * onCheckedChanged never reads it uninitialized.
     */
    private lateinit var loanOffers: List<LoanOffer>
    /**
     * Stays -1 until a VAR offer is seen, and every duration is >= -1, so until then the VAR row
     * is never disabled for being too short.
     */
    private var minVariableRateDuration: Int = -1

    private var isSliderOnMaxAmount = true

    /**
     * Installment bounds used by validateMonthlyAnnuity; they are 0.0 until
     * updateScreenByLoanOffer stores an offer's values.
     */
    private var offerInstallmentMin = 0.0
    private var offerInstallmentMax = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun cleanup() {
        this.fragmentBinding = null
    }

    override fun initUI() {
        // Any change to either slider value triggers a fresh calculation through onSliderUpdated.
        viewModel.loanOfferAmount.observe(viewLifecycleOwner) {
            onSliderUpdated()
        }
        viewModel.loanOfferDuration.observe(viewLifecycleOwner) {
            onSliderUpdated()
        }

        viewModel.isMonthlyAnnuityLoading().observe(viewLifecycleOwner) {
            if (viewModel.isMonthlyAnnuityLoading().value == true) {
                binding.monthlyAnnuityProgressBar.visibility = View.VISIBLE
            } else {
                binding.monthlyAnnuityProgressBar.visibility = View.GONE
            }
        }
        // Offers returned by the calculation refresh the rate rows and the monthly annuity.
        viewModel.getLoanOffers.observe(viewLifecycleOwner, ::updateInterestRates)
        binding.wantMore.setOnClickListener {
            showLoanInquiryDialog()
        }

        binding.loanInterestDetails.setOnClickListener {
            findNavController().navigate(
                DetailsFragmentDirections.actionDetailsFragmentToDetailsInterestInfoFragment()
            )
        }

        binding.primaryButton.setButtonState(ButtonState.ENABLED)
        binding.primaryButton.setOnClickListener {
            // Tag id of the checked interest row, sent as featureId; it is null when no row is
            // selected.
            val selectedItem = binding.interestRateGroup.getSelectedValue()?.id
            val amount = binding.sliderLoanAmount.getValue().toDouble()
            val duration = binding.sliderLoanDuration.value.toInt()

            viewModel.submitViewStep(
                "offer-loan",
                SubmitItem.SubmitLoanRequest(
                    LoanItem.LoanRequest(
                        featureId = selectedItem,
                        duration = duration,
                        amount = amount
                    )
                )
            )
        }
        // Opens a remote PDF through a chooser, so the user picks the viewer;
        // FLAG_ACTIVITY_NEW_TASK starts it as a new task.
        binding.interestRateRiskInfo.setOnClickListener {
            val pdf = Intent(Intent.ACTION_VIEW)
            pdf.setDataAndType(
                Uri.parse("https://www.bank.example/krediti-tveganja"),
                "application/pdf"
            )
            val intent = Intent.createChooser(
                pdf,
                getString(R.string.loan_pdf_title)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Returns the first offer whose typeOfIr equals the tag, or null; unlike getSelectedLoanOffer
     * it does not touch the view model.
     */
    private fun getLoanOfferByTag(loanOffers: List<LoanOffer>, typeOfIr: String?): LoanOffer? {
        loanOffers.forEach { loanOffer ->
            if (typeOfIr == loanOffer.typeOfIr) {
                return loanOffer
            }
        }

        return null
    }

    private fun getSelectedLoanOffer(
        loanOffers: List<LoanOffer>,
        interestType: String?
    ): LoanOffer? {
        // The type is stored before searching, so the view model keeps the requested type even
        // when no offer matches it.
        viewModel.loanDetailsInterestType.value = interestType
        loanOffers.forEach { loanOffer ->
            if (loanOffer.typeOfIr == interestType) {
                return loanOffer
            }
        }
        return null
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    /**
     * Disables submit until the new annuity is validated. If either slider value is still unset it
     * returns early and leaves the button disabled.
     */
    private fun onSliderUpdated() {
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        val amount = viewModel.loanOfferAmount.value?.toDouble() ?: return
        val duration = viewModel.loanOfferDuration.value?.toInt() ?: return
        viewModel.loanCalculation(
            amount,
            duration,
            binding.interestRateGroup.getSelectedValue()?.id
        )
    }

    /**
     * Applies the checked row's offer ranges first, then lets restoreAmountSlider move the amount
     * to the new maximum if it sat at the old one.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        val rowCell = binding.interestRateGroup.getSelectedValue() ?: return
        getSelectedLoanOffer(
            loanOffers,
            rowCell.id
        )?.let {
            updateScreenByLoanOffer(it)
        }
        getSelectedLoanOffer(
            loanOffers,
            rowCell.id
        )?.let {
            restoreAmountSlider(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    private fun restoreAmountSlider(loanOffer: LoanOffer) {
        // Compared before loanOfferMaxAmount is updated at the end. Example: old max 10000 with
        // slider at 10000 and new offer max 20000 sets the slider to 20000; a slider at 8000 keeps
        // 8000.
        isSliderOnMaxAmount = binding.sliderLoanAmount.getValue() == loanOfferMaxAmount
        binding.sliderLoanAmount.setValues(
            SliderItemView.Amount(
                start = loanOffer.amountMin?.toFloat() ?: 0F,
                end = loanOffer.amountMax?.toFloat() ?: 0F,
                amountValue = if (isSliderOnMaxAmount) {
                    loanOffer.amountMax?.toFloat() ?: 0F
                } else {
                    binding.sliderLoanAmount.getValue()
                },
                step = 50F
            )
        ) { _, value, _ -> viewModel.loanOfferAmount.value = value }
        // Recorded after setValues so the next offer switch compares against this offer's maximum.
        loanOfferMaxAmount = loanOffer.amountMax?.toFloat() ?: 0F
    }

    /**
     * Update Interest rates in case that some interest type is not available or data are changed regarding
     * provided responce from Loan offer
     */
    private fun updateInterestRates(loanOffers: List<LoanOffer>) {
        // Row 0 is the FIX row and row 1 the VAR row; each is enabled only when an offer of that
        // type exists.
        setEnableRadioGroupRow(
            rowCell = 0,
            isEnabled = getLoanOfferByTag(loanOffers, "FIX") != null
        )
        setEnableRadioGroupRow(
            rowCell = 1,
            isEnabled = getLoanOfferByTag(loanOffers, "VAR") != null
        )

        // If the checked type has no offer, the other type is selected. Example: VAR checked but
        // only a FIX offer returned gives FIX checked, "FIX" stored in the view model and the FIX
        // installment shown; with neither type present the annuity becomes 0.0.
        binding.interestRateGroup.getSelectedValue()?.id?.let { selectedId ->
            var curSelectedLoanOffer = getLoanOfferByTag(loanOffers, selectedId)
            if (curSelectedLoanOffer == null) {
                // going in case that we do not have some IT type
                val selected = if (selectedId == "FIX") "VAR" else "FIX"
                binding.interestRateGroup.setSelectedByTag(selected)
                curSelectedLoanOffer = getSelectedLoanOffer(loanOffers, selected)
            }

            setMonthlyAnnuity(curSelectedLoanOffer?.monthlyInstallment ?: 0.0)
        }

        // Row titles are rebuilt from each offer; an offer without typeOfIr is passed with an
        // empty tag.
        loanOffers.forEach { loanOffer ->
            binding.interestRateGroup.changeTitleByTag(
                loanOffer.typeOfIr ?: "",
                interestRateMapper.getTitle(loanOffer)
            )
        }
    }

    private fun setEnableRadioGroupRow(rowCell: Int, isEnabled: Boolean) {
        binding.interestRateGroup[rowCell].isEnabled = isEnabled
        // Disabled rows are dimmed to 40% opacity.
        binding.interestRateGroup[rowCell].alpha = if (!isEnabled) 0.4f else 1.0f
    }

    override fun handleSuccessResult(data: LoanResponse) {
        viewModel.anchorDataHolder = data.anchorData

        // A missing offer list becomes empty, so every later lookup returns null.
        loanOffers = data.loanOffers ?: emptyList()
        // Feedback is replaced only when the response carries it, so earlier feedback survives
        // responses without it.
        if (data.loanRequestFeedback != null) {
            loanRequestFeedback = data.loanRequestFeedback
        }

        // Ensure that we have FIX interest rate as default
        if (viewModel.loanDetailsInterestType.value == null) {
            viewModel.loanDetailsInterestType.value = "FIX"
        }

        // Precedence for the interest type: non-empty feedback featureId, then a type already in
        // the view model, then "FIX".
        if (!loanRequestFeedback?.featureId.isNullOrEmpty()) {
            viewModel.loanDetailsInterestType.value = loanRequestFeedback?.featureId
        }

        // use interest type from top level only for mapping to loan offer
        data.loanOfferInterestType = viewModel.loanDetailsInterestType.value

        binding.interestRateGroup.addData(interestRateMapper.map(data))
        setOnInterestRateGroupCheckedListener(this)

        // If several VAR offers exist, the last one sets the minimum; a missing durationMin
        // becomes 0.
        loanOffers.forEach {
            if (it.typeOfIr == "VAR") {
                minVariableRateDuration = it.durationMin ?: 0
            }
        }

        // Feedback values win over the first offer; feedback without an amount or duration yields
        // 0.
        viewModel.loanOfferAmount.value = if (loanRequestFeedback != null) {
            loanRequestFeedback?.amount?.toFloat() ?: 0F
        } else {
            // Falls back to zero if loanOffers is absent or empty.
            data.loanOffers?.firstOrNull()?.amount?.toFloat() ?: 0F
        }
        viewModel.loanOfferDuration.value = if (loanRequestFeedback != null) {
            loanRequestFeedback?.duration?.toFloat() ?: 0F
        } else {
            data.loanOffers?.firstOrNull()?.duration?.toFloat() ?: 0F
        }

        // Applies the chosen type's offer to the sliders and installment bounds.
        getSelectedLoanOffer(loanOffers, data.loanOfferInterestType ?: "FIX")?.let {
            updateScreenByLoanOffer(it)
        }
    }

    private fun setOnInterestRateGroupCheckedListener(listener: RadioGroup.OnCheckedChangeListener?) {
        binding.interestRateGroup.setOnCheckedChangeListener(listener)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables submit after a failed request so the user can retry.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * Shows the value as currency and checks it against the bounds stored by the last
     * updateScreenByLoanOffer.
     */
    private fun setMonthlyAnnuity(value: Double) {
        monthlyAnnuity = value
        binding.monthlyAnnuity.text =
            monthlyAnnuity.toCurrency(requireContext())

        validateMonthlyAnnuity(value)
    }

    private fun updateScreenByLoanOffer(loanOffer: LoanOffer) {
        // Clamps the current amount into the offer range. Example: range 1000..20000 turns 25000
        // into 20000 and 500 into 1000. checkNotNull requires both the view model value and the
        // offer bound to be present.
        var amount = viewModel.loanOfferAmount.value ?: 0F
        if (checkNotNull(viewModel.loanOfferAmount.value) > checkNotNull(loanOffer.amountMax?.toFloat())) {
            amount = loanOffer.amountMax?.toFloat() ?: 0F
        }
        if (checkNotNull(viewModel.loanOfferAmount.value) < checkNotNull(loanOffer.amountMin?.toFloat())) {
            amount = loanOffer.amountMin?.toFloat() ?: 0F
        }
        binding.sliderLoanAmount.setValues(
            SliderItemView.Amount(
                start = loanOffer.amountMin?.toFloat() ?: 0F,
                end = loanOffer.amountMax?.toFloat() ?: 0F,
                amountValue = amount,
                step = 50F
            )
        ) { _, value, _ -> viewModel.loanOfferAmount.value = value }

        var duration = viewModel.loanOfferDuration.value ?: 0F
        if (checkNotNull(viewModel.loanOfferDuration.value) > checkNotNull(loanOffer.durationMax?.toFloat())) {
            duration = loanOffer.durationMax?.toFloat() ?: 0F
        }
        if (checkNotNull(viewModel.loanOfferDuration.value) < checkNotNull(loanOffer.durationMin?.toFloat())) {
            duration = loanOffer.durationMin?.toFloat() ?: 0F
        }
        binding.sliderLoanDuration.setValues(
            SliderItemView.Months(
                start = loanOffer.durationMin?.toFloat() ?: 0F,
                end = loanOffer.durationMax?.toFloat() ?: 0F,
                durationValue = duration,
                step = 1
            )
        ) { _, value, _ ->
            viewModel.loanOfferDuration.value = value
            // Each duration change also re-checks whether the variable rate is still allowed.
            setVariableRateUsage(value.toInt())
        }

        // Requests a calculation for the clamped values; the installment bounds are stored after
        // this request.
        onSliderUpdated()

        offerInstallmentMin = loanOffer.installmentMin ?: 0.0
        offerInstallmentMax = loanOffer.installmentMax ?: 0.0
    }

    /**
     * Example with minVariableRateDuration 12: a value of 6 disables and dims the VAR row, checks
     * FIX and resets the VAR title, while 12 or more re-enables VAR without changing the
     * selection.
     */
    private fun setVariableRateUsage(value: Int) {
        // Going in case that we need to switch to FIX
        binding.interestRateGroup[1].isEnabled = value >= minVariableRateDuration
        binding.interestRateGroup[1].alpha = if (value < minVariableRateDuration) 0.4f else 1.0f

        if (value < minVariableRateDuration) {
            // The listener is detached so checking FIX here does not run onCheckedChanged and
            // reset the sliders.
            setOnInterestRateGroupCheckedListener(null)
            binding.interestRateGroup.setSelectedByTag("FIX")
            setOnInterestRateGroupCheckedListener(this)

            binding.interestRateGroup.changeTitleByTag(
                "VAR",
                getString(R.string.loan_interest_rate_variable, "")
            )
        }
    }

    private fun validateMonthlyAnnuity(value: Double) {
        // Bounds are inclusive; a value equal to either bound is valid.
        val isNotInValueRange = value < offerInstallmentMin || value > offerInstallmentMax
        binding.errorMessageContainer.isVisible = isNotInValueRange
        binding.primaryButton.setButtonState(
            if (isNotInValueRange) ButtonState.DISABLED else ButtonState.ENABLED
        )
        // Example with range 100..500: 80 shows the minimum message with 100, 600 shows the
        // maximum message with 500.
        if (value < offerInstallmentMin || value > offerInstallmentMax) {
            if (value < offerInstallmentMin) {
                binding.tvErrorInfo.text =
                    getString(
                        R.string.loan_monthly_annuity_installment_min_validation,
                        offerInstallmentMin.toAmount()
                    )
            }
            if (value > offerInstallmentMax) {
                binding.tvErrorInfo.text =
                    getString(
                        R.string.loan_monthly_annuity_installment_max_validation,
                        offerInstallmentMax.toAmount()
                    )
            }
        } else {
            binding.errorMessageContainer.visibility = View.GONE
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // Method not in use for this feature
    }

    /**
     * The positive button acts only when anchor data was stored by handleSuccessResult; it closes
     * the flow and then calls onInquirySubmitted with that data.
     */
    private fun showLoanInquiryDialog() {
        AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.loan_order)
            setMessage(R.string.loan_inquiry_message)
            setPositiveButton(R.string.loan_inquiry_button) { _, _ ->
                val anchorDataHolder = viewModel.anchorDataHolder
                anchorDataHolder?.let {
                    viewModel.closeFlow {
                        onInquirySubmitted(anchorDataHolder)
                    }
                }
            }
            setNegativeButton(R.string.loan_cancel_button) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }
}
