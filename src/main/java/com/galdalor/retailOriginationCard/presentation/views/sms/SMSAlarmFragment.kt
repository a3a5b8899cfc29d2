/*
 * Runs the card-origination screen where the user opts in to an SMS alarm, using the `viewModel`
 * inherited from `AbstractFragment`. The view binding is created in `onCreateView` and cleared in
 * `onDestroyView` and `cleanup`, so every `binding` access must happen between those calls. A
 * checkbox drives the primary button's enabled state. Both buttons submit the `sms-alarm-card`
 * step with a `SubmitSmsItem` flag. A success result fills the limit card and the phone
 * confirmation text.
 */
package com.galdalor.retailOriginationCard.presentation.views.sms

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.databinding.FragmentCardSMSAlarmBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty

class SMSAlarmFragment : AbstractFragment() {
    private var smsBinding: FragmentCardSMSAlarmBinding? = null
    /**
     * Throws a NullPointerException if read before `onCreateView` or after `smsBinding` has been
     * cleared.
     */
    private val binding get() = smsBinding!!

    override fun initUI() {

        binding.smsSkipButton.setButtonState(ButtonState.SKIP)
        binding.smsSkipButton.setOnClickListener {
            // Skip submits false whatever the checkbox shows.
            val submitModel = SubmitItem.SubmitSmsItem(false)
            viewModel.submitViewStep("sms-alarm-card", submitModel)
        }

        binding.primaryButton.setOnClickListener {
            // Sends the checkbox state as it is at the moment of the click.
            val submitModel = SubmitItem.SubmitSmsItem(binding.smsAlarmCheck.isChecked())
            viewModel.submitViewStep("sms-alarm-card", submitModel)

        }

        binding.infoCharges.setOnClickListener {
            val sendIntent = Intent(Intent.ACTION_VIEW)
            // Hands the charges page to whichever app handles ACTION_VIEW for this https link.
            sendIntent.data = Uri.parse("https://www.bank.example/sms-kartica")
            startActivity(sendIntent)
        }
    }

    override fun cleanup() {
        smsBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Moves the button from LOADING back to ENABLED so the step can be submitted again.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Falls back to an empty string when the fragment has no context.
        val period = context?.getString(R.string.cards_up_to_5_years) ?: ""
        // Prefer the final offer amount; fall back to the requested amount
        val amount = if (data.finalOfferData?.amount?.toCurrency(requireContext()).isNotNullOrEmpty()) {
            data.finalOfferData?.amount?.toCurrency(requireContext()) ?: ""
        } else {
            data.cardRequest?.amount?.toCurrency(requireContext()) ?: ""
        }
        binding.cardviewLimitMonthlyPayment.setUpData(amount, period)

        binding.phoneNumberConfirmation.text = buildSpannedString {
            append(getString(R.string.cards_phone_number_confirmation_message))
            append(" ")
            // The spans are nested, so only the phone number is both bold and grey; the label and
            // the space stay plain.
            inSpans(StyleSpan(Typeface.BOLD)) {
                inSpans(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGreyVariant3
                        )
                    )
                ) {
                    // When no masked number is present, this fixed placeholder is shown instead.
                    val number = data.personalData?.maskedPhoneNumber ?: "041 *** 123"
                    append(number)
                }
            }
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // The step counts as valid only while the checkbox is ticked.
        return binding.smsAlarmCheck.isChecked()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        smsBinding = FragmentCardSMSAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Same clearing as `cleanup`. After either call, any `binding` access throws.
        smsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the initial button state before the listener exists. After that, the listener keeps
        // the button in sync using the same mapping as `changeNextButtonState`.
        val state = if (isCurrentFragmentValid()) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
        binding.smsAlarmCheck.setOnCheckChangedListener { _, isChecked ->
            val buttonState = if (isChecked) ButtonState.ENABLED else ButtonState.DISABLED
            binding.primaryButton.setButtonState(buttonState)
        }
    }
}
