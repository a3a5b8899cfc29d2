/*
 * Shows how the deposit is signed: initUi forwards screen info and UI states from the view model,
 * updateUi fills the savings card from the ResponseBody, and next submits
 * SIGNING_INFO_DATA_ACTION.
 */
package com.seldenex.androidtermdeposit.presentation.screens.signing

import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.SigningInfoOtdFragmentBinding
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.utils.SIGNING_INFO_DATA_ACTION
import com.seldenex.androidtermdeposit.presentation.utils.toCurrency
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * How the deposit's documents are signed, under the deposit's summary; next moves on to review
 * and sign.
 */
class SigningInfoFragment : BaseFragment(R.layout.signing_info_otd_fragment) {
    private val viewModel: SigningInfoOtdOtdViewModel by viewModel()
    private val binding by viewBinding(SigningInfoOtdFragmentBinding::bind)

    override fun initUi() {
        val owner = viewLifecycleOwner
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainOtdViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        // The action carries no data of its own, hence Unit as the payload.
        binding.otdNextButton.setOnClickListener { viewModel.submitData(SIGNING_INFO_DATA_ACTION, Unit) }
    }

    override fun updateUi(data: ResponseBody) {
        // With no savingsSetupData the card keeps what it showed; otherwise the duration goes into
        // the otd_months string and the amount is formatted in its currency.
        data.savingsSetupData?.let {
            binding.otdSavingsInfoCard.setUpData(getString(R.string.otd_months, it.duration), it.amount.toCurrency(it.currency))
        }
    }
}
