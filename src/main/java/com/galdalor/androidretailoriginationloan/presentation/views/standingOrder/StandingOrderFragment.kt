/*
 * Lets the user pick a debit account and a payment day for the loan's standing order, then submits
 * both as one step. On a success result it keeps the standing order data, fills the amount and
 * duration view, chooses an account for the account card, and loads the payment days that
 * PaymentDaysMapper builds into the radio group. Tapping the card when more than one account
 * exists opens the account picker and sets isAccountSelectingFromList in the view model.
 * Submitting clears that flag and viewModel.selectedAccount. The button starts disabled, and radio
 * changes and onResume call onViewChanged.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.standingOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.AccountsItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.StandingOrderData
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.PaymentDaysMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentStandingOrderBinding
import com.galdalor.androidretailoriginationloan.presentation.utils.toCurrency
import org.koin.android.ext.android.inject

class StandingOrderFragment : AbstractFragment() {
    private val paymentDaysMapper by inject<PaymentDaysMapper>()
    private var fragmentBinding: FragmentStandingOrderBinding? = null
    private var standingOrderData: StandingOrderData? = null
    /**
     * This list is replaced on each success result and can hold null entries.
     */
    private var accountList = mutableListOf<AccountsItem?>()
    private var selectedAccount: AccountsItem? = null
    /**
     * This stays 0 until a day is checked. It becomes -1 when the checked value or its id is null.
     */
    private var selectedPaymentDay: Int = 0

    private val binding get() = checkNotNull(fragmentBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentStandingOrderBinding.inflate(inflater, container, false).also {
            fragmentBinding = it
        }.root

    override fun cleanup() {
        // Clears the binding. Any later read of binding throws from the checkNotNull getter.
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        // This is stored so the card click can pass it to the account picker.
        standingOrderData = data.standingOrderData
        populateLoanDuration(data)
        populateCardAccount(data)
        val listOfDays = paymentDaysMapper.map(data)
        binding.radioGroupRow.addData(listOfDays)
    }

    override fun initUI() {
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        binding.cardAccount.setOnClickListener {
            // With one account or none, the card does nothing when tapped.
            if (accountList.size > 1) {
                // populateCardAccount reads this flag. While it is true, the earlier chosen
                // standing order does not override the picked account.
                viewModel.isAccountSelectingFromList.postValue(true)
                findNavController().navigate(R.id.action_standingOrderFragment_to_accountPickerFragment,
                    bundleOf("account_card_action" to standingOrderData))
            }
        }
        binding.primaryButton.setOnClickListener {
            submitChosenStandingOrder(
                selectedAccount?.id.orEmpty(),
                selectedAccount?.accountNumber.orEmpty(),
                selectedPaymentDay
            )
            // Resetting both values makes the next success result prefer data.chosenStandingOrder
            // or fall back to getAccount's rules again.
            viewModel.isAccountSelectingFromList.postValue(false)
            viewModel.selectedAccount = null
        }
        binding.radioGroupRow.setOnCheckedChangeListener { group, checkedId ->
            selectedPaymentDay = binding.radioGroupRow.getSelectedValue()?.id?.toInt() ?: -1
            onViewChanged()
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // The step is valid only once a payment day is checked.
        return binding.radioGroupRow.getSelectedValue() != null
    }

    private fun populateCardAccount(data: LoanResponse) {
        // When there is no standing order data, the list is empty and the card is left unfilled.
        accountList = data.standingOrderData?.loanSoAccounts.orEmpty().toMutableList()
        if (accountList.isNotEmpty()) {
            // Only a value of exactly false takes this branch. A flag that was never posted (null)
            // goes to getAccount instead.
            if (data.chosenStandingOrder != null && viewModel.isAccountSelectingFromList
                    .value == false) {
                // If several accounts match, the last match wins. If none match, selectedAccount
                // keeps its previous value.
                accountList.forEach { item ->
                    if (item?.accountNumber == data.chosenStandingOrder?.accountNumber) {
                        selectedAccount = item
                    }
                }
            } else {
                selectedAccount = accountList.getAccount()
            }
            binding.cardAccount.setData(
                selectedAccount?.accountName.orEmpty(),
                selectedAccount?.accountNumber.orEmpty(),
                selectedAccount?.accountBalance?.toCurrency(requireContext())
                    ?: 0.0.toCurrency(requireContext())
            )
        }
    }

    // Prefers the account picked from the list, then a current account, then the first one.
    private fun MutableList<AccountsItem?>.getAccount(): AccountsItem? {
        val selectedAccountFromCard = viewModel.selectedAccount
        // viewModel.selectedAccount is compared with item ids. For accounts a (Savings) and b
        // (Current Account) with no pick, the result is b. first() is reached only for the
        // non-empty list that populateCardAccount passes in.
        return selectedAccountFromCard?.let { selectedId -> find { it?.id == selectedId } }
            ?: find { it?.accountType == "Current Account" }
            ?: this.first()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the button state each time the fragment resumes, for example after returning
        // from the account picker.
        onViewChanged()
    }

    private fun populateLoanDuration(data: LoanResponse) {
        val amount = data.finalLoanOffer?.amount?.toCurrency(requireContext()).orEmpty()
        // A missing duration becomes 0 months in the label.
        val duration = data.finalLoanOffer?.duration ?: 0
        val durationText = String.format(getString(R.string.loan_num_months), duration)
        binding.loanAmountDuration.setUpData(amount, durationText)
    }

    private fun submitChosenStandingOrder(
        accountId: String,
        accountNumber: String,
        selectedPaymentDay: Int,
    ) {
        val item = LoanItem.ChosenStandingOrder(
            accountId,
            accountNumber,
            selectedPaymentDay
        )
        val submitItem = SubmitItem.SubmitChosenStandingOrder(item)
        // The step id that submitViewStep receives for this screen.
        val stepId = "standing-order-data-loan"
        viewModel.submitViewStep(stepId, submitItem)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }
}
