/*
 * Holds the first-payment screen's state: the accounts the user may pay from, the one currently
 * selected, and one-shot events for the view. setAvailableAccounts must run first, because it
 * stores the list and selects its first entry. After that, updateUserSelectedAccount picks an
 * account by id and validate checks an amount against the selected balance. Results from the
 * shared submit flow reach handleResult, which turns the next step name into a navigation target
 * and step position for the base class's screen event.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.firstpayment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.model.Account
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.main.BaseViewModel
import com.galdalor.androidsavingsaccount.presentation.main.ScreenInfoData
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition

class FirstPaymentViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory,
    ) : BaseViewModel(
    submitDataUseCase,
    navigationFactory,
) {

    /**
     * Stays null until a non-empty list is set, and becomes null again when an unknown id is
     * chosen.
     */
    var selectedUserAccount: Account? = null
    private var availableAccounts: List<Account> = emptyList()

    private val _validationLiveData = MutableLiveData<SingleEvent<Boolean>>()
    val validationLiveData: LiveData<SingleEvent<Boolean>> = _validationLiveData

    private val _insufficientFundsLiveData = MutableLiveData<SingleEvent<Boolean>>()
    val insufficientFundsLiveData: LiveData<SingleEvent<Boolean>> = _insufficientFundsLiveData

    private val _fetchSelectedAccountLiveData = MutableLiveData<SingleEvent<Account>>()
    val fetchSelectedAccountLiveData: LiveData<SingleEvent<Account>> = _fetchSelectedAccountLiveData


    fun areMultipleAccounts(): Boolean = availableAccounts.size > 1

    fun getUserAccounts(): List<Account> = availableAccounts


    override fun handleResult(resultData: SavingsAccountModel) {
        // Passes the whole result to the next screen under the "data_args" key.
        val bundle: Bundle = bundleOf("data_args" to resultData)
        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(
                    resultData.currentStepName,
                    bundle
                ),
                getStepPosition(resultData.currentStepName)
            )
        )
    }

    fun setAvailableAccounts(accounts: List<Account>) {
        startLoading()
        // An empty list leaves the previous accounts and selection as they were.
        if (accounts.isNotEmpty()) {
            this.availableAccounts = accounts
            selectedUserAccount = accounts[0]
            // postValue queues delivery on the main thread rather than setting the value at once.
            _fetchSelectedAccountLiveData.postValue(SingleEvent(accounts[0]))
        }
        stopLoading()
    }

    /**
     * Needs a non-empty stored list, since the fallback reads index zero.
     */
    fun updateUserSelectedAccount(accountId: String) {
        val selectedAccount = availableAccounts.find { it.id == accountId }
        selectedUserAccount = selectedAccount
        // Falls back to the first account when the id is unknown
        _fetchSelectedAccountLiveData.postValue(SingleEvent(selectedAccount ?: availableAccounts[0]))
    }

    fun validate(amount: Double) {
        // A zero amount or no selection fails at once without touching the insufficient-funds
        // event.
        if (selectedUserAccount == null || amount == 0.0) {
            _validationLiveData.value = SingleEvent(false)
            return
        }

        selectedUserAccount?.let {
            // The check is strict: with a balance of 100, an amount of 50 passes but 100 fails.
            _validationLiveData.value = SingleEvent(amount < it.balance)
            _insufficientFundsLiveData.value = SingleEvent(amount < it.balance)
        }
    }
}
