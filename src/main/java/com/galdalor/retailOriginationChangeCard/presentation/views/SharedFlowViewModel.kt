/*
 * A shared view model that drives a card-change flow across screens. Each action posts
 * Result.Loading to state, runs a use case in viewModelScope, and then publishes a navigation
 * event built by navigationFactory, a Result, or PDF bytes. Any exception thrown inside those
 * coroutines reaches one shared handler, which logs it and posts Result.Error. The remaining
 * fields only hold choices made along the flow, and nothing in this class reads or writes them.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views

import com.galdalor.retailOriginationChangeCard.presentation.navigation.entities.NavigationState
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.retailOriginationChangeCard.common.entities.Event
import com.galdalor.retailOriginationChangeCard.common.entities.Result
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ConfirmDocumentReq
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ErrorFromAction
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ErrorMapper
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationChangeCard.presentation.navigation.NavigationFactory
import com.google.gson.Gson
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class SharedFlowViewModel(
    private val submitDataUseCase: SubmitDataUseCase,
    private val navigationFactory: NavigationFactory,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val confirmDocumentUseCase: ConfirmDocumentUseCase,
    private val getPdfDocumentUseCase: GetPdfDocumentUseCase
) : ViewModel() {

    private val gson = Gson()

    internal val state = MutableLiveData<Result<*>>()
    val getState: LiveData<Result<*>>
        get() = state

    private val _navigationState = MutableLiveData<Event<NavigationState>>()
    val getNavigationState: LiveData<Event<NavigationState>>
        get() = _navigationState

    /**
     * The getter exposes the mutable holder itself, so observers can also assign to it.
     */
    private var _pdfByteArray = MutableLiveData<ByteArray>()
    val pdfByteArray: MutableLiveData<ByteArray>
        get() = _pdfByteArray

    var insuranceActionName = "";
    var choosenCardLimit = 0f
    var selectedAccount: String? = null;

    /**
     * Every launch in this class passes this handler. viewModelScope runs on the main dispatcher,
     * which is why assigning state.value directly is allowed here.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception.toString())
            state.value = Result.Error(exception)
        }
    }

    /**
     * Success needs both a non-null parse and an empty or null actionErrors list. If the body
     * parses but actionErrors holds one entry, control goes to the "error" route with that one
     * ErrorFromAction and the parsed response. If actionResponse itself is null, the text "null"
     * is parsed, Gson returns null, and the error route gets an empty ErrorMapper.
     */
    fun submitViewStep(actionName: String, item: SubmitItem) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val actionResponse = submitDataUseCase(actionName, item)
            val stepName = actionResponse?.step?.name
            Timber.d(stepName.toString())

            var successResponse: ChangeCardFlowResponse? = null
            try {
                successResponse =
                    gson.fromJson(
                        actionResponse?.body.toString(),
                        ChangeCardFlowResponse::class.java
                    )
            } catch (exception: Exception) {
                // an unparsable body is handled as an error below
            }
            if (successResponse != null && actionResponse?.actionErrors.isNullOrEmpty()) {
                // With a null step name nothing is posted, so state stays Result.Loading.
                stepName?.let { name ->
                    val navigationBundle = bundleOf(
                        "change_card_response_arg" to successResponse
                    )
                    _navigationState.value =
                        Event(navigationFactory.getNavigation(name, navigationBundle))
                    state.value = Result.Success(successResponse)
                }

            } else {
                val errorMapper = ErrorMapper(
                    actionResponse?.actionErrors?.map {
                        ErrorFromAction(
                            key = it.key,
                            message = it.message
                        )
                    } ?: emptyList()
                )
                // The error route's bundle may carry a null response. This branch never updates
                // state, so it stays Result.Loading.
                val navigationBundle = bundleOf(
                    "change_card_response_arg" to successResponse,
                    "error_mapper_arg" to errorMapper,
                    "is_error_bundle" to true
                )
                _navigationState.value =
                    Event(navigationFactory.getNavigation("error", navigationBundle))


            }
        }
    }


    /**
     * The interaction id must be fetched before the confirm request can be built. A null
     * interaction response or a null id throws IllegalStateException, which the handler turns into
     * Result.Error.
     */
    fun confirmDocument(documentName: String, documentType: String) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            interactionUseCase()?.let { interactionResponse ->
                val interactionId = interactionResponse.interactionId
                    ?: throw IllegalStateException()
                val confirmDoc = ConfirmDocumentReq(
                    interactionId = interactionId,
                    documentName = documentName,
                    documentType = documentType
                )

                // If the result is null or its body is not a ChangeCardFlowResponse, nothing
                // further happens and state stays Result.Loading.
                val result = confirmDocumentUseCase(confirmDoc)
                Timber.d("result ${result?.body}")
                // A null result or a body of another type throws below, which the handler posts as
                // Result.Error.
                result?.let {
                    (result.body as? ChangeCardFlowResponse)?.let { successResponse ->
                        val navigationBundle = bundleOf(
                            "change_card_response_arg" to successResponse
                        )
                        _navigationState.value =
                            Event(
                                navigationFactory.getNavigation(
                                    "sign-documents-card",
                                    navigationBundle
                                )
                            )
                        state.value = Result.Success(successResponse);
                    }
                }
            } ?: throw IllegalStateException()

        }
    }

    /**
     * The interaction id is only checked for presence and is not passed on. When it is null, the
     * coroutine returns and state stays Result.Loading. The bytes arrive through pdfByteArray, and
     * state is never set to Success here.
     */
    fun getPdfDocument(relativePath: String) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            interactionUseCase()?.let { interactionResponse ->
                interactionResponse.interactionId
                    ?: return@launch
                val result = getPdfDocumentUseCase(relativePath)
                // A non-null body of another type throws ClassCastException here, and the handler
                // posts it as Result.Error. A null result or body posts null.
                _pdfByteArray.value = result?.body as ByteArray?

            }
        }

    }


    /**
     * These holders have no logic here; the class never assigns them itself.
     */
    val interestedInInsurance = MutableLiveData<Boolean>()
    val offerAndTCAccepted = MutableLiveData<Boolean>()

    val interestedInHealthInsurance = MutableLiveData<Boolean>()
    val offerAndTCHealthAccepted = MutableLiveData<Boolean>()

    /**
     * Callers may mutate this list in place or replace it, because it is a var holding a
     * MutableList.
     */
    var selectedInsurance: MutableList<String> = mutableListOf();

    var selectedTerms: MutableList<String> = mutableListOf();

    val isAccountSelectingFromList = MutableLiveData<Boolean>()

}
