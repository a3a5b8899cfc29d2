/*
 * Shows a summary of the requested overdraft on the signing-procedure step and submits that step
 * when the primary button is tapped. The AbstractFragment hooks split the work:
 * handleSuccessResult fills the card from the OverdraftResponse, handleLoadingState and
 * handleErrorResult switch the button between loading and enabled, and initUI wires the click to
 * the shared viewModel. The view binding lives only between onCreateView and onDestroyView or
 * cleanup, so every hook must run inside that window.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.signingProcedure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftSigningProcedureBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum

class OverdraftSigningProcedureFragment : AbstractFragment() {

    /**
     * Holds the binding only while the view exists; nulling it after the view is destroyed lets
     * the view hierarchy be collected.
     */
    private var fragmentBinding: FragmentOverdraftSigningProcedureBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after the binding has been
     * cleared.
     */
    private val binding
        get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        fragmentBinding = FragmentOverdraftSigningProcedureBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun populateOverdraftDuration(data: OverdraftResponse) {
        // If the request or its type is missing, nothing is shown and the card keeps its previous
        // content.
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { overdraftType ->
                val overdraftAmount = overdraftRequest.amount?.toCurrency(requireContext()).orEmpty()
                // A STANDARD request has no end date, so it shows the until-cancellation text; any
                // other type shows a month count.
                val overdraftDuration = if (overdraftType == OverdraftRequestTypeEnum.STANDARD.type) {
                    getString(R.string.overdraft_until_cancellation)
                } else {
                    // With no final offer or no duration, the month count falls back to 0, e.g. a
                    // duration of 12 formats overdraft_num_months with 12.
                    val finalOverdraftOffer = data.finalOverdraftOffer?.duration ?: 0
                    String.format(getString(R.string.overdraft_num_months), finalOverdraftOffer)
                }
                binding.overdraftSigningProcedureCardView.setUpData(overdraftAmount, overdraftDuration)
            }
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    /**
     * Re-enables the button after a failure so the user can submit again.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateOverdraftDuration(data)
    }

    override fun initUI() {
        binding.primaryButton.setOnClickListener {
            // The step key and SubmitSigningProcedure tell the view model which step is being
            // completed; no user input is sent.
            viewModel.submitViewStep(
                "signing-procedure-info-overdraft",
                SubmitItem.SubmitSigningProcedure,
            )
        }
    }

    /**
     * This step has no inputs, so it always counts as valid.
     */
    override fun isCurrentFragmentValid() = true

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }
}
