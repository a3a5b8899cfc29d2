/*
 * Builds navigation to the next step from a submit result, passing the model under "data_args"
 * with the step position from currentStepName.
 */
package com.seldenex.androidtermdeposit.presentation.screens.finalize

import androidx.core.os.bundleOf
import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition

class FinalizeOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase, navigationFactory: NavigationFactory
) : BaseOtdViewModel(submitDataUseCase, navigationFactory) {

    /**
     * Unlike the customer screen's model, actionErrors are not checked here, so every result leads
     * to navigation.
     */
    override fun handleResult(resultData: TermDepositModel) {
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

}
