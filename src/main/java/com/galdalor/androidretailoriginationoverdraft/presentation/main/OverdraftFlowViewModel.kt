/*
 * Drives the overdraft flow's navigation by publishing NavigationState values, wrapped in Event,
 * through LiveData. start emits the first screen directly, onBackPressed resolves the current
 * step's back target and emits it, and closeFlow closes the case before emitting CloseFlow. The
 * asynchronous paths run in viewModelScope with a shared handler that logs failures.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidretailoriginationoverdraft.common.entities.Event
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftInitializationItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.NavigateToUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.NavigationFactory
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class OverdraftFlowViewModel(
    private val closeCaseUseCase: CloseCaseUseCase,
    private val navigateToUseCase: NavigateToUseCase,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val navigationFactory: NavigationFactory
) : ViewModel() {

    /**
     * One Gson instance, reused to parse each navigate response into the OverdraftResponse placed
     * in the next screen's bundle.
     */
    private val gson: Gson = Gson()
    private val navigationState = MutableLiveData<Event<NavigationState>>()
    /**
     * Read-only view of navigationState, so only this class can emit navigation.
     */
    val getNavigationState: LiveData<Event<NavigationState>> = navigationState


    /**
     * Passing the CoroutineExceptionHandler key makes this element the launched coroutine's
     * exception handler, so a failing use case is logged instead of rethrown.
     */
    private val errorHandler =
        OverdraftFlowErrorHandler(CoroutineExceptionHandler)

    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        viewModelScope.launch(errorHandler) {
            val retrievalRes = interactionUseCase()
            // A null retrieval result or a missing interaction id skips closing the case, but
            // CloseFlow below is still emitted.
            retrievalRes?.interactionId?.let { id ->
                closeCaseUseCase(
                    CloseCaseReq(
                        id,
                        status,
                        subStatus
                    )
                )
            }
            // Reached only if the calls above return normally; if one throws, the coroutine ends
            // before this line and no CloseFlow is emitted.
            navigationState.value = Event(NavigationState.CloseFlow)
        }
    }

    fun onBackPressed(@IdRes fragmentId: Int?) {
        val stepName = navigationFactory.getStepNameBasedOnFragment(fragmentId)
        Timber.d("current action name $stepName")
        viewModelScope.launch(errorHandler) {
            navigateBack(stepName = stepName)
        }
    }

    private suspend fun navigateBack(stepName: String) {
        val responseBody = interactionUseCase()
        // steps is looked up by the step name mapped from the current fragment; a missing entry or
        // a null back value means nothing is emitted.
        val back = responseBody?.steps?.get(stepName)
        Timber.d("current back ${back?.back}")
        back?.back?.let {
            // The target comes from `it`, and the bundle from the navigate response.
            val response = navigateToUseCase(it)
            Timber.d(response?.step.toString())

            // input data for next screen
            val bundle = bundleOf(
                "overdraft_response_arg" to gson.fromJson(
                    response?.body.toString(),
                    OverdraftResponse::class.java
                )
            )
            // The same back value chooses both the navigate call and the destination, so the
            // bundle always matches the screen shown.
            navigationState.value = Event(navigationFactory.getNavigation(it, bundle))
        }
    }

    fun start(data: OverdraftInitializationItem, bundle: Bundle) {
        val stepName = data.currentStepName
        // A null step name is passed to the factory as an empty string.
        navigationState.value = Event(navigationFactory.getNavigation(stepName.orEmpty(), bundle))
    }
}
