/*
 * Holds the state for the customer-data step: whether the form is agreed, the chosen employment
 * status, the list of statuses to show, and errors from a submission. Each of the two input
 * properties recomputes form validity whenever it is set, so observers of formValidationLiveData
 * always see the latest combination. After a submission, handleResult either publishes the
 * returned errors or emits a one-time navigation event for the step the result names. The
 * navigation bundle is built the same way as in FinalizeViewModel.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.customer

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.main.BaseViewModel
import com.galdalor.androidsavingsaccount.presentation.main.ScreenInfoData
import com.galdalor.androidsavingsaccount.presentation.model.EmploymentStatus
import com.galdalor.androidsavingsaccount.presentation.model.ErrorData
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition

class CustomerDataViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseViewModel(submitDataUseCase, navigationFactory) {
    /**
     * Setting this property recomputes validity right away, so the UI does not need to trigger
     * validation itself.
     */
    var isFormAgreed = false
        set(value) {
            field = value
            updateFormValidation()
        }

    /**
     * Starts as false, so the form reads as invalid until both inputs are filled.
     */
    private val _formValidationLiveData = MutableLiveData(false)
    val formValidationLiveData: LiveData<Boolean> = _formValidationLiveData

    private val _employmentStatuses = MutableLiveData<List<String>>()
    val employmentStatuses: LiveData<List<String>> = _employmentStatuses

    private val _errorHandler = MutableLiveData<List<ErrorData>>()
    val errorHandler: LiveData<List<ErrorData>> = _errorHandler

    /**
     * An empty string means no status has been chosen yet, and updateFormValidation checks for
     * exactly that.
     */
    var selectedEmploymentStatus = ""
        set(value) {
            field = value
            updateFormValidation()
        }

    /**
     * For example, agreed with status "" gives false; then selecting "EMPLOYED" gives true.
     */
    private fun updateFormValidation() {
        _formValidationLiveData.value = isFormAgreed && selectedEmploymentStatus.isNotEmpty()
    }

    override fun handleResult(resultData: SavingsAccountModel) {
        // A non-empty error list stops the flow here, so no navigation event is emitted for this
        // result.
        if (!resultData.actionErrors.isNullOrEmpty()) {
            _errorHandler.postValue(resultData.actionErrors)
        } else {
            // The whole result is passed under the "data_args" key to the next screen, whose
            // destination and step position both come from currentStepName.
            val bundle: Bundle = bundleOf("data_args" to resultData)
            _screenInfoData.value = SingleEvent(
                ScreenInfoData(
                    navigationFactory.getNavigation(resultData.currentStepName, bundle),
                    getStepPosition(resultData.currentStepName)
                )
            )
        }
    }

    fun setStatuses(statuses: List<EmploymentStatus>) {
        // The list is ordered by id and only the values are kept, so statuses with ids 3 and 1
        // come out as the value for id 1 first. postValue lets this be called off the main thread.
        val sortedStatuses = statuses.sortedBy { it.id }.map { it.value }
        _employmentStatuses.postValue(sortedStatuses.toList())
    }
}
