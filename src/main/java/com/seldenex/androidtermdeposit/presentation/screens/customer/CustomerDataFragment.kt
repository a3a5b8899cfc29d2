/*
 * initUi binds the view model's live data to the rows and sets the row listeners, and updateUi
 * hands any employment statuses in a server response to viewModel.setStatuses. Choices made on
 * screen go into the view model's selectedEmploymentStatus and isFormAgreed. The next button
 * follows formValidationLiveData: enabled when it emits true, disabled otherwise.
 */
package com.seldenex.androidtermdeposit.presentation.screens.customer

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.common.BaseFragment
import com.seldenex.androidtermdeposit.common.viewBinding
import com.seldenex.androidtermdeposit.databinding.CustomerDataOtdFragmentBinding
import com.seldenex.androidtermdeposit.presentation.model.ResponseBody
import com.seldenex.androidtermdeposit.presentation.utils.CUSTOMER_DATA_ACTION
import com.seldenex.androidtermdeposit.presentation.utils.showInfoDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First step of the term deposit: the customer's employment status (the bank's codes, shown by
 * their titles) and the consent to the processing of their data; next submits both.
 */
class CustomerDataFragment : BaseFragment(R.layout.customer_data_otd_fragment) {
    private val viewModel: CustomerDataOtdOtdViewModel by viewModel()
    private val binding by viewBinding(CustomerDataOtdFragmentBinding::bind)
    private val employmentStatusProvider: EmploymentStatusProvider by inject()

    override fun initUi() {
        val owner = viewLifecycleOwner
        // Screen data goes to mainOtdViewModel only when getContentIfNotHandled returns content; a
        // null result skips the update.
        viewModel.screenInfoData.observe(owner) { event -> event.getContentIfNotHandled()?.let { mainOtdViewModel.updateScreenData(it) } }
        viewModel.uiStateLiveData.observe(owner) { handleUiStates(it) }
        // All error messages are shown in one dialog, one per line, and a null message becomes an
        // empty line.
        viewModel.errorHandler.observe(owner) { errors ->
            showInfoDialog(R.string.otd_unexpected_error, errors.joinToString("\n") { it.message.orEmpty() })
        }
        viewModel.formValidationLiveData.observe(owner) { valid ->
            binding.otdNextButton.setButtonState(if (valid) ButtonState.ENABLED else ButtonState.DISABLED)
        }
        // The picker shows titles mapped from the codes, but a pick stores codes[position].
        // mapAsList must therefore return one title per code, in the same order.
        viewModel.employmentStatuses.observe(owner) { codes ->
            binding.otdEmploymentStatus.setAdapterItems(employmentStatusProvider.mapAsList(codes, requireContext())) { _, _, position, _ ->
                viewModel.selectedEmploymentStatus = codes[position]
            }
        }
        binding.otdAgreeDataProcessing.setCheckText(getString(R.string.otd_data_processing_consent))
        // The consent state is mirrored to the view model on every change.
        binding.otdAgreeDataProcessing.setOnCheckChangedListener { _, checked -> viewModel.isFormAgreed = checked }
        binding.otdNextButton.setOnClickListener {
            // Consent is read from the row itself at click time, not from isFormAgreed.
            viewModel.submitData(
                CUSTOMER_DATA_ACTION,
                CustomerSubmitData(viewModel.selectedEmploymentStatus, binding.otdAgreeDataProcessing.isChecked())
            )
        }
    }

    override fun updateUi(data: ResponseBody) {
        // A response without employmentStatuses leaves the current list as it is.
        data.employmentStatuses?.let { viewModel.setStatuses(it) }
    }
}
