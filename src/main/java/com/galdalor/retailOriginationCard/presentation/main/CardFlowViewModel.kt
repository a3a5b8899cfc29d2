/*
 * Drives a card flow's screen navigation by posting Event-wrapped navigation states to a LiveData
 * that the UI observes. The start method posts the initialization's current step. A back press
 * maps the shown fragment to a step name, then looks up that step's back target in the retrieved
 * interaction and posts navigation there with the response bundle. Closing first closes the
 * interaction's case when an id exists, then posts CloseFlow. Coroutine failures are only logged,
 * so a failing use case ends that action with nothing posted.
 */
package com.galdalor.retailOriginationCard.presentation.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.retailOriginationCard.common.entities.Event
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CardInitializationItem
import com.galdalor.retailOriginationCard.core.domain.entities.CloseCaseReq
import com.galdalor.retailOriginationCard.core.domain.usecase.CloseCaseUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.NavigateToUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
import com.galdalor.retailOriginationCard.presentation.navigation.entities.NavigationState.CloseFlow
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

internal class CardFlowViewModel(
    private val closeCaseUseCase: CloseCaseUseCase,
    private val navigateToUseCase: NavigateToUseCase,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val navigationFactory: NavigationFactory
) : ViewModel() {

    private val gson = Gson()

    /**
     * Only this class writes navigation states, and observers read them through
     * getNavigationState.
     */
    private val navigationState = MutableLiveData<Event>()
    val getNavigationState: LiveData<Event> = navigationState

    /**
     * Exceptions in coroutines launched with this handler are logged and not rethrown, so the app
     * keeps running.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e("exception thrown while performing an action $exception")
    }

    /**
     * Returns without posting anything when there is no interaction, the step name is not among
     * its steps, or the step has no back target.
     */
    private suspend fun navigateBack(currentActionName: String) {
        val interaction = interactionUseCase.invoke()
        val currentStep = interaction?.steps?.get(currentActionName)
        Timber.d("current back ${currentStep?.back}")
        if (currentStep == null) {
            return
        }
        val nextStepName = currentStep.back ?: return
        // The destination comes from nextStepName.
        val backAction = navigateToUseCase.invoke(nextStepName)
        Timber.d("${backAction?.step}")
        // The navigate response's body is serialized to text and parsed again as a
        // CardFlowResponse, so the target screen gets it under "card_response_arg".
        val args = bundleOf(
            "card_response_arg" to gson.fromJson(
                backAction?.body.toString(),
                CardFlowResponse::class.java
            )
        )
        val navigation = navigationFactory.getNavigation(nextStepName, args)
        // Setting value directly relies on viewModelScope running on the main dispatcher.
        navigationState.value = Event(navigation)
    }

    /**
     * Closes the case of the current interaction, if any, and then closes the card flow.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        viewModelScope.launch(errorHandler) {
            interactionUseCase.invoke()?.let {
                // With no interaction or no interactionId, closing the case is skipped, but
                // CloseFlow is still posted below.
                val interactionId = it.interactionId ?: return@let
                closeCaseUseCase.invoke(CloseCaseReq(interactionId, status, subStatus))
            }
            navigationState.value = Event(CloseFlow)
        }
    }

    fun onBackPressed(@IdRes fragmentId: Int?) {
        // The step name is resolved on the calling thread before the coroutine starts.
        val currentActionName = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $currentActionName")
        viewModelScope.launch(errorHandler) {
            navigateBack(currentActionName)
        }
    }

    /**
     * Navigates to the current step of the given initialization data.
     */
    fun start(data: CardInitializationItem, bundle: Bundle) {
        // This sets the value synchronously, so the method must be called on the main thread.
        val navigation = navigationFactory.getNavigation(data.currentStepName, bundle)
        navigationState.value = Event(navigation)
    }
}
