package com.galdalor.androidretailoriginationoverdraft.presentation.views.approved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftApprovedBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum

internal class OverdraftApprovedFragment : AbstractFragment() {
    private var fragmentBinding: FragmentOverdraftApprovedBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView or cleanup; at any other time the backing
     * field is null and this throws.
     */
    private val binding get() = fragmentBinding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding = FragmentOverdraftApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Method to set the finalOfferMessage inside the fragment
     * @param data = [OverdraftResponse] which will help to retrieve the name and account from it.
     */
    private fun populateFinalMessage(data: OverdraftResponse) {
        // Missing account or name parts become empty strings, so the message can contain doubled
        // or leading spaces.
        val accountNumber = data.anchorData?.accountNumber ?: ""
        val expandedCustomer =
            "$accountNumber ${data.personalData?.firstName ?: ""} ${data.personalData?.lastName ?: ""}"
        val finalMessage =
            getString(R.string.overdraft_approved_message, expandedCustomer)
        binding.finalOfferMessage.text = finalMessage
    }

    /**
     * Method to set the current values needed to set the information regarding the final overdraft facility
     * @param data = [OverdraftResponse] which will help to retrieve the current values chosen to create the facility
     */
    private fun populateOverdraftDuration(data: OverdraftResponse) {
        // If the request or its type is null, the card view is never set up and keeps its layout
        // defaults.
        data.overdraftRequest?.let { request ->
            request.type?.let { type ->
                val amountString =
                    request.amount?.toCurrency(requireContext()).orEmpty()
                val durationString = if (type == OverdraftRequestTypeEnum.STANDARD.type) {
                    getString(R.string.overdraft_until_cancellation)
                } else {
                    // Non-standard types show the offer's month count, falling back to 0 when the
                    // final offer or its duration is missing.
                    val durationInMonths =
                        data.finalOverdraftOffer?.duration ?: 0
                    String.format(
                        getString(R.string.overdraft_num_months),
                        durationInMonths
                    )
                }
                binding.overdraftApprovedCardView.setUpData(
                    amountString,
                    durationString
                )
            }
        }
    }

    /**
     * Method to enable or disable the final offer primary button
     */
    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.overdraftApprovedPrimaryButton.setButtonState(
            if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        )
    }

    /**
     * Method to set any cleanup in the fragment
     */
    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // On error the button goes back to enabled after the loading state, so it is not left
        // stuck.
        binding.overdraftApprovedPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.overdraftApprovedPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateOverdraftDuration(data)
        populateFinalMessage(data)
    }

    override fun initUI() {
        // The cast throws ClassCastException unless the host activity is an OverdraftActivity.
        binding.overdraftApprovedPrimaryButton.setOnClickListener {
            (requireActivity() as OverdraftActivity).closeActivity()
        }
        onViewChanged()
    }

    /**
     * This screen always reports itself valid, so validation never blocks it.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    /**
     * Method to destroy the fragment data while the current fragment is on destroy view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view hierarchy is destroyed.
        fragmentBinding = null
    }
}
