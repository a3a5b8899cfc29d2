/*
 * Shows the approved screen at the end of the change-card flow. The binding is inflated in
 * onCreateView, and initUI wires the primary button to close the host activity. On a success
 * result, the screen fills in the limit card, the final-offer message and the header title from
 * the response's product type. Loading, error and next-button state are all shown through the
 * primary button. The binding exists only until onDestroyView or cleanup clears it.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.approved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.common.widgets.ChangeCardProductType
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeProductTypeEnum
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardApprovedBinding
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity
import com.galdalor.retailOriginationChangeCard.presentation.start.ChangeCardRouter
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNotNullOrEmpty

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject

class ChangeCardApprovedFragment : AbstractFragment() {

    private val cardRouter: ChangeCardRouter by inject(mode = LazyThreadSafetyMode.NONE)

    private var cardBinding: FragmentChangeCardApprovedBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView or cleanup. Reading it outside that
     * window throws a NullPointerException because of the !!.
     */
    private val binding get() = cardBinding!!

    override fun initUI() {

        // The cast assumes the fragment is hosted by ChangeCardFlowActivity and throws a
        // ClassCastException otherwise.
        binding.cclPrimaryButton.setOnClickListener {
            (requireActivity() as ChangeCardFlowActivity).closeActivity()
        }
        onViewChanged()
    }

    override fun handleLoadingState() {
        binding.cclPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun cleanup() {
        cardBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // The button goes back to ENABLED after a failure, so the user can still leave the screen.
        binding.cclPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        cardBinding = FragmentChangeCardApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        populateOverdraftDuration(data)
        populateFinalMessage(data)
        // There is no else branch, so a null anchorData or any other product type leaves the
        // header title unchanged.
        when (data.anchorData?.productType) {
            ChangeProductTypeEnum.PAY_LATER.value -> (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(
                getString(
                    R.string.ccl_card_approved_fragment_pay_later_title
                )
            )
            ChangeProductTypeEnum.REVOLVING.value -> (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(
                getString(
                    R.string.ccl_card_approved_fragment_revolving_title
                )
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        cardBinding = null
    }

    /**
     * The screen takes no input, so it always reports itself valid.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    private fun populateOverdraftDuration(data: ChangeCardFlowResponse) {
        // This is an exact string comparison. A null anchorData or any other value gives false and
        // selects the pay-later branch below.
        val isRevolving = data.anchorData?.productType == "NEW_CARD-REVOLVING"

        // Returns early when the fragment is detached, so the later getString and toCurrency calls
        // never run without a context.
        val currentContext = context ?: return
        val duration = context?.getString(R.string.ccl_up_to_5_years).orEmpty()
        // Prefer the final offer amount, fall back to the requested amount
        val limit = if (isNotNullOrEmpty(data.finalCardOffer?.amount?.toCurrency(currentContext))) {
            data.finalCardOffer?.amount?.toCurrency(currentContext).orEmpty()
        } else {
            data.cardRequest?.amount?.toCurrency(currentContext).orEmpty()
        }
        // Only one of the two limit cards is made visible here; the other keeps the visibility set
        // in the layout.
        if (isRevolving) {
            binding.cclCardviewLimitMonthlyPaymentRevolving.setUpData(limit, duration)
            binding.cclCardviewLimitMonthlyPaymentRevolving.visibility = View.VISIBLE
            // The format string receives the limit first and the product name second. For example,
            // a limit of "1.000" with an unmapped product produces the message with an empty name.
            binding.cclFinalOfferMessage.text = getString(R.string.ccl_final_message_approval_revolving, limit, getProductName(data))
        } else {
            binding.cclCardviewLimitMonthlyPaymentPayLater.setUpData(limit, duration)
            binding.cclCardviewLimitMonthlyPaymentPayLater.visibility = View.VISIBLE
            binding.cclFinalOfferMessage.text = getString(R.string.ccl_final_message_approval_pay_later, limit, getProductName(data))
        }
    }

    private fun getProductName(data: ChangeCardFlowResponse): String {
       // A null or unlisted productId matches no case and falls through to the else branch, giving
       // an empty name.
       return data.anchorData?.productId.let {
            when (it) {
                ChangeCardProductType.KARANTA_CLASSIC.type -> getString(R.string.ccl_card_title_113)
                ChangeCardProductType.KARANTA_REVOLVING.type -> getString(R.string.ccl_card_title_114)
                ChangeCardProductType.MASTERCARD_CLASSIC.type -> getString(R.string.ccl_card_title_117)
                ChangeCardProductType.MASTERCARD_GOLD.type -> getString(R.string.ccl_card_title_118)
                ChangeCardProductType.MASTERCARD_REVOLVING.type -> getString(R.string.ccl_card_title_119)
                ChangeCardProductType.VISA_CLASSIC.type -> getString(R.string.ccl_card_title_123)
                ChangeCardProductType.VISA_PREMIUM.type -> getString(R.string.ccl_card_title_373)
                ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT.type -> getString(R.string.ccl_card_title_473)
                ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT_N_BANK.type -> getString(R.string.ccl_card_title_474)
                else -> ""
            }
        }
    }

    private fun populateFinalMessage(data: ChangeCardFlowResponse) {

    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // Maps true to ENABLED and false to DISABLED.
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.cclPrimaryButton.setButtonState(state)
    }
}
