/*
 * Keeps the source and destination accounts chosen for the payment step, checks whether the source
 * balance covers monthlyPayment, and turns a submit result into a navigation event.
 * fetchAvailableAccounts stores the account list that the id-based update methods search, so those
 * methods only find accounts after a fetch. The balance check runs only when fromAccount is
 * assigned, so a later change to monthlyPayment leaves the published result unchanged until the
 * source account is set again.
 */
package com.seldenex.androidtermdeposit.presentation.screens.payment

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.model.Account
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition

class PaymentDataOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseOtdViewModel(submitDataUseCase, navigationFactory) {

    // Setting the source account also refreshes the balance check
    var fromAccount: Account? = null
        set(value) {
            field = value
            // A null account counts as a zero balance. For example, a balance of 500.0 against a
            // payment of 600.0 publishes false.
            accountBalance = value?.balance ?: 0.0
            updateBalanceValidation()
        }

    var toAccount: Account? = null

    private val _fromAccountLiveData = MutableLiveData<SingleEvent<Account?>>()
    val fromAccountLiveData: LiveData<SingleEvent<Account?>> = _fromAccountLiveData

    private val _toAccountLiveData = MutableLiveData<SingleEvent<Account?>>()
    val toAccountLiveData: LiveData<SingleEvent<Account?>> = _toAccountLiveData

    var monthlyPayment = 0.0

    private var accountBalance = 0.0

    private val _accountBalanceValidationLiveData = MutableLiveData(false)
    val accountBalanceValidationLiveData: LiveData<Boolean> = _accountBalanceValidationLiveData

    private var availableAccounts: List<Account> = emptyList()

    fun areMultipleAccounts(): Boolean {
        // An empty list or a list of one account gives false.
        return availableAccounts.size > 1
    }

    fun fetchAvailableAccounts(accounts: List<Account>) {
        startLoading()

        if (accounts.isNotEmpty()) {
            availableAccounts = accounts

            // Defaults apply only while both accounts are unset. A later fetch keeps the current
            // choices even if the new list lacks them.
            if (fromAccount == null && toAccount == null) {
                // The first account becomes both the source and the destination.
                fromAccount = accounts[0]
                toAccount = accounts[0]

                // postValue delivers the value asynchronously on the main thread, unlike the
                // direct value assignment in the update methods.
                _fromAccountLiveData.postValue(SingleEvent(fromAccount))
                _toAccountLiveData.postValue(SingleEvent(toAccount))
            }
        }

        stopLoading()
    }

    fun getUserAccounts(): List<Account> {
        return availableAccounts
    }

    override fun handleResult(resultData: TermDepositModel) {
        // The whole result model travels to the next screen under the "data_args" key.
        val args = bundleOf("data_args" to resultData)
        _screenInfoData.value = SingleEvent(ScreenInfoData(
            navigationFactory.getNavigation(resultData.currentStepName, args),
            resultData.currentStepName.getStepPosition()
        ))
    }

    fun updateFromAccount(accountId: String) {
        // An unknown id yields null, which clears the source and resets the balance to 0.0.
        val selectedAccount = availableAccounts.firstOrNull { it.id == accountId }
        fromAccount = selectedAccount
        _fromAccountLiveData.value = SingleEvent(fromAccount)
    }

    fun updateToAccount(accountId: String) {
        val selectedAccount = availableAccounts.firstOrNull { it.id == accountId }
        toAccount = selectedAccount
        _toAccountLiveData.value = SingleEvent(selectedAccount)
    }

    private fun isAccountBalanceSufficient(): Boolean {
        // Equal amounts count as sufficient, so 100.0 against 100.0 gives true.
        return accountBalance >= monthlyPayment
    }

    private fun updateBalanceValidation() {
        _accountBalanceValidationLiveData.value = isAccountBalanceSufficient()
    }
}
