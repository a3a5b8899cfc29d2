/*
 * Shared view model that runs the overdraft flow's network steps and turns their results into
 * screen state and navigation events. Each public action sets state to Loading, then launches a
 * coroutine in viewModelScope with the shared exception handler. Outcomes are posted to LiveData
 * that the screens observe. Forward moves are Event-wrapped NavigationState objects built by
 * NavigationFactory from a destination name and a bundle carrying the parsed response under
 * "overdraft_response_arg".
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidretailoriginationoverdraft.common.entities.Event
import com.galdalor.androidretailoriginationoverdraft.common.entities.Result
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.entities.NavigationState
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorFromAction
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorMapper
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.DurationCalcUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.SubmitDataUseCase
import com.galdalor.androidretailoriginationoverdraft.presentation.navigation.NavigationFactory
import com.google.gson.Gson
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SharedFlowViewModel(
        private val submitDataUseCase: SubmitDataUseCase,
        private val navigationFactory: NavigationFactory,
        private val closeCaseUseCase: CloseCaseUseCase,
        private val interactionUseCase: RetrievalInteractionUseCase,
        private val confirmDocumentUseCase: ConfirmDocumentUseCase,
        private val getPdfDocumentUseCase: GetPdfDocumentUseCase,
        private val durationCalcUseCase: DurationCalcUseCase
) : ViewModel() {

    /**
     * Used only by submitViewStep, which re-parses the submit result body from its toString()
     * text.
     */
    private val gson = Gson()

    /**
     * Shared by all four actions, so a Loading from one call can be replaced by the outcome of
     * another call still in flight.
     */
    private val state = MutableLiveData<Result<OverdraftResponse>>()
    val getState: LiveData<Result<OverdraftResponse>>
        get() = state

    private val _durationCalcLiveData = MutableLiveData<DurationCalcResponse>()
    val durationCalcLiveData: LiveData<DurationCalcResponse> = _durationCalcLiveData

    private var _pdfByteArray = MutableLiveData<ByteArray>()
    val pdfByteArray = _pdfByteArray

    private val navigationState = MutableLiveData<Event<NavigationState>>()
    val getNavigationState: LiveData<Event<NavigationState>> = navigationState

    /**
     * Every launch in this class passes this handler, so any throw inside those coroutines,
     * including the deliberate IllegalStateExceptions, is logged and becomes Result.Error instead
     * of crashing.
     */
    private val handler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            Timber.e(e.toString())
            state.value = Result.Error(e)
        }
    }

    /**
     * Runs interaction lookup, then document confirmation; on an OverdraftResponse body it
     * navigates to "sign-overdraft-documents" and only then posts Success.
     */
    fun confirmDocument(documentName: String, documentType: String) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            // Without an interaction response or an interaction ID, no confirm request is sent;
            // the handler posts Result.Error.
            val interactionResponse = interactionUseCase.invoke() ?: throw IllegalStateException()

            val interactionId = interactionResponse.interactionId ?: throw IllegalStateException()

            val confirmDocumentReq = ConfirmDocumentReq(interactionId, documentName, documentType)

            val confirmResponse = confirmDocumentUseCase.invoke(confirmDocumentReq)
            Timber.d("result ${confirmResponse?.body}")

            (confirmResponse?.body as? OverdraftResponse)?.let {
                val bundle =
                        bundleOf("overdraft_response_arg" to it)

                val navigation = navigationFactory.getNavigation(
                        "sign-overdraft-documents",
                        bundle
                )

                navigationState.value = Event(navigation)
                state.value = Result.Success(it)
            } ?: throw IllegalStateException()
        }
    }

    /**
     * Posts the body to durationCalcLiveData; state is not set to Success here and changes again
     * only if the handler posts an error.
     */
    fun getDurationCalc(durationCalcReq: DurationCalcReq) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val result = durationCalcUseCase.invoke(durationCalcReq)
            // A null body posts null; a non-null body of another type throws ClassCastException,
            // which the handler turns into Result.Error.
            _durationCalcLiveData.value = (result?.body as DurationCalcResponse?)
        }
    }

    /**
     * The interaction ID only gates the download and is not passed to it; with no interaction or
     * ID, nothing is fetched or posted.
     */
    fun getPdfDocument(relativePath: String) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val interactionResponse = interactionUseCase.invoke()
            interactionResponse?.interactionId?.let {
                val result = getPdfDocumentUseCase.invoke(relativePath)
                // Same cast rule as in getDurationCalc: null posts null, any other type goes to
                // the handler as an error.
                _pdfByteArray.value = (result?.body as ByteArray?)
            }
        }
    }

    /**
     * Submits one step, then navigates either to the step the server names or to the "error"
     * destination.
     */
    fun submitViewStep(actionName: String, item: SubmitItem) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val result = submitDataUseCase.invoke(actionName, item)
            Timber.d("interaction id: ${result?.interactionId}")
            Timber.d("next step: ${result?.step?.name}")
            // A body that does not parse as OverdraftResponse yields null here, so it takes the
            // error branch below rather than reaching the handler.
            val overdraftResponse = try {
                gson.fromJson(result?.body.toString(), OverdraftResponse::class.java)
            } catch (e: Exception) {
                null
            }

            // Success needs both a parsed response and no action errors; for example, a parsed
            // body with one action error still goes to the error screen.
            if (overdraftResponse != null && (result == null || result.actionErrors.isNullOrEmpty())) {
                // If the result has no step name, neither navigation nor Success is posted.
                result?.step?.name?.let {
                    val bundle = bundleOf(Pair("overdraft_response_arg", overdraftResponse))
                    navigationState.value = Event(
                            navigationFactory.getNavigation(
                                    it,
                                    bundle
                            )
                    )
                    state.value = Result.Success(overdraftResponse)
                }
            } else {
                // Action errors become key and message pairs; with none, for example when only
                // parsing failed, the mapper gets an empty list.
                val errorList =
                        result?.actionErrors?.map { ErrorFromAction(it.key, it.message) } ?: emptyList()
                val errorMapper = ErrorMapper(errorList)
                // The response may be null here, and this branch posts no change to state.
                val bundle = bundleOf(
                        "overdraft_response_arg" to overdraftResponse,
                        "error_mapper_arg" to errorMapper,
                        "is_error_bundle" to true
                )
                val navigation = navigationFactory.getNavigation(
                        "error",
                        bundle
                )
                navigationState.value = Event(navigation)
            }
        }
    }

    /**
     * Plain mutable holders written and read by the screens that share this view model; no code
     * here reads them.
     */
    val interestedInInsurance: MutableLiveData<Boolean> = MutableLiveData()
    val offerAndTCAccepted: MutableLiveData<Boolean> = MutableLiveData()
}
