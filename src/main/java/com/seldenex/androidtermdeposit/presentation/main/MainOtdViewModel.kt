/*
 * Drives navigation for a multi-step term deposit flow by publishing one-shot screen events and a
 * loading flag as LiveData. A back press maps the shown fragment id to a step name. The
 * back-navigation use case then returns the model for the step to show, which becomes a navigation
 * direction plus its step position. Closing first looks up the interaction and closes it by id,
 * then emits CloseFlow. All coroutines run in viewModelScope with a handler that only logs
 * uncaught exceptions.
 */
package com.seldenex.androidtermdeposit.presentation.main

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.usecase.BackNavigationUseCase
import com.seldenex.androidtermdeposit.domain.usecase.CloseFlowUseCase
import com.seldenex.androidtermdeposit.domain.usecase.InteractionUseCase
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationDirection
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class MainOtdViewModel(
    private val backNavigationUseCase: BackNavigationUseCase,
    private val interactionUseCase: InteractionUseCase,
    private val closeFlowUseCase: CloseFlowUseCase,
    private val navigationFactory: NavigationFactory
) : ViewModel() {

    /**
     * Each write wraps the value in a new SingleEvent so one navigation is handled once, and it
     * replaces any earlier event.
     */
    private val _screenInfoLiveData = MutableLiveData<SingleEvent<ScreenInfoData>>()
    val screenInfoLiveData: LiveData<SingleEvent<ScreenInfoData>> = _screenInfoLiveData

    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    /**
     * Uncaught coroutine exceptions are logged rather than rethrown, so if navigateBack fails, no
     * event is emitted and the screen stays where it is.
     */
    private val errorHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("exception thrown while performing an action $exception")
        }
    }

    private suspend fun navigateBack(stepName: String) {
        val termDepositModel = backNavigationUseCase.execute(stepName)
        // The full model is handed to the next destination under the key "data_args".
        val bundle = bundleOf("data_args" to termDepositModel)
        // The destination and the step position both come from currentStepName, so the progress
        // position matches the screen shown.
        _screenInfoLiveData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(
                    termDepositModel.currentStepName,
                    bundle
                ), getStepPosition(termDepositModel.currentStepName)
            )
        )
    }

    fun closeFlow() = viewModelScope.launch(context = errorHandler) {
        try {
            // If execute returns null or an interaction with no id, nothing is emitted and the
            // flow stays open.
            interactionUseCase.execute()?.interactionId?.let {
                closeFlowUseCase.execute(it)
                _screenInfoLiveData.value =
                    SingleEvent(ScreenInfoData(NavigationDirection.CloseFlow, 0))
            }
        } catch (ex: Exception) {
            // Any Exception from either use case still closes the flow, using position 0 as the
            // closing events do elsewhere.
            _screenInfoLiveData.value =
                SingleEvent(ScreenInfoData(NavigationDirection.CloseFlow, 0))
        }
    }

    fun closeProcess() = viewModelScope.launch(context = errorHandler) {
        _screenInfoLiveData.value = SingleEvent(ScreenInfoData(NavigationDirection.CloseFlow, 0))
    }

    fun getStartingScreen(currentStepName: String?) : Int{
        // A null step name is looked up as an empty string.
        val stepName = currentStepName?: ""
        return navigationFactory.getNavigation(stepName).fragmentDestination
    }

    fun getStepNameBasedOnFragment(fragmentId: Int) =
        navigationFactory.getStepNameBasedOnFragment(fragmentId)

    fun onBackPressed(@IdRes fragmentId: Int?) {
        // The step name is resolved from a possibly null fragment id on the caller's thread,
        // before the coroutine starts.
        val stepName = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $stepName")
        viewModelScope.launch(context = errorHandler) {
            navigateBack(stepName)
        }
    }

    fun updateProgressBarState(isLoading: Boolean) {
        _isLoadingLiveData.value = isLoading
    }

    /**
     * Lets callers push any navigation event through the same one-shot channel.
     */
    fun updateScreenData(screenInfo: ScreenInfoData) {
        _screenInfoLiveData.value = SingleEvent(screenInfo)
    }
}
