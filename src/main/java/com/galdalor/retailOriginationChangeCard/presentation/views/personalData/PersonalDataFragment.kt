/*
 * Shows the personal-data step of the card-change flow. When the shared flow state succeeds, it
 * fills a credit-limit card plus identification and contact sections, and a confirmation checkbox
 * decides whether the step counts as valid. Callbacks from AbstractFragment drive the screen: the
 * loading, success and error handlers set the primary button to loading or enabled, and
 * changeNextButtonState sets it from the flag it is given. The binding exists from onCreateView
 * until cleanup clears it, so every binding-based method must run between those two calls. In this
 * class, submission happens only in the confirmation dialog's confirm handler.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.personalData

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangePersonalDataMapper
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardPersonalDataBinding
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

class PersonalDataFragment : AbstractFragment() {

    /**
     * Nullable backing reference that onCreateView sets and cleanup clears, so the fragment does
     * not hold views after cleanup.
     */
    private var layoutBinding: FragmentChangeCardPersonalDataBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after cleanup.
     */
    private val binding: FragmentChangeCardPersonalDataBinding
        get() = layoutBinding!!

    /**
     * Resolved from Koin on first access rather than at construction; NONE mode adds no
     * synchronization around that first resolution.
     */
    private val personalDataMapper: ChangePersonalDataMapper by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        layoutBinding = FragmentChangeCardPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows a confirmation dialog with confirm and cancel buttons.
     */
    private fun showConfirmationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.apply {
            setTitle(R.string.ccl_card_creating_documentation_title)
            setMessage(R.string.ccl_personal_data_confirmation_message)
            setPositiveButton(R.string.ccl_confirm_button_text) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed and then the step is submitted under the fixed id
                // "personal-data-card"; the cancel button only dismisses, so nothing is sent.
                viewModel.submitViewStep("personal-data-card", SubmitItem.SubmitPersonalDataItem)
            }
            setNegativeButton(R.string.ccl_cancel_button_text) { dialog, _ ->
                dialog.dismiss()
            }
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Change button state.
     */
    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.cclPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        layoutBinding = null
    }

    /**
     * Re-enable button when an error occurs.
     *
     * @param error to be handled
     */
    override fun handleErrorResult(error: Throwable) {
        // Moves the button back from the loading state so the user can tap it again after a
        // failure.
        binding.cclPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * Show loading state on the button while global state is loading.
     */
    override fun handleLoadingState() {
        binding.cclPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * Map and set data to component.
     *
     * @param data from global state.
     */
    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // Any value other than exactly "NEW_CARD-REVOLVING", including a null anchorData, selects
        // the pay-later card below.
        val isRevolvingCard = data.anchorData?.productType == "NEW_CARD-REVOLVING"

        // With no context, nothing is filled in. The credit limit uses the final offer amount when
        // it formats to a non-empty string. Otherwise it falls back to the requested amount, and
        // it becomes an empty string when both are null.
        context?.let { ctx ->
            val upTo5Years = ctx.getString(R.string.ccl_up_to_5_years)

            // Prefer the final offer amount, fall back to the requested amount
            val creditLimit = data.finalCardOffer?.amount?.toCurrency(ctx)
                .takeIf { it.isNotNullOrEmpty() }
                ?: data.cardRequest?.amount?.toCurrency(ctx).orEmpty()

            // Only the selected card is made visible; the other keeps the visibility it already
            // has.
            if (isRevolvingCard) {
                binding.cclCardviewLimitMonthlyPaymentRevolving.setUpData(creditLimit, upTo5Years)
                binding.cclCardviewLimitMonthlyPaymentRevolving.visibility = View.VISIBLE
            } else {
                binding.cclCardviewLimitMonthlyPaymentPayLater.setUpData(creditLimit, upTo5Years)
                binding.cclCardviewLimitMonthlyPaymentPayLater.visibility = View.VISIBLE
            }

            binding.cclIdentificationDetails.setData(personalDataMapper.getIdentificationDetails(data))
            binding.cclContactDetails.setData(personalDataMapper.getContactDetails(data))
        }
    }

    /**
     * Initialize UI components.
     */
    override fun initUI() {
        with(binding) {
            // The isPressed check ignores check changes made from code, so only a user tap
            // triggers re-evaluation through onViewChanged.
            cclConfirmationCheck.setOnCheckChangedListener { checkBox, _ ->
                if (checkBox.isPressed) {
                    onViewChanged()
                }
            }
            cclPrimaryButton.setOnClickListener {
                // A click opens the confirmation dialog instead of submitting directly.
                showConfirmationDialog()
            }
        }
    }

    /**
     * Specific logic to determine whether the Personal Data step is valid.
     *
     * @return Boolean representing True if the confirmation checkbox is selected, False otherwise.
     */
    override fun isCurrentFragmentValid(): Boolean {
        // The step is valid only while the checkbox is checked; this is the value that
        // onViewChanged-driven checks can read.
        return binding.cclConfirmationCheck.isChecked()
    }
    
    override fun onResume() {
        super.onResume()
        // Force re-evaluation of the fragment state when returning to this screen
        onViewChanged()
    }
}
