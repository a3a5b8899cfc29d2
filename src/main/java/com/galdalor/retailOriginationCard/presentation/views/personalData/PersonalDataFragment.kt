/*
 * A confirmation step that shows an amount and duration card, identification details and contact
 * details, all mapped from the flow response, plus a confirmation checkbox. The primary button
 * opens a confirm/cancel dialog. Only the positive choice submits the "personal-data-card" step,
 * with a fixed SubmitPersonalDataItem that carries no form values. Validity is just the checkbox
 * state, and the loading, error and enable callbacks set the primary button's state.
 */
package com.galdalor.retailOriginationCard.presentation.views.personalData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.PersonalDataMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardPersonalDataBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

class PersonalDataFragment : AbstractFragment() {
    private var layoutBinding: FragmentCardPersonalDataBinding? = null
    private val personalDataMapper by inject<PersonalDataMapper>()
    /**
     * The accessor only works between onCreateView and the nulling in cleanup.
     */
    private val binding get() = layoutBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentCardPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }
    private fun showConfirmationDialog() {
        // Uses requireActivity, so the dialog can only be built while the fragment is attached.
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.cards_personal_data_confirmation_title)
        builder.setMessage(R.string.cards_personal_data_confirmation_message)

        builder.setPositiveButton(R.string.cards_confirm_button_text) { dialog, _ ->
            dialog.dismiss()
            // The dialog closes first, then the step is submitted.
            viewModel.submitViewStep("personal-data-card", SubmitItem.SubmitPersonalDataItem)
        }

        // Cancel only closes the dialog and submits nothing.
        builder.setNegativeButton(R.string.cards_cancel_button_text) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: android.app.AlertDialog = builder.create()
        dialog.show()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }

    override fun cleanup() {
        layoutBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // Falls back to an empty string when the fragment has no context.
        val durationValue = context?.getString(R.string.cards_up_to_5_years) ?: ""
        // Prefer the final offer amount, fall back to the requested amount
        val amountValue = if (data.finalOfferData?.amount?.toCurrency(requireContext()).isNotNullOrEmpty()) {
            data.finalOfferData?.amount?.toCurrency(requireContext()).orEmpty()
        } else {
            data.cardRequest?.amount?.toCurrency(requireContext()).orEmpty()
        }
        binding.cardviewLimitMonthlyPayment.setUpData(amountValue, durationValue)
        // Both detail sections are rebuilt from the whole response on every success result.
        binding.identificationDetails.setData(personalDataMapper.getIdentificationDetails(data))
        binding.contactDetails.setData(personalDataMapper.getContactDetails(data))
    }

    override fun initUI() {
        // Only changes made while the box is pressed call onViewChanged, so check changes made in
        // code without a press are ignored.
        binding.confirmationCheck.setOnCheckChangedListener { button, _ ->
            if (button.isPressed) onViewChanged()
        }
        binding.primaryButton.setOnClickListener {
            showConfirmationDialog()
        }
    }

    /**
     * The step is valid once the box is checked; nothing else is checked here.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return binding.confirmationCheck.isChecked()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the button state each time the fragment resumes.
        onViewChanged()
    }
}
