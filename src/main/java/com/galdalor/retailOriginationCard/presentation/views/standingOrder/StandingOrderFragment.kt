/*
 * Runs the standing-order step of the card flow, where the user picks a debit account, a monthly
 * payment day and a consent checkbox. When the shared flow returns data, handleSuccessResult fills
 * the limit and payment view and the payment-day choices, and populateCardAccount picks which
 * account to show. The account card opens an account picker and passes standingOrderData to it.
 * The shared viewModel flag isAccountSelectingFromList and viewModel.selectedAccount decide
 * whether a reload restores the submitted choice or the account picked from the list. The primary
 * button sends the chosen account and day under STANDING_ORDER_STEP_KEY.
 */
package com.galdalor.retailOriginationCard.presentation.views.standingOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.AccountsItem
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CardItem
import com.galdalor.retailOriginationCard.core.domain.entities.StandingOrderData
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.PaymentDaysMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardStandingOrderBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

class StandingOrderFragment : AbstractFragment() {

    private var selectedAccount: AccountsItem? = null
    private var standingOrderData: StandingOrderData? = null
    private val paymentDaysMapper: PaymentDaysMapper by inject()
    /**
     * Starts at 0; the last radio listener in initUI sets it to the selected option's id as an
     * Int, or -1 when nothing is selected.
     */
    private var selectedPaymentDay = 0

    /**
     * Set on each success result and may hold null entries; the account card's click handling and
     * populateCardAccount read it.
     */
    private var accountList: List<AccountsItem?> = emptyList()
    private var layoutBinding: FragmentCardStandingOrderBinding? = null
    /**
     * Throws IllegalStateException once cleanup or onDestroyView has cleared layoutBinding, so it
     * is only usable while the view exists.
     */
    private val binding get() = checkNotNull(layoutBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentCardStandingOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.setButtonState(
            if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        layoutBinding = null
    }

    /**
     * Turns the button back from LOADING to ENABLED so the user can submit again after a failure.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun initUI() {
        if (viewModel.interestedInInsurance.value == true) {
            binding.cardsStandingOrderSubtitle.setText(R.string.cards_so_consent_insurance_selected)
        } else {
            binding.cardsStandingOrderSubtitle.setText(R.string.cards_cards_so_order_consent_text)
        }
        binding.radioGroupRow.setOnCheckedChangeListener { _, _ ->
            onViewChanged()
        }
        binding.cardAccount.setOnClickListener {
            if (accountList.size > 1) {
                // Setting this to true makes the next populateCardAccount use getAccount rather
                // than matching the earlier chosen standing order.
                viewModel.isAccountSelectingFromList.postValue(true)
                findNavController().navigate(
                    R.id.action_standingOrderFragment_to_accountPickerFragment,
                    bundleOf(KEY_ROOT to standingOrderData)
                )
            }
        }
        binding.standingOrderCheckbox.setOnCheckChangedListener { _, _ ->
            onViewChanged()
        }

        // With no selected account, empty strings are submitted. Clearing both viewModel values
        // afterwards makes a later load match chosenStandingOrder by account number.
        binding.primaryButton.setOnClickListener {
            submitChosenStandingOrder(
                accountName = selectedAccount?.accountName.orEmpty(),
                accountNumber = selectedAccount?.accountNumber.orEmpty(),
                paymentDayOfMonth = selectedPaymentDay
            )
            viewModel.isAccountSelectingFromList.postValue(false)
            viewModel.selectedAccount = null
        }

        // Replaces the click listener set above: the picker always opens
        binding.cardAccount.setOnClickListener {
            viewModel.isAccountSelectingFromList.postValue(true)
            findNavController().navigate(
                R.id.action_standingOrderFragment_to_accountPickerFragment,
                bundleOf(KEY_ROOT to standingOrderData)
            )
        }
        binding.radioGroupRow.setOnCheckedChangeListener { _, _ ->
            selectedPaymentDay = binding.radioGroupRow.getSelectedValue()?.id?.toInt() ?: -1
            onViewChanged()
        }
    }

    private fun populateCardAccount(data: CardFlowResponse) {
        this.accountList = data.standingOrderData?.accounts ?: emptyList()
        // An empty list leaves selectedAccount and the account card as they were.
        if (accountList.isNotEmpty()) {
            // In the matching loop, the last account with the same number wins. If no account
            // matches, the earlier selectedAccount stays.
            if (data.chosenStandingOrder != null && viewModel.isAccountSelectingFromList.value == false) {
                accountList.forEach { accountItem ->
                    if (accountItem?.accountNumber == data.chosenStandingOrder!!.accountNumber) {
                        selectedAccount = accountItem
                    }
                }
            } else {
                selectedAccount = getAccount(data.standingOrderData?.accounts)
            }
            // A missing balance is shown as 0.0 formatted as currency, and a missing name or
            // number as an empty string.
            binding.cardAccount.setData(
                selectedAccount?.accountName ?: "",
                selectedAccount?.accountNumber ?: "",
                selectedAccount?.accountBalance?.toCurrency(requireContext()) ?: 0.0.toCurrency(requireContext())
            )
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // checkedRadioButtonId is -1 when no day is chosen, so the step is valid only with a day
        // chosen and the consent box ticked.
        return binding.radioGroupRow.checkedRadioButtonId != -1 &&
            binding.standingOrderCheckbox.isChecked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutBinding = null
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Stored before the account card is filled, so a click on the account card passes this
        // response's data to the picker.
        standingOrderData = data.standingOrderData
        populateCardAccount(data)
        // Falls back to an empty label when the fragment has no context.
        val amount = context?.getString(R.string.cards_up_to_5_years) ?: ""
        val monthlyAmount = data.finalOfferData?.amount?.toCurrency(this.requireContext())
        // Prefers the final offer amount. For example, when finalOfferData is null, monthlyAmount
        // is null and the requested card amount is shown instead.
        val settledAmount = if (monthlyAmount.isNotNullOrEmpty()) {
            data.finalOfferData?.amount?.toCurrency(this.requireContext()) ?: ""
        } else {
            data.cardRequest?.amount?.toCurrency(this.requireContext()) ?: ""
        }
        binding.cardviewLimitMonthlyPayment.setUpData(
            settledAmount,
            amount
        )
        val dayOfMonths = paymentDaysMapper.map(data)
        binding.radioGroupRow.addData(
            dayOfMonths
        )
        val insuranceOfferFeedback = data.insuranceOfferFeedback
        // Without insurance feedback the checkbox keeps its layout text. The title is shown only
        // when the offer was accepted.
        if (insuranceOfferFeedback != null) {
            if (insuranceOfferFeedback.acceptCardInsuranceOffer) {
                binding.standingOrderCheckbox.setCheckText(getString(R.string.cards_standing_order_insurance_checked))
                binding.standingOrderCheckboxTitle.visibility = View.VISIBLE
            } else {
                binding.standingOrderCheckbox.setCheckText(getString(R.string.cards_standing_order_insurance_not_checked))
            }
        }
    }

    private fun submitChosenStandingOrder(
        accountName: String,
        accountNumber: String,
        paymentDayOfMonth: Int
    ) {
        // Sends the choice to the view model under the step key defined in the companion object.
        viewModel.submitViewStep(
            STANDING_ORDER_STEP_KEY,
            SubmitItem.SubmitChosenStandingOrderItem(
                CardItem.ChosenStandingOrderCard(accountName, accountNumber, paymentDayOfMonth)
            )
        )
    }

    // Picks the previously selected account, else the first current account, else the first one
    private fun getAccount(
        accounts: List<AccountsItem?>?,
    ): AccountsItem? {
        // An id picked in the account picker, read from the shared view model.
        val accountToSelectId = viewModel.selectedAccount
        val selectedAccount = if (accountToSelectId != null) {
            accounts?.firstOrNull { it?.id == accountToSelectId }
        } else {
            null
        }
        // The only caller reaches this when the list is non-empty, so first() has an element. A
        // null list gives null.
        return selectedAccount
            ?: accounts?.firstOrNull { it?.accountType == "Current Account" }
            ?: accounts?.first()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume, including the return from the account picker, so the button
        // state follows the current inputs.
        onViewChanged()
    }

    companion object {

        const val STANDING_ORDER_STEP_KEY: String = "standing-order-data-card"

        /**
         * Bundle key for the standingOrderData passed to the account picker.
         */
        const val KEY_ROOT: String = "account_card_action"
    }
}
