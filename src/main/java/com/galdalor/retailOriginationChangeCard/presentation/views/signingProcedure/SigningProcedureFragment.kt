/*
 * Shows the signing-procedure summary step of the change-card flow. handleSuccessResult fills the
 * limit card and the signing text from a ChangeCardFlowResponse. The primary button submits the
 * step to the shared viewModel. Loading and error callbacks switch that button between LOADING and
 * ENABLED, so a failed submit can be retried.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.signingProcedure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardSigningProcedureBinding
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNotNullOrEmpty

class SigningProcedureFragment : AbstractFragment() {

    /**
     * Nullable so the view can be released in cleanup and onDestroyView; reading binding outside
     * that window throws through the !! operator.
     */
    private var layoutBinding: FragmentChangeCardSigningProcedureBinding? = null
    private val binding get() = layoutBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentChangeCardSigningProcedureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // Without an attached context the whole update is skipped and the view keeps its previous
        // content.
        context?.let {
            val paymentMonthlyAmountText = it.getString(R.string.ccl_up_to_5_years)
            val finalCardOfferAmount = data.finalCardOffer?.amount?.toCurrency(it)
            // Prefers the final offer amount and falls back to the requested card amount. For
            // example, a null finalCardOffer, or one whose formatted amount is empty, shows
            // cardRequest's amount instead; if both are missing the card gets an empty string.
            val paymentLimitText =
                if (finalCardOfferAmount.isNotNullOrEmpty()) {
                    data.finalCardOffer?.amount?.toCurrency(it)
                } else {
                    data.cardRequest?.amount?.toCurrency(it)
                }
            binding.cclCardviewLimitMonthlyPayment.setUpData(
                paymentLimitText ?: "",
                paymentMonthlyAmountText
            )
            // A null signatureNeeded counts as false and shows the disabled text.
            binding.cclCardViewSigningText.text =
                if (data.signatureNeeded == true) getString(R.string.ccl_signing_procedure_enabled)
                else getString(R.string.ccl_signing_procedure_disabled)
        }
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // empty
    }

    override fun initUI() {
        binding.primaryButton.setOnClickListener {
            // Uses a fixed step id; the button turns to LOADING only when handleLoadingState is
            // called.
            viewModel.submitViewStep(
                "signing-procedure-info-card",
                SubmitItem.SubmitPersonalDataItem
            )
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    override fun cleanup() {
        layoutBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }
}
