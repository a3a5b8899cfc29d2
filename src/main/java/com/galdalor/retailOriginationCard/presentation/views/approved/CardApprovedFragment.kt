/*
 * Shows the approved-card screen: it fills a card view with the offer amount and a duration text,
 * and picks a header title and a closing message by product type and product id. The primary
 * button closes the hosting activity. Response data arrives through handleSuccessResult. The
 * loading and error callbacks only change the button state. The view binding exists only between
 * onCreateView and onDestroyView, where cleanup nulls it, so binding access outside that window
 * throws.
 */
package com.galdalor.retailOriginationCard.presentation.views.approved

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toAmount
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.common.widgets.CardProductType
import com.galdalor.retailOriginationCard.common.widgets.getCardProductTitle
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.mappers.ProductTypeEnum
import com.galdalor.retailOriginationCard.databinding.FragmentCardApprovedBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import com.galdalor.retailOriginationCard.presentation.start.CardRouter
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.getKoin

/**
 * Fragment showing the approved card offer amount, duration and final message.
 */
internal class CardApprovedFragment : AbstractFragment() {

    /**
     * Holds the inflated views only while the fragment's view exists; set in onCreateView and
     * cleared in cleanup.
     */
    private var cardBinding: FragmentCardApprovedBinding? = null
    /**
     * Resolved from Koin only on first access, and NONE mode takes no lock during that first
     * resolution.
     */
    private val cardRouter by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CardRouter>() }

    /**
     * Throws NullPointerException if read before onCreateView or after cleanup has nulled
     * cardBinding.
     */
    private val binding get() = cardBinding!!

    override fun initUI() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // CardFlowActivity.
        binding.primaryButton.setOnClickListener { (requireActivity() as CardFlowActivity).closeActivity() }
        onViewChanged()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val buttonState = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(buttonState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cardBinding = FragmentCardApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The screen has no input to check, so navigation is never blocked by validation.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    override fun handleSuccessResult(data: CardFlowResponse) {

        populateOverdraftDuration(data)
        populateFinalMessage(data)

        // The header title is set only for the PAY_LATER and REVOLVING values; a null or other
        // product type leaves the header unchanged.
        data.anchorData?.productType?.apply {
            when (this) {
                ProductTypeEnum.PAY_LATER.value -> {
                    (requireActivity() as CardFlowActivity).setHeaderTitle(getString(R.string.cards_approved_fragment_pay_later_title))
                }
                ProductTypeEnum.REVOLVING.value -> {
                    (requireActivity() as CardFlowActivity).setHeaderTitle(getString(R.string.cards_approved_fragment_revolving_title))
                }
            }
        }
    }

    private fun populateOverdraftDuration(data: CardFlowResponse) {
        // Falls back to an empty string when the fragment is detached and context is null.
        val overdraftMaximumTime =
            context?.getString(R.string.cards_up_to_5_years) ?: ""
        // Prefer the final offer amount; fall back to the requested amount
        val overdraftAmount = if (isNotNullOrEmpty(data.finalOfferData?.amount?.toCurrency(requireContext()))) {
            // The final amount is formatted a second time here, and the result is an empty string
            // if it is null.
            data.finalOfferData?.amount?.toCurrency(requireContext()) ?: ""
        } else {
            // If the request amount is also null, the card view receives an empty amount.
            data.cardRequest?.amount?.toCurrency(requireContext()) ?: ""
        }
        binding.cardviewApprovedCardView.setUpData(overdraftAmount, overdraftMaximumTime)
    }

    private fun populateFinalMessage(data: CardFlowResponse) {
        var amount = ""
        // The source is chosen the other way round from populateOverdraftDuration: PAY_LATER uses
        // the requested amount and REVOLVING uses the final offer amount. Any other type leaves
        // amount empty.
        data.anchorData?.productType?.apply {
            when (this) {
                ProductTypeEnum.PAY_LATER.value -> {
                    amount = data.cardRequest?.amount?.toAmount() ?: ""
                }
                ProductTypeEnum.REVOLVING.value -> {
                    amount = data.finalOfferData?.amount?.toAmount() ?: ""
                }
            }
        }
        var productTitle = ""
        // Stays empty when productId is null or the fragment has no context.
        data.anchorData?.productId?.apply { productTitle = context?.getCardProductTitle(this) ?: "" }
        // This generic message is kept when productId is null or matches none of the listed
        // product types.
        var finalMessage = getString(R.string.cards_approved_message, productTitle, amount)
        // Each branch passes the same productTitle and amount as format arguments.
        // MASTERCARD_CLASSIC, MASTERCARD_GOLD, VISA_CLASSIC and VISA_PREMIUM all share the
        // pay-later Mastercard string.
        data.anchorData?.productId?.apply {
            when (this) {
                CardProductType.MASTERCARD_CLASSIC.type -> {
                    finalMessage = getString(R.string.cards_approved_message_pay_later_mastercard, productTitle, amount)
                }
                CardProductType.MASTERCARD_GOLD.type -> {
                    finalMessage = getString(R.string.cards_approved_message_pay_later_mastercard, productTitle, amount)
                }
                CardProductType.VISA_CLASSIC.type -> {
                    finalMessage = getString(R.string.cards_approved_message_pay_later_mastercard, productTitle, amount)
                }
                CardProductType.VISA_PREMIUM.type -> {
                    finalMessage = getString(R.string.cards_approved_message_pay_later_mastercard, productTitle, amount)
                }
                CardProductType.KARANTA_CLASSIC.type -> {
                    finalMessage = getString(R.string.cards_approved_message_pay_later_karanta, productTitle, amount)
                }
                CardProductType.KARANTA_REVOLVING.type -> {
                    finalMessage = getString(R.string.cards_approved_message_revolving_karanta, productTitle, amount)
                }
                CardProductType.MASTERCARD_REVOLVING.type -> {
                    finalMessage = getString(R.string.cards_approved_message_revolving_mastercard, productTitle, amount)
                }
            }
        }
        binding.finalOfferMessage.text = finalMessage
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        // On failure the button is made tappable again, and the displayed content is left as it
        // was.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding views
        // past their lifetime.
        cleanup()
    }

    override fun cleanup() {
        // After this, the binding getter throws until onCreateView inflates a new binding.
        cardBinding = null
    }
}
