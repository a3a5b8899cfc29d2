/*
 * Shows the employment status picker and the data processing consent, and submits both under
 * CUSTOMER_DATA_ACTION when next is tapped. updateUi passes the statuses from each response to the
 * view model, whose employmentStatuses then fills the picker. The next button's state follows
 * formValidationLiveData.
 */
package com.galdalor.androidsavingsaccount.presentation.screens.customer

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.common.BaseFragment
import com.galdalor.androidsavingsaccount.common.viewBinding
import com.galdalor.androidsavingsaccount.databinding.CustomerDataFragmentBinding
import com.galdalor.androidsavingsaccount.presentation.model.ResponseBody
import com.galdalor.androidsavingsaccount.presentation.utils.CUSTOMER_DATA_ACTION
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First step of the savings account: the customer's employment status and the consent to the
 * processing of their data; next submits both.
 */
class CustomerDataFragment : BaseFragment(R.layout.customer_data_fragment) {
    private val viewModel: CustomerDataViewModel by viewModel()
    private val binding by viewBinding(CustomerDataFragmentBinding::bind)

    override fun initUi() {
        val owner = viewLifecycleOwner
        // Each screen info event reaches the shared main view model only once, so a value
        // delivered again to a new observer is not applied twice.
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        viewModel.formValidationLiveData.observe(owner) { valid ->
            binding.nextButton.setButtonState(if (valid) ButtonState.ENABLED else ButtonState.DISABLED)
        }
        // The click position indexes the raw statuses list, so the mapped labels must keep its
        // order and length.
        viewModel.employmentStatuses.observe(owner) { statuses ->
            binding.employmentStatus.setAdapterItems(EmploymentStatusProvider().mapAsList(statuses, requireContext())) { _, _, position, _ ->
                viewModel.selectedEmploymentStatus = statuses[position]
            }
        }
        binding.agreeDataProcessing.setCheckText(getString(R.string.osa_data_processing_consent))
        binding.agreeDataProcessing.setOnCheckChangedListener { _, checked -> viewModel.isFormAgreed = checked }
        binding.nextButton.setOnClickListener {
            // The consent is read from the checkbox at click time, not from isFormAgreed.
            viewModel.submitData(
                CUSTOMER_DATA_ACTION,
                CustomerSubmitData(viewModel.selectedEmploymentStatus, binding.agreeDataProcessing.isChecked())
            )
        }
    }

    override fun updateUi(data: ResponseBody) {
        data.employmentStatuses?.let { viewModel.setStatuses(it) }
    }
}
