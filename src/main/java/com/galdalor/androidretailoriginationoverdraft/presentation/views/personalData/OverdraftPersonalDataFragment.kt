/*
 * Shows the applicant's personal data for one overdraft step and asks them to confirm it before
 * submitting. The view binding is created in onCreateView and set to null in onDestroyView and
 * cleanup, so binding may only be used between those points. A successful response fills the
 * identification, contact and amount/duration sections. The step counts as valid only while the
 * confirmation checkbox is ticked. Pressing the primary button opens a dialog, and only its
 * confirm button sends the submission.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.personalData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.PersonalDataMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftPersonalDataBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum
import org.koin.android.ext.android.inject

class OverdraftPersonalDataFragment : AbstractFragment() {

    private var fragmentBinding: FragmentOverdraftPersonalDataBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after fragmentBinding has been
     * cleared.
     */
    private val binding: FragmentOverdraftPersonalDataBinding get() = fragmentBinding!!
    private val personalDataMapper by inject<PersonalDataMapper>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        fragmentBinding = FragmentOverdraftPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun populateOverdraftDuration(overdraftResponse: OverdraftResponse) {
        // Without a request type the card is left untouched; a missing amount is shown as an empty
        // string.
        overdraftResponse.overdraftRequest?.type?.let { type ->
            val amount = overdraftResponse.overdraftRequest?.amount?.toCurrency(requireContext()) ?: ""
            // A STANDARD request shows the until-cancellation text. Any other type fills the month
            // count from finalOverdraftOffer into the month format string, so a duration of 12
            // gives that text with 12, and a missing offer gives 0.
            val duration = if (type == OverdraftRequestTypeEnum.STANDARD.type) {
                getString(R.string.overdraft_until_cancellation)
            } else {
                getString(R.string.overdraft_num_months).format(overdraftResponse.finalOverdraftOffer?.duration ?: 0)
            }

            binding.overdraftPersonalDataCardView.setUpData(amount, duration)
        }
    }

    private fun showConfirmationDialog() {
        // requireActivity throws if the fragment is not attached, so the dialog can only open
        // while it is attached.
        val context = requireActivity()
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setTitle(R.string.overdraft_personal_data_confirmation_title)
        alertBuilder.setMessage(R.string.overdraft_personal_data_confirmation_message)
        // The dialog is dismissed before submitting. Cancel only dismisses it and leaves the
        // button state as it was.
        alertBuilder.setPositiveButton(R.string.overdraft_confirm_button_text) { dialog, _ ->
            dialog.dismiss()
            submitPersonalData()
        }
        alertBuilder.setNegativeButton(R.string.overdraft_cancel_button_text) { dialog, _ ->
            dialog.dismiss()
        }
        alertBuilder.create().show()
    }
    private fun submitPersonalData() {
        // The step is sent under the fixed key "personal-data-overdraft" with the
        // SubmitPersonalData item.
        viewModel.submitViewStep(
            "personal-data-overdraft",
            SubmitItem.SubmitPersonalData,
        )
    }
    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.overdraftPersonalDataPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Moves the button back from LOADING to ENABLED so the user can retry after a failed call.
        binding.overdraftPersonalDataPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.overdraftPersonalDataPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        binding.overdraftPersonalDataIdentificationDetails.setData(personalDataMapper.getIdentificationDetails(data))
        binding.overdraftPersonalDataContactDetails.setData(personalDataMapper.getContactDetails(data))
        populateOverdraftDuration(data)
    }

    override fun initUI() {
        // Checkbox changes made in code do not reach onViewChanged.
        binding.overdraftPersonalDataConfirmationCheck.setOnCheckChangedListener { button, _ ->
            // Only react to changes made by the user, not programmatic ones
            if (button.isPressed) {
                onViewChanged()
            }
        }
        // The button starts disabled. In this file only changeNextButtonState and the error
        // handler can enable it.
        binding.overdraftPersonalDataPrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.overdraftPersonalDataPrimaryButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // Validity depends only on the confirmation checkbox, not on the loaded data.
        return binding.overdraftPersonalDataConfirmationCheck.isChecked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here lets the view hierarchy be freed while the fragment itself
        // lives on.
        fragmentBinding = null
    }
}
