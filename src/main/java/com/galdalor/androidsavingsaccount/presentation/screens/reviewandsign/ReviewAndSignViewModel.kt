/*
 * Tracks two checkbox conditions for the review-and-sign screen and publishes their logical AND as
 * form validity, then turns a submission result into a navigation event. Each setter recomputes
 * the LiveData right away, so the screen always sees the current combined state.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.reviewandsign

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.main.BaseViewModel
import com.galdalor.androidsavingsaccount.presentation.main.ScreenInfoData
import com.galdalor.androidsavingsaccount.presentation.model.Document
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition

internal class ReviewAndSignViewModel(
    useCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseViewModel(useCase, navigationFactory) {

    /**
     * Starts false, so the form reads as invalid until both flags become true.
     */
    private val _formValidationLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val formValidationLiveData: MutableLiveData<Boolean> = _formValidationLiveData

    /**
     * These flags are public vars, and assigning them directly skips updateFormValidation, so the
     * LiveData only catches up on the next setter call.
     */
    var isAgreedAndConfirmed = false
    var areAllDocumentsConfirmed = false

    private fun updateFormValidation(){
        _formValidationLiveData.value = isAgreedAndConfirmed && areAllDocumentsConfirmed
    }

    /**
     * Stops at the first unchecked document; for example, with three documents and the second
     * unchecked, the flag is set false after two checks. An empty list counts as all confirmed.
     */
    fun areDocumentsConfirmed(documents: MutableList<Document>) {
        documents.forEach {
            if(!it.isChecked) {
                areAllDocumentsConfirmed = false
                updateFormValidation()
                return
            }
        }
        areAllDocumentsConfirmed = true
        updateFormValidation()
    }

    fun setIsAgreedAndConfirmed(areChecked: Boolean){
        isAgreedAndConfirmed = areChecked
        updateFormValidation()
    }

    /**
     * Wraps the result under the data_args key and emits a navigation direction and a step
     * position, both taken from the result's current step name.
     */
    override fun handleResult(resultData: SavingsAccountModel) {
        val finalResultData = bundleOf("data_args" to resultData)

        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                direction = navigationFactory.getNavigation(
                    resultData.currentStepName,
                    finalResultData
                ),
                currentStepPosition = getStepPosition(
                    resultData.currentStepName)
            )
        )
    }
}
