/*
 * Shows the final screen of the flow, with a fixed description and a finish button that closes the
 * hosting activity. The view model's UI state and button-enabled LiveData drive the screen once
 * initUi has run. The button is enabled by hand before the observers are attached. Any value the
 * view model already holds then replaces that state when observation starts.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.finalize

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.BaseFragment
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.FinalizeFragmentBinding
import com.galdalor.androidsavingsaccount.presentation.main.SavingsAccountFlowActivity
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class FinalizeFragment : BaseFragment(R.layout.finalize_fragment) {
    private val viewModel: FinalizeViewModel by viewModel()
    private val binding by viewBinding(FinalizeFragmentBinding::bind)

    private fun subscribeToObservers() {
        // Both observers are tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed and never touch a stale binding.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { handleUiStates(it) }
        viewModel.buttonEnabledState.observe(viewLifecycleOwner) { updateButton(it) }
    }

    private fun updateButton(enabled: Boolean) {
        binding.finishButton.setButtonState(if (enabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun initUi() {
        binding.finalizeDescription.text = getString(R.string.osa_finalize_page_description)
        // The button starts enabled, so it can be used even if buttonEnabledState has no value
        // yet.
        updateButton(true)
        binding.finishButton.setOnClickListener {
            (activity as SavingsAccountFlowActivity).closeActivity()
        }
        // Subscribing last lets an existing LiveData value override the default enabled state set
        // above.
        subscribeToObservers()
    }

    /**
     * The screen shows only static text, so there is nothing to refresh from a response.
     */
    override fun updateUi(model: ResponseBody) {
        // Nothing to update on this screen
    }
}
