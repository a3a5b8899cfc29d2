/*
 * Shows the card flow's "signing-procedure-info-card" step by overriding AbstractFragment's
 * result, loading and error hooks: a success result fills in the card limit and the signing text,
 * and the primary button submits the step. The view binding exists only from onCreateView until
 * cleanup or onDestroyView clears it.
 */
package com.galdalor.retailOriginationCard.presentation.views.signingProcedure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.databinding.FragmentCardSigningProcedureBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty

/**
 * The "signing-procedure-info-card" step: shows the card limit and whether the documents must be
 * signed, then submits the step.
 */
class SigningProcedureFragment : AbstractFragment() {

    private var layoutBinding: FragmentCardSigningProcedureBinding? = null
    /**
     * Reading this before onCreateView, or after cleanup or onDestroyView, throws a
     * NullPointerException, so the hooks below must only run while the view exists.
     */
    private val binding get() = layoutBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentCardSigningProcedureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Nothing is rendered when the fragment has no context.
        context?.let {
            val paymentMonthlyAmountText = it.getString(R.string.cards_up_to_5_years)
            val finalOfferAmount = data.finalOfferData?.amount?.toCurrency(it)
            // The final offer amount is used when its formatted text is non-empty; otherwise the
            // requested amount is used. For example, a null finalOfferData.amount with a
            // cardRequest.amount of 3000.0 shows 3000.0 as toCurrency formats it.
            val paymentLimitText =
                if (finalOfferAmount.isNotNullOrEmpty()) {
                    finalOfferAmount
                } else {
                    data.cardRequest?.amount?.toCurrency(it)
                }
            // If both amounts are missing, the limit is shown as an empty string.
            binding.cardviewLimitMonthlyPayment.setUpData(
                paymentLimitText ?: "",
                paymentMonthlyAmountText
            )
            // signatureNeeded decides which of the two signing texts is shown.
            binding.cardViewSigningText.text =
                if (data.signatureNeeded) getString(R.string.cards_signing_procedure_enabled)
                else getString(R.string.cards_signing_procedure_disabled)
        }
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * An error only re-enables the button after the loading state, so the user can tap to submit
     * the step again.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // Nothing to validate on this screen: the button stays enabled.
    }

    override fun initUI() {
        // Each tap submits the step again, with SubmitPersonalDataItem as its data.
        binding.primaryButton.setOnClickListener {
            viewModel.submitViewStep(
                "signing-procedure-info-card",
                SubmitItem.SubmitPersonalDataItem
            )
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    /**
     * cleanup and onDestroyView both drop the binding so that the fragment does not keep the
     * destroyed view.
     */
    override fun cleanup() {
        layoutBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }
}
