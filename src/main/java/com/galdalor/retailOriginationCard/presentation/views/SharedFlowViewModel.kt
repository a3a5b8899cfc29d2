/*
 * Backs the card origination screens by running three kinds of server calls in viewModelScope:
 * confirming a document, fetching a PDF, and submitting a step. Each call sets state to Loading
 * before it starts its coroutine. Results are posted to state, and screen changes are posted to
 * navigationState as Event objects built by navigationFactory from a route name and a bundle. Any
 * exception thrown inside these coroutines reaches the shared handler, which logs it and posts
 * Result.Error. The public mutable fields below are kept between calls for callers to read and
 * write; none of this class's methods read them.
 */
package com.galdalor.retailOriginationCard.presentation.views

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.retailOriginationCard.common.entities.Event
import com.galdalor.retailOriginationCard.common.entities.Result
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.ConfirmDocumentReq
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorFromAction
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorMapper
import com.galdalor.retailOriginationCard.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.retailOriginationCard.core.domain.usecase.SubmitDataUseCase
import com.galdalor.retailOriginationCard.presentation.navigation.NavigationFactory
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
    /**
     * Only submitViewStep uses this, to parse the string form of a response body into a
     * CardFlowResponse.
     */
    private val gson = Gson()

    /**
     * Each call sets this to Loading synchronously, before its coroutine starts. Success or Error
     * replaces it later.
     */
    private val state = MutableLiveData<Result>()
    val getState: LiveData<Result> = state

    /**
     * Each navigation is wrapped in a new Event, so every call posts a separate navigation object.
     */
    private val navigationState = MutableLiveData<Event>()
    val getNavigationState: LiveData<Event> = navigationState

    private var _pdfByteArray = MutableLiveData<ByteArray?>()
    val pdfByteArray: MutableLiveData<ByteArray?> = _pdfByteArray
    var insuranceActionName: String = ""
    /**
     * This handler is passed to every launch in this class, so a throw from a use case, a cast or
     * a deliberate IllegalStateException becomes Result.Error instead of escaping the coroutine.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            Timber.e(e.toString())
            state.value = Result.Error(e)
        }

    }

    val interestedInInsurance = MutableLiveData<Boolean>()
    val offerAndTCAccepted = MutableLiveData<Boolean>()
    val interestedInHealthInsurance = MutableLiveData<Boolean>()
    val offerAndTCHealthAccepted = MutableLiveData<Boolean>()
    val isAccountSelectingFromList = MutableLiveData<Boolean>()
    var selectedAccount: String? = null
    var selectedInsurance: List<String> = ArrayList()
    var selectedTerms: MutableList<String> = ArrayList()
    var choosenCardLimit: Float = 0f

    fun confirmDocument(documentName: String, documentType: String) {
        state.value = Result.Loading
        // The interaction lookup always runs before the confirm request, because the request needs
        // the interaction id.
        viewModelScope.launch(handler) {
            val interaction = interactionUseCase.invoke()
            // With no interaction id nothing is confirmed; the handler posts Result.Error.
            val interactionId = interaction?.interactionId ?: throw IllegalStateException()
            val input = ConfirmDocumentReq(interactionId, documentName, documentType)
            val result = confirmDocumentUseCase.invoke(input)
            Timber.d("result ${result?.body}")

            // Only a CardFlowResponse body leads to the signing screen. Any other body throws,
            // which the handler posts as Result.Error.
            if (result?.body is CardFlowResponse) {
                // The same bundle key, "card_response_arg", carries the response in
                // submitViewStep.
                val bundle = bundleOf("card_response_arg" to (result.body as CardFlowResponse))
                navigationState.value =
                    Event(navigationFactory.getNavigation("sign-documents-card", bundle))
                state.value = Result.Success(result.body as CardFlowResponse)
            } else throw IllegalStateException()

        }
    }

    /**
     * pdfByteArray is updated only when an interaction id exists. A non-null body that is not a
     * ByteArray fails the cast, and the handler posts Error.
     */
    fun getPdfDocument(relativePath: String) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val interaction = interactionUseCase.invoke()
            if (interaction?.interactionId != null) {
                val result = getPdfDocumentUseCase.invoke(relativePath)
                _pdfByteArray.value = result?.body as ByteArray?
            }
        }
    }

    /**
     * Parsing follows the route chosen by the result. For example, if the body parses and
     * actionErrors is empty with step "x", it navigates to "x". If actionErrors holds one entry,
     * it navigates to "error" instead.
     */
    fun submitViewStep(actionName: String, item: SubmitItem) {
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            val result =
                submitDataUseCase.invoke(actionName, item)
            val nextStep = result?.step?.name
            Timber.d(nextStep.toString())
            // Any parse exception is caught and turned into null here, so bad JSON takes the error
            // route rather than reaching the handler.
            val cardFlowResponse = try {
                gson.fromJson(
                    result?.body.toString(),
                    CardFlowResponse::class.java
                )
            } catch (e: Exception) {
                null
            }
            // The error screen receives whatever was parsed (possibly null) together with the
            // mapped action errors. On this path state is not updated.
            if (cardFlowResponse == null || result == null || !result.actionErrors.isNullOrEmpty()) {
                val errorList = result?.actionErrors?.map {
                    ErrorFromAction(it.key, it.message)
                } ?: emptyList()
                val errorMapper = ErrorMapper(errorList)
                val bundle = bundleOf(
                    "card_response_arg" to cardFlowResponse,
                    "error_mapper_arg" to errorMapper,
                    "is_error_bundle" to true
                )
                val navigation = navigationFactory.getNavigation("error", bundle)
                navigationState.value = Event(navigation)
                return@launch
            }
            // When there are no errors but no step name either, nothing is navigated and no
            // Success is posted.
            if (nextStep == null) return@launch
            val navigation = navigationFactory.getNavigation(
                nextStep,
                bundleOf("card_response_arg" to cardFlowResponse)
            )
            navigationState.value = Event(navigation)
            state.value = Result.Success(cardFlowResponse)

        }
    }

}
