/*
 * Holds the deposit setup form: amount, currency, payout choice and duration. It revalidates the
 * amount whenever amount, currency or payout changes and exposes the outcome through
 * inputValidationLiveData. Rates are fetched asynchronously: it first obtains an interaction, then
 * requests rates for it and posts the response to interestRatesLiveData. A duration reported
 * through updateSavingsDuration drives isLongTermSavings, and handleResult converts a submission
 * result into a one-shot navigation event.
 */
package com.seldenex.androidtermdeposit.presentation.screens.setup

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.data.network.client.requests.InterestRateRequest
import com.seldenex.androidtermdeposit.domain.usecase.InteractionUseCase
import com.seldenex.androidtermdeposit.domain.usecase.InterestRatesUseCase
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.CurrencyInterestRates
import com.seldenex.androidtermdeposit.presentation.model.InterestRates
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition
import kotlinx.coroutines.launch

class SetupDepositOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory,
    private val interactionUseCase: InteractionUseCase,
    private val interestRatesUseCase: InterestRatesUseCase
) : BaseOtdViewModel(
    submitDataUseCase,
    navigationFactory
) {
    private val _inputValidationLiveData = MutableLiveData<Boolean>()
    val inputValidationLiveData: LiveData<Boolean> = _inputValidationLiveData

    private val _interestRatesLiveData = MutableLiveData<InterestRates>()
    val interestRatesLiveData: LiveData<InterestRates> = _interestRatesLiveData

    private val _savingsDurationLiveData = MutableLiveData<Int>()
    val savingsDurationLiveData: LiveData<Int> = _savingsDurationLiveData

    var longTermSavingsLimit = 1

    var isPayoutMonthly: Boolean = false
        set(value) {
            field = value
            // Each assignment revalidates, and validate uses setValue, so these setters must be
            // called on the main thread.
            validate()
        }
    var selectedCurrency = "EUR"
        set(value) {
            field = value
            validate()
        }

    var duration = 0
    var interestRatesList : List<CurrencyInterestRates> = listOf()

    var inputAmount : Double = 0.0
        set(value) {
            field = value
            validate()
        }

    // Last rate in the list that matches the currency and type and whose minimum duration is reached
    private fun getInterestRateValue(type: String, list: List<CurrencyInterestRates>) : Double {
        // Uses the duration property, not a parameter; with matching entries of minDuration 0 then
        // 6 and duration 12, both qualify and the later one, 6, wins.
        val filtered = list.reversed().find { item ->
            (item.currency == selectedCurrency) && (item.type == type) && (item.minDuration <= duration)
        }
        // Falls back to 0.0 when nothing matches, including for an empty list.
        return filtered?.value ?: 0.0
    }

    /**
     * The remainder check runs on the double, so 1505.0 fails and 1510.0 passes.
     */
    private fun isAmountDivisibleByTen(amount: Double) : Boolean = amount % 10 == 0.0

    fun getInterestRates(amount: Double, duration : Int, currency : String, payoutMonthly: Boolean) = viewModelScope.launch (handler) {
            // A null interaction or a null interactionId ends the coroutine without posting
            // anything.
            val interaction = interactionUseCase() ?: return@launch
            val interactionId = interaction.interactionId ?: return@launch

            val calculateInterestRateRequest = InterestRateRequest(
                interactionId = interactionId,
                duration = duration,
                amount = amount,
                currency = currency,
                payoutMonthly = payoutMonthly
            )

            interestRatesUseCase.execute(
                request = calculateInterestRateRequest
            )?.let {
                // Uses postValue because this may run off the main thread; a null rates result
                // leaves the previous value in place.
                _interestRatesLiveData.postValue(it)
            }
        }

    fun isLongTermSavings() : Boolean {
        val savingsDuration = savingsDurationLiveData.value
        // A missing value counts as not long-term; with the default limit 1, duration 1 gives
        // false and 2 gives true.
        val isLongTermSavings = savingsDuration != null && savingsDuration > longTermSavingsLimit
        return isLongTermSavings
    }

    override fun handleResult(resultData: TermDepositModel) {
        val args = bundleOf("data_args" to resultData)

        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(resultData.currentStepName, args),
                getStepPosition(resultData.currentStepName)
            )
        )
    }

    fun updateSavingsDuration(duration: Int) {
        // postValue delivers later on the main thread, so isLongTermSavings may still read the
        // previous duration right after this call.
        _savingsDurationLiveData.postValue(duration)
        validate()
    }

    fun validate() {
        // A zero amount is invalid once a result exists, and leaves no value before the first
        // entry.
        if (inputAmount == 0.0) {
            if (_inputValidationLiveData.value != null) _inputValidationLiveData.value = false
            return
        }

        // EUR needs at least 1500 and other currencies at least 400, both multiples of ten; for
        // example, 1500 EUR passes, while 1505 EUR and 1490 EUR fail.
        _inputValidationLiveData.value = if (selectedCurrency == "EUR") {
            inputAmount >= 1500.0 && isAmountDivisibleByTen(inputAmount)
        } else {
            inputAmount >= 400.0 && isAmountDivisibleByTen(inputAmount)
        }
    }
}
