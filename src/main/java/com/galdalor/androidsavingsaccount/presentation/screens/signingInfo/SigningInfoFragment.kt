/*
 * Explains how signing works and moves on with a next button. The submit sends Unit under
 * SIGNING_INFO_DATA_ACTION, so this step carries no data. The button's enabled state comes from
 * buttonEnabledState, and nothing is taken from the response.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.signingInfo

import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.BaseFragment
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.SigningInfoFragmentBinding
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.utils.SIGNING_INFO_DATA_ACTION
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * How the documents are signed; next moves on to review and sign.
 */
class SigningInfoFragment : BaseFragment(R.layout.signing_info_fragment) {
    private val viewModel: SigningInfoViewModel by viewModel()
    private val binding by viewBinding(SigningInfoFragmentBinding::bind)

    override fun initUi() {
        val owner = viewLifecycleOwner
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        // Sets isEnabled directly, unlike the other steps, which use setButtonState.
        viewModel.buttonEnabledState.observe(owner) { binding.nextButton.isEnabled = it }
        binding.nextButton.setOnClickListener { viewModel.submitData(SIGNING_INFO_DATA_ACTION, Unit) }
    }

    /**
     * Empty, so a response reaching this screen changes nothing on it.
     */
    override fun updateUi(data: ResponseBody) {
    }
}
