/*
 * Tracks two conditions for the review-and-sign step and publishes their conjunction through
 * formValidationLiveData: whether every document is checked and whether the agreement flag is set.
 * Callers report document state through areDocumentsConfirmed and agreement through
 * setIsAgreedAndConfirmed, and each of these recomputes the result. handleResult turns a finished
 * submission into a one-shot navigation event.
 */
package com.seldenex.androidtermdeposit.presentation.screens.reviewsign

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.Document
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition

class ReviewSignOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseOtdViewModel(
    submitDataUseCase,
    navigationFactory
) {
    /**
     * Writing this property directly does not refresh formValidationLiveData; only
     * areDocumentsConfirmed and setIsAgreedAndConfirmed do.
     */
    var areAllDocumentsConfirmed: Boolean = false

    private var isAgreedAndConfirmedField = false

    private val _formValidationLiveData = MutableLiveData(false)
    val formValidationLiveData: MutableLiveData<Boolean> = _formValidationLiveData

    private fun updateFormValidation() {
        _formValidationLiveData.value = areAllDocumentsConfirmed && isAgreedAndConfirmedField
    }

    /**
     * Stops at the first unchecked document, and an empty list counts as all confirmed and yields
     * true.
     */
    fun areDocumentsConfirmed(documents: List<Document>) {
        documents.forEach {
            if (!it.isChecked) {
                areAllDocumentsConfirmed = false
                updateFormValidation()
                return
            }
        }
        areAllDocumentsConfirmed = true
        updateFormValidation()
    }

    fun isAgreedAndConfirmed(): Boolean = isAgreedAndConfirmedField

    /**
     * Stores the flag without recomputing formValidationLiveData, unlike setIsAgreedAndConfirmed.
     */
    fun setAgreedAndConfirmed(isAgreedAndConfirmed: Boolean) {
        this.isAgreedAndConfirmedField = isAgreedAndConfirmed
    }

    fun setIsAgreedAndConfirmed(isAgreedAndConfirmed: Boolean) {
        this.isAgreedAndConfirmedField = isAgreedAndConfirmed
        updateFormValidation()
    }

    override fun handleResult(resultData: TermDepositModel) {
        // Passes the result to the next screen under the key data_args, with the screen chosen by
        // currentStepName.
        val args = bundleOf("data_args" to resultData)

        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(resultData.currentStepName, args),
                getStepPosition(resultData.currentStepName)
            )
        )
    }
}
