/*
 * Lets the user pick the monthly payment day for the overdraft and submits that choice.
 * handleSuccessResult shows the amount and duration summary, fills the radio group with payment
 * days built by PaymentDaysMapper and sets the activity header. initUI starts the primary button
 * disabled, records the chosen day whenever the radio selection changes and submits it on click.
 * Validity depends only on whether a radio option is selected, and the binding is valid only
 * between onCreateView and onDestroyView or cleanup.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.standingOrder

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
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.PaymentDaysMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftStandingOrderBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum
import org.koin.android.ext.android.inject

class OverdraftStandingOrderFragment : AbstractFragment() {

    /**
     * Resolved from Koin on first access; the NONE lazy mode adds no locking, so the first access
     * must come from a single thread.
     */
    private val paymentDaysMapper by inject<PaymentDaysMapper>(mode = LazyThreadSafetyMode.NONE)
    private var fragmentBinding: FragmentOverdraftStandingOrderBinding? = null
    private val binding
        get() = fragmentBinding!!

    /**
     * Starts at 0 until a radio option is checked, and becomes -1 if the check change leaves
     * nothing selected.
     */
    private var selectedPaymentDay = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        fragmentBinding = FragmentOverdraftStandingOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun populateOverdraftDuration(data: OverdraftResponse) {
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { overdraftType ->
                val overdraftAmount =
                    overdraftRequest.amount?.toCurrency(requireContext()).orEmpty()
                // Same rule as the signing step: STANDARD shows until cancellation, and any other
                // type shows the final offer's duration in months, or 0 when that duration is
                // missing.
                val figureSubtitle =
                    if (overdraftType == OverdraftRequestTypeEnum.STANDARD.type) {
                        getString(R.string.overdraft_until_cancellation)
                    } else {
                        val finalOverdraftOffer = data.finalOverdraftOffer?.duration ?: 0
                        String.format(getString(R.string.overdraft_num_months), finalOverdraftOffer)
                    }
                binding.overdraftAmountDuration.setUpData(overdraftAmount, figureSubtitle)
            }
        }
    }

    /**
     * Sends the day passed in, not the field, so the click handler fixes the value at the moment
     * of the tap.
     */
    private fun submitChosenStandingOrder(selectedPaymentDay: Int) {
        viewModel.submitViewStep(
            "offer-overdraft-pmt-day",
            SubmitItem.SubmitChosenStandingOrder(selectedPaymentDay),
        )
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.overdraftStandingOrderPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        binding.overdraftStandingOrderPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.overdraftStandingOrderPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateOverdraftDuration(data)
        // Each success result adds the mapped payment-day options to the radio group.
        binding.radioGroupRow.addData(paymentDaysMapper.map(data))
        // The header is set only when the request and its type are present; the cast requires the
        // host activity to be OverdraftActivity or it throws.
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { overdraftType ->
                if (overdraftType == OverdraftRequestTypeEnum.STANDARD.type) {
                    (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_payment_date))
                } else {
                    (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_payment_date))
                }
            }
        }
    }

    override fun initUI() {
        // Starts disabled so nothing can be submitted before a day is chosen.
        binding.overdraftStandingOrderPrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.overdraftStandingOrderPrimaryButton.setOnClickListener {
            submitChosenStandingOrder(selectedPaymentDay)
        }

        binding.radioGroupRow.setOnCheckedChangeListener { _, _ ->
            selectedPaymentDay = binding.radioGroupRow.getSelectedValue()?.id?.toInt() ?: -1
            onViewChanged()
        }
    }

    /**
     * Valid only while some radio option is selected, whatever selectedPaymentDay holds.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.radioGroupRow.getSelectedValue() != null
}
