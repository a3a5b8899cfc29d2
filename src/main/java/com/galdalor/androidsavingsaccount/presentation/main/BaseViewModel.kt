/*
 * Base for screens that submit data: submitData launches a coroutine that switches to loading,
 * hands the repository result to the subclass's handleResult, then returns to idle. Loading state
 * and the enabled state of buttons are published as LiveData. Any exception goes to a handler that
 * restores idle and then publishes an error.
 */
package com.galdalor.androidsavingsaccount.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.common.UiState

import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseViewModel constructor(
    private val submitDataUseCase: SubmitDataUseCase,
    val navigationFactory: NavigationFactory
) : ViewModel() {

    val _screenInfoData: MutableLiveData<SingleEvent<ScreenInfoData>> = MutableLiveData()
    val screenInfoData: LiveData<SingleEvent<ScreenInfoData>> get() = _screenInfoData

    private val _uiStateLiveData = MutableLiveData<UiState>()
    val uiStateLiveData: LiveData<UiState> get() = _uiStateLiveData

    private val _buttonEnabledState = MutableLiveData<Boolean>()
    val buttonEnabledState: LiveData<Boolean> get() = _buttonEnabledState

    val handler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception.toString())
        // Calling stopLoading first re-enables the buttons; the Error state then replaces the Idle
        // it set, so observers end on Error.
        stopLoading()
        _uiStateLiveData.value = UiState.Error(exception)
    }

    fun startLoading() {
        _buttonEnabledState.value = false
        _uiStateLiveData.value = UiState.Loading
    }

    fun stopLoading() {
        _uiStateLiveData.value = UiState.Idle
        _buttonEnabledState.value = true
    }

    fun <T> submitData(actionName: String, data: T): Job {
        return viewModelScope.launch(handler) {
            startLoading()
            handleResult(submitDataUseCase.execute(actionName, data))
            // This line is skipped if execute or handleResult throws; the handler does the reset
            // instead.
            stopLoading()
        }
    }

    abstract fun handleResult(model: SavingsAccountModel)
}
