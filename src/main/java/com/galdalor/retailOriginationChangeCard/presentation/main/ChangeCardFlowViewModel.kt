/*
 * Drives screen navigation for the change-card flow by posting Event-wrapped NavigationState
 * values to a LiveData that observers read through getNavigationState. start posts the first
 * destination from the initialization item, onBackPressed maps the visible fragment to a step name
 * and resolves its back target through the interaction and navigate use cases, and closeFlow
 * closes the case before posting CloseFlow. Both asynchronous paths run in viewModelScope with
 * errorHandler, so a failing use case only logs and posts nothing.
 */
package com.galdalor.retailOriginationChangeCard.presentation.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.retailOriginationChangeCard.common.entities.Event
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardInitializationItem
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationChangeCard.presentation.navigation.NavigationFactory
import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class ChangeCardFlowViewModel(
    private val closeCaseUseCase: CloseCaseUseCase,
    private val navigateToUseCase: NavigateToUseCase,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val navigationFactory: NavigationFactory
) : ViewModel() {

    private val gson = Gson()

    private val _navigationState = MutableLiveData<Event<NavigationState>>()

    val getNavigationState: LiveData<Event<NavigationState>>
        get() = _navigationState

    /**
     * Catches exceptions from the coroutines launched below; it only logs, so a failed call leaves
     * the navigation state unchanged.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e("exception thrown while performing an action $exception")
    }

    private suspend fun navigateBack(stepName: String) {
        val interactionResponse = interactionUseCase()

        // A null interaction, a null steps map, a missing step or an absent back target each end
        // the method without posting any navigation.
        val interactionStep = interactionResponse?.steps?.get(stepName)
        Timber.d("current back ${interactionStep?.back}")
        interactionStep?.back?.let {
            val navigateResponse = navigateToUseCase(it)
            Timber.d(navigateResponse?.step.toString())

            // The bundle carries the body of the navigate response for the back step
            val bundle = bundleOf(
                "change_card_response_arg" to gson.fromJson(
                    navigateResponse?.body.toString(),
                    ChangeCardFlowResponse::class.java
                )
            )
            // The destination is built from the back step name itself, not from the step returned
            // by navigateToUseCase.
            _navigationState.value =
                Event(navigationFactory.getNavigation(it, bundle))
        }
    }

    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        viewModelScope.launch(errorHandler) {
            interactionUseCase()?.interactionId?.let {
                closeCaseUseCase(CloseCaseReq(it, status, subStatus))
            }
            // Posted even when there is no interactionId and the close call is skipped; if
            // closeCaseUseCase throws, this line is not reached.
            _navigationState.value = Event(NavigationState.CloseFlow)
        }
    }

    fun onBackPressed(@IdRes fragmentId: Int?) {
        val actionName = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $actionName")

        viewModelScope.launch(errorHandler) {
            navigateBack(actionName)
        }
    }

    /**
     * Runs synchronously; a null currentStepName is passed to getNavigation as an empty string.
     */
    fun start(data: ChangeCardInitializationItem, bundle: Bundle) {
        _navigationState.value = Event(
            navigationFactory.getNavigation(
                data.currentStepName.orEmpty(),
                bundle
            )
        )
    }
}
