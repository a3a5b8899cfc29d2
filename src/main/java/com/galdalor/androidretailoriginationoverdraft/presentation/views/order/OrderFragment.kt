/*
 * Shows an order screen where the user picks an employment status from a lookup and ticks a
 * consent box, then submits an overdraft anchor step through the view model. initUI starts with
 * the primary button disabled. A successful response fills the lookup and wires the button to
 * submit. Each selection or consent change is reported through onViewChanged. The view binding is
 * held from onCreateView until cleanup sets it to null.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.order

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.EmploymentStatus
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOrderBinding

import org.koin.android.ext.android.inject

class OrderFragment : AbstractFragment() {

    /**
     * Stays null outside the view's lifetime; reading binding while it is null throws because of
     * the non-null assertion.
     */
    private var fragmentBinding: FragmentOrderBinding? = null
    /**
     * Holds the id of the chosen EmploymentStatus, written by the lookup callback and read in
     * submitData.
     */
    private lateinit var selectedStatus: String
    private val employmentStatusProvider: EmploymentStatusProvider by inject()

    private val binding: FragmentOrderBinding
        get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // Stores the binding before returning its root, so later callbacks reach the views through
        // binding.
        return FragmentOrderBinding.inflate(inflater, container, false)
            .also { fragmentBinding = it }.root
    }

    override fun initUI() {
        binding.overdraftOrderPrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.overdraftOrderLookUp.setHint(getString(R.string.overdraft_select_hint_text))
        binding.consentLinkText.movementMethod = LinkMovementMethod()
        setupClickListeners()
    }

    override fun handleLoadingState() {
        binding.overdraftOrderPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * Only the consent box is checked here, because the check listener already refuses consent
     * while the lookup is invalid.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return binding.overdraftOrderConsentCheckBox.isChecked()
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.overdraftOrderPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        // Builds an id-to-key map, so a list with id "a" and key "k" gives {"a"="k"}. A null list
        // gives an empty map, and a repeated id keeps its last key.
        val employmentStatus = data.employmentStatusList.let { list ->
            list?.map { it.id to it.key }?.toMap()
        } ?: mapOf()

        setupEmploymentStatus(employmentStatusProvider.createFromMap(employmentStatus))

        // The listener is set here rather than in initUI, so each click submits the anchor data of
        // this response.
        binding.overdraftOrderPrimaryButton.setOnClickListener {
            submitData(data)
        }
    }

    private fun setupClickListeners() {
        binding.overdraftOrderConsentCheckBox.apply {
            setOnCheckChangedListener { _, isChecked ->
                if (isChecked) {
                    // Consent can only be given once an employment status has been selected
                    if (binding.overdraftOrderLookUp.isValid()) {
                        onViewChanged()
                    } else {
                        // Reverts the tick when no valid status is selected, so consent cannot
                        // stand without a selection.
                        binding.overdraftOrderConsentCheckBox.setChecked(false)
                    }
                } else {
                    onViewChanged()
                }
            }
        }
    }

    private fun setupEmploymentStatus(employmentStatus: List<EmploymentStatus>) {
        binding.overdraftOrderLookUp.setAdapterItems(
            employmentStatusProvider.getListOfValues(employmentStatus)
        ) { _, _, selectedPosition, _ ->
            selectedStatus = employmentStatus[selectedPosition].id
            onViewChanged()
        }
    }

    private fun submitData(result: OverdraftResponse) {
        viewModel.submitViewStep(
            "anchor-data-overdraft",
            SubmitItem.SubmitAnchorItem(
                OverdraftItem.AnchorData(
                    employmentStatus = selectedStatus,
                    consent = binding.overdraftOrderConsentCheckBox.isChecked(),
                    userId = result.anchorData?.userId.orEmpty(),
                    productId = result.anchorData?.productId.orEmpty(),
                    accountNumber = result.anchorData?.accountNumber.orEmpty()
                )
            )
        )
    }

    override fun cleanup() {
        // Drops the binding so it is not held after the view is destroyed.
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Moves the button out of the loading state set by handleLoadingState, so the user can
        // submit again.
        binding.overdraftOrderPrimaryButton.setButtonState(ButtonState.ENABLED)
    }
}
