/*
 * Drives a multi-step loan flow that several screens share. Each action calls a use case, turns
 * the server reply into a LoanResponse and publishes two things: a Result in state, and a
 * NavigationState wrapped in Event for getNavigationState. The submit, confirm, pdf and
 * calculation coroutines share one CoroutineExceptionHandler, which turns failures into
 * Result.Error. Every call except submitViewStep first fetches the interaction id from
 * RetrievalInteractionUseCase. Loan calculation is debounced by cancelling the previous job. Pdf
 * loading puts the previous success state back when it finishes.
 */
package com.galdalor.androidretailoriginationloan.presentation.views

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalor.androidretailoriginationloan.common.entities.Event
import com.galdalor.androidretailoriginationloan.common.entities.Result
import com.galdalor.androidretailoriginationloan.core.domain.entities.AnchorData
import com.galdalor.androidretailoriginationloan.core.domain.entities.CloseCaseReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.ConfirmDocumentReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanCalcReq
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanOffer
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorFromAction
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper
import com.galdalor.androidretailoriginationloan.core.domain.usecase.CloseCaseUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.ConfirmDocumentUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.GetPdfDocumentUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.LoanCalcUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.RetrievalInteractionUseCase
import com.galdalor.androidretailoriginationloan.core.domain.usecase.SubmitDataUseCase
import com.galdalor.androidretailoriginationloan.presentation.navigation.NavigationFactory
import com.galdalor.androidretailoriginationloan.presentation.navigation.entities.NavigationState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SharedFlowViewModel(
    private val submitDataUseCase: SubmitDataUseCase,
    private val navigationFactory: NavigationFactory,
    private val loanCalcUseCase: LoanCalcUseCase,
    private val closeCaseUseCase: CloseCaseUseCase,
    private val interactionUseCase: RetrievalInteractionUseCase,
    private val confirmDocumentUseCase: ConfirmDocumentUseCase,
    private val getPdfDocumentUseCase: GetPdfDocumentUseCase,
) : ViewModel() {

    var anchorDataHolder: AnchorData? = null

    var selectedAccount: String? = null

    private val gson = Gson()

    /**
     * Holds Loading, Success or Error for the current server action. It is written with .value
     * from viewModelScope, which runs on the main thread.
     */
    private val state = MutableLiveData<Result<LoanResponse>>()
    val getState: LiveData<Result<LoanResponse>> get() = state

    private val navigationState = MutableLiveData<Event<NavigationState>>()
    val getNavigationState: LiveData<Event<NavigationState>> = navigationState

    /**
     * Is true while a calculation job is pending. loanCalculation resets it when the job finishes
     * or fails for any reason other than cancellation.
     */
    private val monthlyAnnuityLoading = MutableLiveData<Boolean>()
    fun isMonthlyAnnuityLoading(): LiveData<Boolean> = monthlyAnnuityLoading

    val isAccountSelectingFromList = MutableLiveData<Boolean>()
    var scrollOffset = 0

    private var _pdfByteArray = MutableLiveData<ByteArray>()
    val pdfByteArray: MutableLiveData<ByteArray> = _pdfByteArray

    val loanDetailsInterestType = MutableLiveData<String>()

    val loanOfferAmount = MutableLiveData<Float>()
    val loanOfferDuration = MutableLiveData<Float>()

    private val loanOffers = MutableLiveData<List<LoanOffer>>()
    val getLoanOffers: LiveData<List<LoanOffer>> get() = loanOffers

    val interestedInInsurance = MutableLiveData<Boolean>()

    val offerAndTCAccepted = MutableLiveData<Boolean>()

    /**
     * Coroutine cancellation does not reach this handler, so a cancelled debounced calculation
     * does not post an error.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception.toString())
        state.value = Result.Error(exception)
    }

    /**
     * Posts Loading before launching. State becomes Success only on the success branch, so on the
     * error branch it stays Loading while navigation moves to the error route.
     */
    fun submitViewStep(actionName: String, item: SubmitItem) {
        state.value = Result.Loading

        viewModelScope.launch(handler) {
            val res = submitDataUseCase.invoke(actionName, item)
            Timber.d("interaction id: ${res?.interactionId}")
            Timber.d("next step: ${res?.step?.name}")
            var loanResponse: LoanResponse? = null
            try {
                // When res is null, the string is "null" and Gson returns null. A body that is not
                // valid JSON throws; the exception is logged and loanResponse stays null. Either
                // way the error branch below is taken.
                loanResponse = gson.fromJson(res?.body.toString(), LoanResponse::class.java)
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
            // Success needs a parsed response and no action errors. Because loanResponse is
            // non-null here, res is non-null as well.
            if (loanResponse != null && (res == null || res.actionErrors == null || res.actionErrors.isEmpty())) {
                // When the reply has no step name, neither navigation nor state is updated, and
                // state stays Loading.
                res?.step?.name?.let { stepName ->
                    navigationState.value = Event(
                        navigationFactory.getNavigation(
                            stepName,
                            bundleOf("initial_response_arg" to loanResponse),
                        ),
                    )
                    state.value = Result.Success(loanResponse)
                }
            } else {
                // Each server action error becomes an ErrorFromAction. A null reply gives an empty
                // list, so the error screen still gets an ErrorMapper.
                val errors = res?.actionErrors?.map {
                    ErrorFromAction(it.key, it.message)
                } ?: emptyList()
                val errorMapper = ErrorMapper(errors)
                navigationState.value = Event(
                    navigationFactory.getNavigation(
                        "error",
                        bundleOf(
                            "initial_response_arg" to loanResponse,
                            "error_mapper_arg" to errorMapper,
                            "is_error_bundle" to true,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The case is closed on the server only when an interaction id exists. notifyRouter runs
     * before the CloseFlow event is posted. This coroutine has no handler, so a failure does not
     * reach state.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null, notifyRouter: () -> Unit) {
        viewModelScope.launch {
            interactionUseCase.invoke()?.interactionId?.let { interactionId ->
                closeCaseUseCase.invoke(
                    req = CloseCaseReq(interactionId, status, subStatus),
                )
            }
            notifyRouter()
            navigationState.value = Event(NavigationState.CloseFlow)
        }
    }

    /**
     * Does the same as the other closeFlow overload, but without the router callback.
     */
    fun closeFlow(status: Int? = null, subStatus: Int? = null) {
        viewModelScope.launch {
            interactionUseCase.invoke()?.interactionId?.let { interactionId ->
                closeCaseUseCase.invoke(
                    req = CloseCaseReq(interactionId, status, subStatus),
                )
            }

            navigationState.value = Event(NavigationState.CloseFlow)
        }
    }

    /**
     * Unlike submitViewStep, the body is cast straight to LoanResponse instead of being parsed
     * from JSON.
     */
    fun confirmDocument(documentName: String, documentType: String) {
        state.value = Result.Loading

        viewModelScope.launch(handler) {
            // Without an interaction id, or when the body is not a LoanResponse, the handler
            // posts Result.Error.
            interactionUseCase.invoke()?.interactionId?.let { interactionId ->
                val result = confirmDocumentUseCase.invoke(
                    ConfirmDocumentReq(
                        interactionId,
                        documentName,
                        documentType,
                    ),
                )
                Timber.d("result ${result?.body}")
                (result?.body as? LoanResponse)?.let { loanResponse ->
                    navigationState.value = Event(
                        navigationFactory.getNavigation("sign-documents", bundleOf("initial_response_arg" to loanResponse)),
                    )
                    state.value = Result.Success(loanResponse)
                }
            } ?: throw IllegalStateException()
        }
    }

    /**
     * Saves the last Success before posting Loading and restores it afterwards. For example,
     * Success(r) becomes Loading, then Success(r) again. If the earlier state was not a Success,
     * state stays Loading.
     */
    fun getPdfDocument(relativePath: String) {
        val lastSuccess = state.value as? Result.Success<LoanResponse>
        state.value = Result.Loading
        viewModelScope.launch(handler) {
            interactionUseCase.invoke()?.interactionId?.let {
                val result = getPdfDocumentUseCase.invoke(relativePath)
                // A body that is not a ByteArray throws here. The handler then posts Error, and
                // the restore step below is skipped.
                _pdfByteArray.value = result?.body as ByteArray?
            }
            lastSuccess?.let { state.value = it }
        }
    }

    /**
     * Holds the newest calculation job so that the next call can cancel it.
     */
    private var debouncedJob: Job? = null

    fun loanCalculation(amount: Double, duration: Int, currency: String?) {
        monthlyAnnuityLoading.value = true
        // Example: calls at 0 ms and 100 ms. The first job is cancelled inside its delay, so only
        // the second sends a request, about 300 ms after it starts.
        debouncedJob?.cancel()
        debouncedJob = viewModelScope.launch(handler) {
            val interactionId = interactionUseCase.invoke()?.interactionId
            val request =
                if (interactionId != null) LoanCalcReq(interactionId, amount, duration) else LoanCalcReq("", 0.0, 0)
            delay(300)
            try {
                val result = loanCalcUseCase.invoke(request)?.body
                // Only a String body is parsed, as a JSON array of LoanOffer. Any other body
                // leaves loanOffers unchanged.
                if (result is String) {
                    val listType: Type = object : TypeToken<ArrayList<LoanOffer>>() {}.type
                    val list: List<LoanOffer> = Gson().fromJson(result, listType)
                    loanOffers.value = list
                }
            } catch (e: Exception) {
                // A cancelled job leaves the flag true because the newer job has already set it
                // and will reset it. Other errors clear the flag and are rethrown to the handler.
                if (e !is CancellationException) monthlyAnnuityLoading.value = false
                throw e
            }
            monthlyAnnuityLoading.value = false
        }
    }
}
