/*
 * Shows the final loan offer's amount and duration on the signing step and submits that step
 * through the shared view model when the primary button is tapped. The overridden state callbacks
 * drive the button: loading sets it to loading, an error re-enables it, and success fills the
 * amount and duration view. The view binding exists only between onCreateView and onDestroyView.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.signingProcedure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.databinding.FragmentSigningProcedureBinding

class SigningProcedureFragment : AbstractFragment() {
    private var fragmentBinding: FragmentSigningProcedureBinding? = null

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView has cleared the binding.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentSigningProcedureBinding.inflate(inflater, container, false).also {
            fragmentBinding = it
        }.root

    override fun cleanup() {
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables the button after a failure so the step can be submitted again.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        populateLoanDuration(data)
    }

    override fun initUI() {
        binding.primaryButton.setOnClickListener {
            submitSigningProcedure(it)
        }
    }

    /**
     * This step has no inputs, so it always reports itself as valid.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    private fun submitSigningProcedure(view: View) {
        val item = SubmitItem.SubmitSigningProcedure
        val stepID = "signing-procedure-info"
        viewModel.submitViewStep(stepID, item)
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // A missing offer or amount gives an empty amount string.
        val amount = data.finalLoanOffer?.amount?.toCurrency(requireContext()).orEmpty()
        val duration = data.finalLoanOffer?.duration ?: 0
        // A missing duration becomes 0, so the label still shows a month count, for example 0 or
        // 24 formatted into loan_num_months.
        val durationText = String.format(getString(R.string.loan_num_months), duration)
        binding.loanAmountDuration.setUpData(amount, durationText)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        fragmentBinding = null
    }
}
