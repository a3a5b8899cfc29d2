/*
 * Shows the approved-loan screen: the final offer's amount and duration, plus a closing message
 * built from the disbursement status, the chosen account number and the account owner. The base
 * fragment drives it through initUI and the handle callbacks. Loading puts the button in its
 * loading state, success fills the views and re-enables the button, and an error only re-enables
 * it. The button closes the hosting LoanActivity. The binding exists only between onCreateView and
 * onDestroyView, so any callback outside that window fails on the non-null assertion.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.approved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.databinding.FragmentLoanApprovedBinding
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity

internal class LoanApprovedFragment : AbstractFragment() {

    private var fragmentBinding: FragmentLoanApprovedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = fragmentBinding!!

    override fun changeNextButtonState(isEnabled: Boolean) {
        val buttonState = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(buttonState)
    }

    override fun initUI() {
        // The cast requires the fragment to be hosted by LoanActivity.
        binding.primaryButton.setOnClickListener {
            (requireActivity() as LoanActivity).closeActivity()
        }
        onViewChanged()
    }

    override fun cleanup() {}

    /**
     * The screen has no input to check, so it always reports itself as valid.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        populateLoanDuration(data)
        populateFinalMessage(data)
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // A missing offer or amount shows an empty amount, and a missing duration shows 0 months.
        val amount = data.finalLoanOffer?.amount?.toCurrency(requireContext())
            ?: ""
        val months = data.finalLoanOffer?.duration ?: 0
        binding.loanAmountDuration.setUpData(
            amount,
            String.format(getString(R.string.loan_num_months), months)
        )
    }

    private fun populateFinalMessage(data: LoanResponse) {
        // Falls back to a default amount of 30 when the offer has none
        val amount = data.finalLoanOffer?.amount?.let {
            it.toCurrency(requireContext())
        } ?: 30.0.toCurrency(requireContext())
        val accountNumber = data.chosenStandingOrder?.accountNumber ?: ""
        val owner = data.loanAccount?.accountOwner ?: ""
        // When both parts are missing, the result is a single space.
        val accountInfo = "$accountNumber $owner"

        // A null status leaves finalOfferMessage unchanged. Only the exact value
        // OK_2ND_CHECK_NEEDED selects the additional-check wording, and every other value gets the
        // plain approval text. Both templates take the amount first, then the account info.
        data.disbursementStatus?.let {
            val finalMessage = if (it == "OK_2ND_CHECK_NEEDED") {
                getString(R.string.loan_approved_with_additional_check_message, amount, accountInfo)
            } else {
                getString(R.string.loan_approved_message, amount, accountInfo)
            }
            binding.finalOfferMessage.text = finalMessage
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // Passing false for attachToRoot leaves it to the fragment manager to attach the view.
        fragmentBinding = FragmentLoanApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed view hierarchy.
        fragmentBinding = null
    }
}
