/*
 * Keeps the customer data form state and turns a submit result into either errors or navigation to
 * the next step. Setting isFormAgreed or selectedEmploymentStatus recomputes
 * formValidationLiveData, so the form is valid only when both are set. handleResult publishes a
 * non-empty actionErrors list to errorHandler and stops; otherwise it emits a ScreenInfoData built
 * from currentStepName, with the whole model passed as arguments. setStatuses publishes the status
 * values ordered by id.
 */
package com.seldenex.androidtermdeposit.presentation.screens.customer

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.EmploymentStatus
import com.seldenex.androidtermdeposit.presentation.model.ErrorData
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition

class CustomerDataOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase, navigationFactory: NavigationFactory
) : BaseOtdViewModel(submitDataUseCase, navigationFactory) {

    var isFormAgreed = false
        set(value) {
            // Stores the new value before recomputing, since updateFormValidation reads the
            // property back.
            field = value
            updateFormValidation()
        }

    private val _formValidationLiveData = MutableLiveData(false)
    val formValidationLiveData: LiveData<Boolean> = _formValidationLiveData


    private val _employmentStatuses = MutableLiveData<List<String>>()
    val employmentStatuses: LiveData<List<String>> = _employmentStatuses

    private val _errorHandler = MutableLiveData<List<ErrorData>>()
    val errorHandler: LiveData<List<ErrorData>> = _errorHandler

    /**
     * An empty string means nothing is selected and keeps the form invalid.
     */
    var selectedEmploymentStatus: String = ""
        set(value) {
            field = value
            updateFormValidation()
        }


    private fun updateFormValidation() {
        // For example, agreed with status "EMPLOYED" gives true, while agreed with "" gives false.
        _formValidationLiveData.value = isFormAgreed && selectedEmploymentStatus.isNotEmpty()

    }

    override fun handleResult(resultData: TermDepositModel) {
        // A null or empty error list both count as no errors and fall through to navigation.
        if (resultData.actionErrors?.isNotEmpty() == true) {
            // postValue applies the list on the main thread later, while the navigation below is
            // set synchronously with value.
            _errorHandler.postValue(resultData.actionErrors)
            return
        }
        // The next screen gets the full model under "data_args".
        val args = bundleOf("data_args" to resultData)
        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(
                    resultData.currentStepName,
                    args
                ), resultData.currentStepName.getStepPosition()
            )
        )
    }

    fun setStatuses(statuses: List<EmploymentStatus>) {
        // Statuses with ids 3 and 1 give the id 1 value first, whatever the input order.
        val statusValues = statuses.sortedBy { it.id }.map { it.value }.toList()
        _employmentStatuses.postValue(statusValues)
    }
}
