/*
 * Holds navigation state for the main screen and publishes it through two LiveData streams:
 * screen-change events and a loading flag. Back presses and flow closing run their use cases in
 * coroutines on viewModelScope. Each result is turned into a navigation direction and a step
 * position, which are wrapped in a SingleEvent. Errors thrown in those coroutines go to a shared
 * handler that only logs them. Callers can also push screen info directly.
 */
package com.galdalor.androidsavingsaccount.presentation.main

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.usecase.BackNavigationUseCase
import com.galdalor.androidsavingsaccount.domain.usecase.CloseFlowUseCase
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationDirection
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    private val backNavigationUseCase: BackNavigationUseCase,
    private val closeFlowUseCase: CloseFlowUseCase,
    private val navigationFactory: NavigationFactory
) : ViewModel() {

    /**
     * Written with setValue from viewModelScope coroutines and from updateScreenData, and each
     * write replaces the previous event.
     */
    private val _screenInfoLiveData = MutableLiveData<SingleEvent<ScreenInfoData>>()
    val screenInfoLiveData: LiveData<SingleEvent<ScreenInfoData>> = _screenInfoLiveData

    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    /**
     * register an error handler CoroutineExceptionHandler to make sure the app
     * does not crash if an unexpected error occurs.
     */
    private val errorHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            Timber.e("exception thrown while performing an action $exception")
        }

    /**
     * A null step name becomes an empty string before lookup, so the factory's own handling of
     * that name picks the first screen; only the fragment destination id is returned.
     */
    fun getStartingScreen(stepInitialName: String?): Int {
        return navigationFactory.getNavigation(stepInitialName ?: "").fragmentDestination
    }

    fun getStepNameBasedOnFragment(fragmentId: Int): String {
        return navigationFactory.getStepNameBasedOnFragment(fragmentId)
    }

    /**
     * A null fragmentId is passed to the factory unchanged. The step name is resolved before
     * launching, so the coroutine works only with that name.
     */
    fun onBackPressed(@IdRes fragmentId: Int?) {
        val actionName = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $actionName")
        viewModelScope.launch(errorHandler) {
            navigateBack(actionName)
        }
    }

    /**
     * The back-navigation result is sent to the destination under the "data_args" key, and the
     * step position comes from the returned step name, not the one being left.
     */
    private suspend fun navigateBack(currentActionName: String) {
        val currentStepData = backNavigationUseCase.execute(currentActionName)

        val bundle = bundleOf("data_args" to currentStepData)

        _screenInfoLiveData.value =
            SingleEvent(
                ScreenInfoData(
                    direction = navigationFactory.getNavigation(
                        currentStepData.currentStepName,
                        bundle
                    ),
                    currentStepPosition = currentStepData.currentStepName.getStepPosition()
                )
            )
    }

    /**
     * The Job is returned so callers can join or cancel it. The CloseFlow event with position 0 is
     * posted only if the use case returns without throwing.
     */
    fun closeFlow(): Job {
        return viewModelScope.launch(errorHandler) {
            closeFlowUseCase.execute()
            _screenInfoLiveData.value =
                SingleEvent(
                    ScreenInfoData(
                        direction = NavigationDirection.CloseFlow,
                        currentStepPosition = 0
                    )
                )
        }
    }

    fun updateProgressBarState(isLoading: Boolean) {
        _isLoadingLiveData.value = isLoading
    }

    fun updateScreenData(screenInfo: ScreenInfoData) {
        _screenInfoLiveData.value = SingleEvent(screenInfo)
    }
}
