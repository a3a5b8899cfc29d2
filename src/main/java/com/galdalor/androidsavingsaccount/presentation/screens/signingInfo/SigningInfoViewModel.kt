/*
 * Turns a submitted savings-account result into a screen event carrying the navigation direction
 * and progress step for the result's current step. handleResult overrides the base view model's
 * hook, and this class adds no state of its own.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.signingInfo

import androidx.core.os.bundleOf
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.main.BaseViewModel
import com.galdalor.androidsavingsaccount.presentation.main.ScreenInfoData
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition

internal class SigningInfoViewModel(
    useCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseViewModel(useCase, navigationFactory) {

    override fun handleResult(resultData: SavingsAccountModel) {
        val finalResultData = bundleOf("data_args" to resultData)
        // The direction and the step position both come from currentStepName, and the whole model
        // travels in the bundle under data_args.
        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                direction = navigationFactory.getNavigation(
                    resultData.currentStepName,
                    finalResultData
                ),
                currentStepPosition = getStepPosition(resultData.currentStepName)
            )
        )
    }
}
