/*
 * Turns a submitted term-deposit result into a navigation event for the signing-info screen. The
 * result's current step name chooses both the next navigation target and the step position for the
 * progress display.
 */
package com.seldenex.androidtermdeposit.presentation.screens.signing

import androidx.core.os.bundleOf

import com.seldenex.androidtermdeposit.common.SingleEvent
import com.seldenex.androidtermdeposit.domain.usecase.SubmitDataUseCase
import com.seldenex.androidtermdeposit.presentation.main.BaseOtdViewModel
import com.seldenex.androidtermdeposit.presentation.main.ScreenInfoData
import com.seldenex.androidtermdeposit.presentation.model.TermDepositModel
import com.seldenex.androidtermdeposit.presentation.navigation.NavigationFactory
import com.seldenex.androidtermdeposit.presentation.utils.getStepPosition

class SigningInfoOtdOtdViewModel(
    submitDataUseCase: SubmitDataUseCase,
    navigationFactory: NavigationFactory
) : BaseOtdViewModel(submitDataUseCase, navigationFactory) {

    override fun handleResult(resultData: TermDepositModel) {
        // The whole result model travels to the next screen in this bundle under the key
        // data_args.
        val bundle = bundleOf(Pair("data_args", resultData))
        // Posting a new event to the inherited screen-info state is what drives navigation. An
        // unknown step name still navigates, but getStepPosition reports it as position 1.
        _screenInfoData.value = SingleEvent(
            ScreenInfoData(
                navigationFactory.getNavigation(resultData.currentStepName, bundle),
                getStepPosition(resultData.currentStepName)
            )
        )
    }
}
