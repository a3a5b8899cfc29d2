/*
 * Drives navigation through the loan flow by publishing NavigationState events that the view
 * observes through getNavigationState. start saves the product id and emits the screen for the
 * current step. onBackPressed maps the shown fragment to a step name, then on viewModelScope finds
 * that step's back target in the current interaction, asks the navigate use case for it and emits
 * the destination with its parsed response. closeFlow closes the case when an interaction id
 * exists and then emits CloseFlow. Coroutine failures reach errorHandler, which only logs them.
 */
package com.galdalor.androidretailoriginationloan.presentation.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidretailoriginationloan.common.entities.Event
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanInitializationItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.NavigateToUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.ProductIdPreference
import com.galdalor.androidretailoriginationloan.core.domain.usecase.preferences.UserIdPreference
import com.galdalor.androidretailoriginationloan.presentation.navigation.NavigationFactory
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class LoanFlowViewModel(
    private val closeCaseUseCase: CloseCaseUseCase,
    private val navigateToUseCase: NavigateToUseCase,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val navigationFactory: NavigationFactory,
    private val productIdPreference: ProductIdPreference,
    private val userIdPreference: UserIdPreference
) : ViewModel() {

    private val gson: Gson = Gson()
    /**
     * Only this class writes navigation events; outsiders get the read-only view below.
     */
    private val navigationState = MutableLiveData<Event<NavigationState>>()
    val getNavigationState: LiveData<Event<NavigationState>> = navigationState

    /**
     * If the interaction, the step for action or its back target is null, nothing is emitted and
     * the current screen stays.
     */
    private suspend fun navigateBack(action: String) {
        val loanInteraction = interactionUseCase.invoke()
        val currentStep = loanInteraction?.steps?.get(action)
        Timber.d("current back ${currentStep?.back}")

        currentStep?.back?.let {
            val navigateTo = navigateToUseCase.invoke(it)
            Timber.d(navigateTo?.step.toString())
            // The navigate response's body is turned into a string and parsed by Gson into a
            // LoanResponse for the destination's arguments.
            val bundle = bundleOf(
                "initial_response_arg" to gson.fromJson(
                    navigateTo?.body.toString(),
                    LoanResponse::class.java
                )
            )
            // The destination is chosen by the back step's name, not by action itself.
            val navigation = navigationFactory.getNavigation(it, bundle)
            navigationState.value = Event(navigation)
        }
    }

    /**
     * status and subStatus are passed on unchanged and default to null.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        viewModelScope.launch(errorHandler) {
            val loanInteraction = interactionUseCase.invoke()
            // Without an interaction id no close request is sent, but the flow still closes below.
            loanInteraction?.interactionId?.let {
                val closeCaseReq = CloseCaseReq(
                    interactionId = it,
                    status = status,
                    subStatus = subStatus
                )
                closeCaseUseCase.invoke(closeCaseReq)
            }
            // If closeCaseUseCase throws, errorHandler logs it and CloseFlow is never emitted.
            navigationState.value = Event(NavigationState.CloseFlow)
        }
    }

    /**
     * Declared below closeFlow but set during construction, before any method can launch with it.
     */
    private val errorHandler = CoroutineExceptionHandler { context, exception ->
        Timber.e("exception thrown while performing an action $exception")
    }

    fun onBackPressed(@IdRes fragmentId: Int?) {
        // Resolved before launching, so the step name matches the fragment shown when back was
        // pressed.
        val action = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $action")
        viewModelScope.launch(errorHandler) {
            navigateBack(action)
        }
    }

    fun start(data: LoanInitializationItem, bundle: Bundle) {
        // A null product id is saved as an empty string.
        productIdPreference.productId = data.productId.orEmpty()
        val currentStepName = data.currentStepName
        // A null step name reaches the factory as an empty string; what that shows is up to the
        // factory.
        val navigation = navigationFactory.getNavigation(currentStepName.orEmpty(), bundle)
        navigationState.value = Event(navigation)
    }
}
