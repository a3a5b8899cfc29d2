/*
 * Lets the user enter an optional first deposit amount and choose the account it comes from, then
 * submit it or skip. initUi sets up the amount input, account card, buttons, observers and
 * account-selection result listener, while updateUi fills in the available accounts and any
 * earlier payment data from the response body. Each edit of the amount is reformatted as cents and
 * sent to the view model for validation. Its validation and insufficient-funds events then switch
 * the next button and the input error. Both submit paths first show a confirmation dialog and call
 * submitData only after the user confirms.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.firstpayment

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.BaseFragment
import com.galdalor.androidsavingsaccount.common.getCurrencies
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.FirstPaymentFragmentBinding
import com.galdalor.androidsavingsaccount.domain.model.Account
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

internal class FirstPaymentFragment :
    BaseFragment(R.layout.first_payment_fragment) {

    private val viewModel: FirstPaymentViewModel by viewModel()

    private val binding: FirstPaymentFragmentBinding by viewBinding(FirstPaymentFragmentBinding::bind)

    private fun initActionButtons() {

        binding.skipButton.setButtonState(ButtonState.SKIP)
        // Skipping submits the same step with both amount and account set to null, and only after
        // the user confirms the dialog.
        binding.skipButton.setOnClickListener {
            showCreatingDocumentationDialog {
                viewModel.submitData(
                    "payment-data-osa",
                    FirstPaymentSubmitData(null, null)
                )
            }
        }

        // Sets the starting state of the next button from whether the input is empty; later
        // validation events replace this state.
        if (binding.dropdownInputView.isInputEmpty()) {
            binding.nextButton.setButtonState(ButtonState.DISABLED)
        } else {
            binding.nextButton.setButtonState(ButtonState.ENABLED)
        }
        binding.nextButton.setOnClickListener {
            showCreatingDocumentationDialog {
                // If no account has been selected, confirming the dialog submits nothing, though
                // the dialog still closes.
                viewModel.selectedUserAccount?.let { userAccount ->
                    viewModel.submitData(
                        "payment-data-osa",
                        FirstPaymentSubmitData(inputValue, userAccount)
                    )
                }
            }
        }
    }

    private fun initCardAccountListener() {
        binding.cardAccount.setOnClickListener {
            // Navigation to account selection happens only when there are several accounts; with
            // one or none, tapping the card does nothing.
            if (viewModel.areMultipleAccounts()) {
                val action = FirstPaymentFragmentDirections
                    .actionFirstPaymentFragmentToAccountSelectionFragment(viewModel.getUserAccounts().toTypedArray())
                findNavController().navigate(action)
            }
        }
    }

    private fun initDropdownInputView() {
        binding.dropdownInputView.apply {
            setDropdownItems(getCurrencies())
            setInputTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Treats the typed digits as cents and rewrites the input as a formatted amount
                override fun afterTextChanged(editable: Editable?) {
                    val original = editable.toString()
                    if (original.isEmpty()) {
                        return
                    }
                    var cleanString = original
                    // The watcher removes itself before rewriting the text so that setInputText
                    // does not call afterTextChanged again in a loop; every return after this
                    // point attaches it again.
                    binding.dropdownInputView.removeTextWatcher(this)

                    // The Italian currency format uses "." for grouping and "," for decimals.
                    // Stripping the symbol, commas, dots and spaces leaves only the typed digits.
                    val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale.ITALY)
                    val currencySymbol = formatter.currency?.symbol ?: ""
                    val symbolPattern = String.format("[%s,.\\s]", currencySymbol)
                    cleanString = cleanString.replace(Regex(symbolPattern), "")
                    if (cleanString.isEmpty()) {
                        binding.dropdownInputView.setInputTextWatcher(this)
                        return
                    }

                    // The digits are read as cents. For example, typing "1234" gives 1234.00,
                    // which divided by 100 at scale 2 is 12.34 and is shown as "12,34". Typing
                    // another 5 gives "12,345", which is cleaned to "12345" and becomes "123,45".
                    val parsed = BigDecimal(cleanString)
                    val amount = parsed.setScale(2, RoundingMode.FLOOR)
                        .divide(BigDecimal(100), RoundingMode.FLOOR)
                    val formatted = formatter.format(amount)
                        .replace(currencySymbol, "")
                        .trim()

                    binding.dropdownInputView.setInputText(formatted)
                    // Moves the caret to the end so the next typed digit is appended after the
                    // reformatted amount.
                    binding.dropdownInputView.setSelection(formatted.length)

                    binding.dropdownInputView.setInputTextWatcher(this)
                    if (cleanString.isNotEmpty()) {
                        // Validates the same cents-to-units amount as a double, so "1234" is
                        // validated as 12.34.
                        viewModel.validate(cleanString.toDouble() / 100)
                    }
                }
            })
        }
    }

    private fun initFragmentResultListener() {
        // The selection destination replies with "account_id" for a chosen account or
        // "account_id_cancel" for a cancelled choice. A new choice triggers validation of the
        // current amount again, because the funds check depends on the account.
        setFragmentResultListener(ACCOUNT_SELECTION) { _, bundle ->
            bundle.getString("account_id")?.let {
                viewModel.updateUserSelectedAccount(it)
                updateSelectedAccountCard(viewModel.selectedUserAccount)
                viewModel.validate(inputValue)
            }

            bundle.getString("account_id_cancel")?.let {
                // On cancel, the card is redrawn with whatever account the view model still holds
                // as selected.
                updateSelectedAccountCard(viewModel.selectedUserAccount)
            }
        }
    }

    private fun showCreatingDocumentationDialog(onNextPressed: () -> Unit) {
        // Because the dialog cannot be cancelled, it closes only through its buttons. The positive
        // button runs the callback before dismissing.
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setTitle(R.string.osa_creating_documentation_dialog_title)
            .setMessage(R.string.osa_creating_documentation_dialog_description)
            .setCancelable(false)
            .setPositiveButton(R.string.osa_next_button_text) { dialog, _ ->
                onNextPressed.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.osa_cancel_button_text) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.apply {
            // The negative button exists only once the dialog is shown, so its grey colour is
            // applied in the show listener.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray
                    )
                )
            }
            show()
        }
    }

    private fun subscribeToObservers() {
        viewModel.apply {
            val lifecycleOwner = viewLifecycleOwner
            screenInfoData.observe(lifecycleOwner) {
                // Events are read through getContentIfNotHandled, so each one is handled once and
                // is not replayed when the view is observed again.
                it.getContentIfNotHandled()?.let { data -> mainViewModel.updateScreenData(data) }
            }
            uiStateLiveData.observe(lifecycleOwner) { data -> handleUiStates(data) }
            // The next button is driven from two places: this LiveData sets isEnabled directly,
            // while validation events below set its ButtonState.
            buttonEnabledState.observe(lifecycleOwner) { data -> updateButton(data) }
            validationLiveData.observe(lifecycleOwner) {
                it.getContentIfNotHandled()?.let { isAmountValid ->
                    if (isAmountValid) {
                        binding.nextButton.setButtonState(ButtonState.ENABLED)
                    } else {
                        binding.nextButton.setButtonState(ButtonState.DISABLED)
                    }
                }
            }
            insufficientFundsLiveData.observe(lifecycleOwner) {
                it.getContentIfNotHandled()?.let { enoughFunds ->
                    if (enoughFunds) {
                        binding.dropdownInputView.clearError()
                    } else {
                        binding.dropdownInputView.setError(getString(R.string.osa_insufficient_balance_error))
                    }
                }
            }
            fetchSelectedAccountLiveData.observe(lifecycleOwner) {
                it.getContentIfNotHandled()?.let { account -> updateSelectedAccountCard(account) }
            }
        }
    }

    private fun updateButton(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
    }

    /**
     * A null account leaves the card unchanged, and a missing balance is shown as 0.0 in currency
     * format.
     */
    private fun updateSelectedAccountCard(selectedAccount: Account?) {
        selectedAccount?.let {
            binding.cardAccount.setData(
                it.name.orEmpty(),
                it.accountNumber.orEmpty(),
                (it.balance ?: 0.0).toCurrency(requireContext())
            )
        }
    }

    override fun initUi() {
        initDropdownInputView()
        initCardAccountListener()
        initActionButtons()
        subscribeToObservers()
        initFragmentResultListener()
    }

    override fun updateUi(model: ResponseBody) {
        // The available accounts feed areMultipleAccounts and getUserAccounts, which decide
        // whether tapping the card opens account selection.
        model.processData?.let { processData ->
            viewModel.setAvailableAccounts(processData.availableAccounts.orEmpty())
        }

        // Earlier payment data brings back its account and amount. Without it, the card shows the
        // view model's current selection.
        model.paymentData?.let { paymentData ->
            updateSelectedAccountCard(paymentData.account)
            binding.dropdownInputView.setInputValue(paymentData.amount.toString())
        } ?: run {
            updateSelectedAccountCard(viewModel.selectedUserAccount)
        }
    }

    /**
     * Read fresh from the input each time it is used, both for the next-button submission and for
     * validation after the account changes.
     */
    private val inputValue get() = binding.dropdownInputView.getInputValue()

    companion object {
        // Request key this screen listens on for the result of the account-selection destination.
        const val ACCOUNT_SELECTION = "select_account"
    }
}
