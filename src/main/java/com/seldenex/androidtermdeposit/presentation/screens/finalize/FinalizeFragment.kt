/*
 * Shows the final screen, with a savings summary card and a finish button that closes the process.
 * onViewCreated calls initUi before subscribing, so the button is enabled and wired before any UI
 * state arrives. updateUi fills the card only when the response carries savings setup data.
 */
package com.seldenex.androidtermdeposit.presentation.screens.finalize

import android.os.Bundle
import android.view.View
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.FinalizeOtdFragmentBinding
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.utils.toCurrency
import org.koin.androidx.viewmodel.ext.android.viewModel

class FinalizeFragment : BaseFragment(R.layout.finalize_otd_fragment) {

    private val binding: FinalizeOtdFragmentBinding by viewBinding(FinalizeOtdFragmentBinding::bind)
    private val viewModel: FinalizeOtdOtdViewModel by viewModel()

    private fun subscribeToObservers() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { handleUiStates(it) }

    }

    override fun initUi() {
        // This closes the whole flow through the router (as cancelling does), so the app gets
        // onFlowClosed and restores its own Koin modules, which TermDepositFlow stopped.
        binding.otdFinishButton.setButtonState(ButtonState.ENABLED)
        binding.otdFinishButton.setOnClickListener {
            mainOtdViewModel.closeProcess()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        subscribeToObservers()
    }

    override fun updateUi(model: ResponseBody) {
        // With no savings setup data the card is left unchanged.
        model.savingsSetupData?.let {
            // The months string takes the duration as its format argument.
            val durationInMonth = getString(R.string.otd_months, it.duration)
            val amountInCurrency = it.amount.toCurrency(it.currency)
            binding.otdSavingsInfoCard.setUpData(durationInMonth, amountInCurrency)
        }

    }

}
