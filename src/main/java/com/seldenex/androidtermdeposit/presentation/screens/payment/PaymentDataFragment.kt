/*
 * Runs the payment step of a term deposit: it shows the duration and amount, lets the user pick a
 * source and a destination account, and submits both after a confirmation dialog. updateUi
 * receives a ResponseBody, stores the monthly payment on the view model, fills both account cards
 * and hands the available accounts to the view model. Account picks go out through navigation and
 * come back as fragment results keyed by the two companion constants. Those results update view
 * model state, and the LiveData observers redraw the cards. The next button starts disabled and
 * changes state only through the balance validation observer.
 */
package com.seldenex.androidtermdeposit.presentation.screens.payment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.CardAccountRow
import com.galdalor.androidretailoriginationcomponent.utils.toAmount
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.PaymentDataOtdFragmentBinding
import com.seldenex.androidtermdeposit.domain.model.Account
import com.seldenex.androidtermdeposit.presentation.model.ProcessData
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.utils.toCurrency
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentDataFragment : BaseFragment(R.layout.payment_data_otd_fragment) {
    private val viewModel: PaymentDataOtdOtdViewModel by viewModel()

    private val binding: PaymentDataOtdFragmentBinding by viewBinding(PaymentDataOtdFragmentBinding::bind)

    override fun initUi() {
        subscribeToObservers()
        initAccountsClickListener()
        initFromAccountResultListener()
        initToAccountResultListener()
        initNextButton()
    }

    override fun updateUi(model: ResponseBody) {
        model.savingsSetupData?.let { savingsSetupData ->
            viewModel.monthlyPayment = savingsSetupData.amount
            binding.otdDepositInfoCard.setUpData(
                getString(R.string.otd_months, savingsSetupData.duration),
                savingsSetupData.amount.toCurrency(savingsSetupData.currency)
            )
            // Assigned on every update, so the monthly payout label is hidden again when a later
            // model has isPayoutMonthly false.
            binding.otdMonthlyPayoutText.isVisible = savingsSetupData.isPayoutMonthly
        }
        // The cards are set up before fetchAvailableAccounts, so the default accounts come
        // straight from processData. A null availableAccounts is passed on as an empty list.
        model.processData?.let { processData ->
            setupAccountCards(processData)
            viewModel.fetchAvailableAccounts(processData.availableAccounts.orEmpty())
        }
    }

    private fun subscribeToObservers() {
        viewModel.screenInfoData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { data ->
                mainOtdViewModel.updateScreenData(data)
            }
        }
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { state ->
            handleUiStates(state)
        }
        viewModel.fromAccountLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { account ->
                updateAccountCard(binding.otdFromAccount, account)
            }
        }
        viewModel.toAccountLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { account ->
                updateAccountCard(binding.otdToAccount, account)
            }
        }
        viewModel.accountBalanceValidationLiveData.observe(viewLifecycleOwner) { isSufficient ->
            updateNextButtonState(isSufficient)
            // One flag drives both controls: false disables next and shows the error text, and
            // true enables next and hides it.
            binding.otdErrorTextView.isVisible = !isSufficient
        }
    }

    private fun initAccountsClickListener() {
        binding.otdFromAccount.setOnClickListener {
            navigateToAccountSelection(FROM_ACCOUNT_SELECTION_ACTION)
        }

        binding.otdToAccount.setOnClickListener {
            navigateToAccountSelection(TO_ACCOUNT_SELECTION_ACTION)
        }
    }

    private fun navigateToAccountSelection(action: String) {
        // When areMultipleAccounts returns false, tapping either card does nothing.
        if (viewModel.areMultipleAccounts()) {
            val properAccount = viewModel.getUserAccounts()
            // Navigate to the account selection screen
            val action =
                PaymentDataFragmentDirections.actionPaymentDataFragmentToAccountSelectionFragment(
                    properAccount.toTypedArray(), action
                )
            findNavController().navigate(action)
        }
    }

    private fun initFromAccountResultListener() {
        setFragmentResultListener(FROM_ACCOUNT_SELECTION_ACTION) { _, bundle ->
            bundle.getString("account_id")?.let {
                viewModel.updateFromAccount(it)
            }
            bundle.getString("account_id_cancel")?.let {
                updateAccountCard(binding.otdFromAccount, viewModel.fromAccount)
            }
        }
    }

    private fun initToAccountResultListener() {
        setFragmentResultListener(TO_ACCOUNT_SELECTION_ACTION) { _, bundle ->
            bundle.getString("account_id")?.let {
                viewModel.updateToAccount(it)
            }
            bundle.getString("account_id_cancel")?.let {
                updateAccountCard(binding.otdToAccount, viewModel.toAccount)
            }
        }
    }

    private fun updateAccountCard(
        card: CardAccountRow,
        account: Account?
    ) {
        // A null account leaves the card as it was, with no clearing.
        account?.apply {
            card.setData(
                name,
                number,
                "${balance.toAmount()} ${currency}"
            )
        }
    }

    private fun setupAccountCards(processData: ProcessData) {
        // The first available account is taken only while nothing is chosen, so a later update
        // keeps the user's pick. An empty list gives null from firstOrNull, so the card stays
        // unchanged. Both cards default to the same first account.
        if (viewModel.fromAccount == null) {
            processData.availableAccounts?.let {
                viewModel.fromAccount = it.firstOrNull()
            }
        }
        binding.otdFromAccount.run {
            updateAccountCard(this, viewModel.fromAccount)
        }
        if (viewModel.toAccount == null) {
            processData.availableAccounts?.let {
                viewModel.toAccount = it.firstOrNull()
            }
        }
        binding.otdToAccount.run {
            updateAccountCard(this, viewModel.toAccount)
        }
    }

    private fun initNextButton() {
        binding.otdNextButton.run {
            setButtonState(ButtonState.DISABLED)
            setOnClickListener {
                // Data is submitted only from the dialog's confirm button. Cancel just closes the
                // dialog.
                showCreatingDocumentationDialog {
                    // The accounts are read at click time and passed as they are, possibly null.
                    viewModel.submitData(
                        "payment-data-otd",
                        PaymentSubmitData(
                            viewModel.fromAccount,
                            viewModel.toAccount
                        )
                    )
                }
            }
        }
    }

    private fun updateNextButtonState(isFormValid: Boolean) {
        binding.otdNextButton.run {
            if (isFormValid) {
                setButtonState(ButtonState.ENABLED)
            } else {
                setButtonState(ButtonState.DISABLED)
            }
        }
    }

    private fun showCreatingDocumentationDialog(onNextPressed: () -> Unit) {
        // setCancelable(false) stops back presses and taps outside from dismissing the dialog, so
        // it closes only through one of its two buttons.
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.otd_creating_documentation_dialog_title)
            .setMessage(R.string.otd_creating_documentation_dialog_description)
            .setCancelable(false)
            .setPositiveButton(R.string.otd_confirm_button_text) { dialog, _ ->
                onNextPressed()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.otd_cancel_button_text) { dialog, _ ->
                dialog.dismiss()
            }
        dialogBuilder.create().apply {
            // The colour is set in the show listener because getButton returns the dialog's
            // buttons only once the dialog has been shown.
            setOnShowListener {
                val negativeButton = getButton(DialogInterface.BUTTON_NEGATIVE)
                negativeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            }
        }.show()
    }

    companion object {
        /**
         * Each value is both the request key for setFragmentResultListener and the action string
         * sent to the selection screen, so the two must stay in sync.
         */
        const val FROM_ACCOUNT_SELECTION_ACTION = "from_account"
        const val TO_ACCOUNT_SELECTION_ACTION = "to_account"
    }
}
