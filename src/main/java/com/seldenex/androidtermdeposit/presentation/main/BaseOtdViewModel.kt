/*
 * Gives term-deposit screens a shared submit path and loading state. submitData marks the state as
 * Loading, sends the data through the use case, and passes the model to the subclass's
 * handleResult. It then marks the state as Idle. A failure on the way goes to the shared exception
 * handler, which logs it and leaves the state as Error.
 */
package com.seldenex.androidtermdeposit.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.common.UiState
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseOtdViewModel(
    private val submitDataUseCase: SubmitDataUseCase,
    val navigationFactory: NavigationFactory,
) : ViewModel() {

    abstract fun handleResult(data: TermDepositModel)

    val _screenInfoData = MutableLiveData<SingleEvent<ScreenInfoData>>()
    val screenInfoData: LiveData<SingleEvent<ScreenInfoData>> = _screenInfoData
    private val _uiStateLiveData = MutableLiveData<UiState>()
    val uiStateLiveData: LiveData<UiState> = _uiStateLiveData

    /**
     * stopLoading runs first, so observers see Idle and then Error, and the Error state is the one
     * that stays.
     */
    val handler = CoroutineExceptionHandler { _, e ->
        Timber.e(e.toString())

        stopLoading()

        _uiStateLiveData.value = UiState.Error(e)
    }

    fun startLoading() {
        _uiStateLiveData.value = UiState.Loading
    }

    fun stopLoading() {
        _uiStateLiveData.value = UiState.Idle
    }

    /**
     * If execute or handleResult throws, the stopLoading below is skipped. The handler then sets
     * the final state instead.
     */
    fun <T> submitData(actionName: String, data: T) = viewModelScope.launch(handler) {
        startLoading()

        val response: TermDepositModel = submitDataUseCase.execute(actionName, data)
        handleResult(response)

        stopLoading()
    }
}
