/*
 * Handles submission results on the final step by turning each result into a one-time navigation
 * event. The destination and step position both come from the result's currentStepName. Unlike
 * CustomerDataViewModel, it does not inspect actionErrors.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.finalize

import android.os.Bundle
import androidx.core.os.bundleOf
import com.galdalor.androidsavingsaccount.common.SingleEvent
import com.galdalor.androidsavingsaccount.domain.usecase.SubmitDataUseCase
import com.galdalor.androidsavingsaccount.presentation.main.BaseViewModel
import com.galdalor.androidsavingsaccount.presentation.main.ScreenInfoData
import com.galdalor.androidsavingsaccount.presentation.model.SavingsAccountModel
import com.galdalor.androidsavingsaccount.presentation.navigation.NavigationFactory
import com.galdalor.androidsavingsaccount.presentation.utils.getStepPosition

class FinalizeViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseViewModel(submitDataUseCase, navigationFactory) {

    override fun handleResult(resultData: SavingsAccountModel) {
        // Every result leads to navigation, and the full model is passed under "data_args", the
        // same key the customer step uses.
        val bundle: Bundle = bundleOf("data_args" to resultData)
        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(resultData.currentStepName, bundle),
                getStepPosition(resultData.currentStepName)
            )
        )
    }
}
