/*
 * Shows the applicant's identification details, contact details and final loan offer, and submits
 * the personal-data step only after a checkbox is ticked and a dialog is confirmed. onCreateView
 * inflates and keeps the binding. initUI wires the checkbox and the primary button. The loading,
 * error and success callbacks switch the button state or fill the summary views.
 * isCurrentFragmentValid and changeNextButtonState tie the button's enabled state to the checkbox.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.personalData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.PersonalDataMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentPersonalDataBinding
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

class PersonalDataFragment : AbstractFragment() {

    /**
     * Holds the binding only between onCreateView and cleanup or onDestroyView, so the view
     * hierarchy is not kept after the view is gone.
     */
    private var fragmentBinding: FragmentPersonalDataBinding? = null

    /**
     * Resolved from Koin on first use, with no synchronization, so first access must come from a
     * single thread.
     */
    private val personalDataMapper: PersonalDataMapper by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * Throws IllegalStateException if read before onCreateView or after the binding has been
     * cleared.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView = FragmentPersonalDataBinding
        .inflate(inflater, container, false)
        .also { fragmentBinding = it }
        .root

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Only restores the button so the user can submit again; the error itself is not shown
        // here.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        binding.identificationDetails.setData(personalDataMapper.getIdentificationDetails(data))
        binding.contactDetails.setData(personalDataMapper.getContactDetails(data))
        populateLoanDuration(data)
    }

    override fun initUI() {
        // Only react to changes made by the user, not programmatic ones
        binding.confirmationCheck.setOnCheckChangedListener { button, _ ->
            if (button.isPressed) onViewChanged()
        }

        // The button starts disabled and changes only through these state callbacks.
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        binding.primaryButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        return binding.confirmationCheck.isChecked()
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // With no final offer, the amount is an empty string and the duration is 0, so the months
        // text is formatted with 0.
        val amount = data.finalLoanOffer?.amount?.toCurrency(requireContext()) ?: ""
        val duration = data.finalLoanOffer?.duration ?: 0

        binding.loanAmountDuration.setUpData(
            amount,
            String.format(getString(R.string.loan_num_months), duration),
        )
    }

    private fun showConfirmationDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.loan_personal_data_confirmation_title)
        builder.setMessage(R.string.loan_personal_data_confirmation_message)
        builder.setPositiveButton(R.string.loan_confirm_button_text) { dialog, _ ->
            dialog.dismiss()
            submitPersonalData()
        }
        builder.setNegativeButton(R.string.loan_cancel_button_text) { dialog, _ -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun submitPersonalData() {
        // The step key string identifies this screen's submission to the view model.
        viewModel.submitViewStep("personal-data-loan", SubmitItem.SubmitPersonalData)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        // Maps the flag to ENABLED or DISABLED only; the LOADING state is set by
        // handleLoadingState.
        binding.primaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Repeats the reset done in cleanup; setting the field to null twice has no further
        // effect.
        fragmentBinding = null
    }
}
