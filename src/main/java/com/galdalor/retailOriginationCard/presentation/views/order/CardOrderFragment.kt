/*
 * A form step that collects an employment status from a lookup list and a consent checkbox, then
 * submits them together with anchor data taken from the flow response. handleSuccessResult fills
 * the lookup from the response's employment-status list, points the primary button at submitData
 * with that same response, and sets the activity header from the product id. Picking a lookup item
 * records selectedStatus, and both picks and consent changes call onViewChanged.
 * isCurrentFragmentValid needs a valid lookup and checked consent, while the loading, error and
 * enable callbacks set the primary button's state.
 */
package com.galdalor.retailOriginationCard.presentation.views.order

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.common.widgets.getCardProductTitle
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.CardItem
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.EmploymentStatus
import com.galdalor.retailOriginationCard.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.retailOriginationCard.databinding.FragmentCardOrderBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity
import org.koin.android.ext.android.inject

class CardOrderFragment : AbstractFragment() {
    /**
     * This is set only when a lookup item is picked, and submitData reads it, so a pick has to
     * happen before submit.
     */
    private lateinit var selectedStatus: String
    private var fragmentBinding: FragmentCardOrderBinding? = null
    /**
     * The accessor only works between onCreateView and the nulling in cleanup or onDestroyView.
     */
    private val binding get() = fragmentBinding!!

    private val employmentStatusProvider by inject<EmploymentStatusProvider>()

    private fun setupClickListeners() {
        // Consent can only be given once an employment status has been selected
        binding.consentCheckBox.setOnCheckChangedListener { _, isChecked ->
            if (isChecked) {
                if (binding.lookUp.isValid()) {
                    onViewChanged()
                } else {
                    binding.consentCheckBox.setChecked(false)
                }
            } else {
                onViewChanged()
            }
        }
    }

    private fun setupEmploymentStatus(employmentStatus: List<EmploymentStatus>) {
        // The display list is built from the same source list, so a clicked position also indexes
        // employmentStatus. The two lists must keep the same order and length.
        val listOfValues = employmentStatusProvider.getListOfValues(employmentStatus)
        binding.lookUp.setAdapterItems(listOfValues) { _, _, position, _ ->
            selectedStatus = employmentStatus[position].id
            onViewChanged()
        }
    }

    private fun submitData(data: CardFlowResponse) {
        // If anchorData is absent, userId, productId and actionType are all sent as null.
        val userId = data.anchorData?.userId

        val item = SubmitItem.SubmitAnchorItem(
            CardItem.AnchorDataCard(
                monthlyExpense = null,
                employmentStatus = selectedStatus,
                consent = binding.consentCheckBox.isChecked(),
                userId = userId,
                productId = data.anchorData?.productId,
                actionType = data.anchorData?.actionType
            )
        )
        // The step key plus the item is what the view model receives; the anchor item always
        // carries a null monthlyExpense from this step.
        viewModel.submitViewStep("anchor-data-card", item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentCardOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initUI() {
        binding.primaryButton.setButtonState(ButtonState.DISABLED)
        binding.lookUp.setHint(getString(R.string.cards_select_hint_text))
        binding.consentText.movementMethod = LinkMovementMethod()
        setupClickListeners()
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // A null list gives an empty map and an empty lookup. With associate, a duplicate id keeps
        // only its last key, so for example two entries with id "A" produce one item.
        val employmentStatus = data.employmentStatusList?.associate { it.id to it.key } ?: emptyMap()
        setupEmploymentStatus(employmentStatusProvider.createFromMap(employmentStatus))
        // The listener captures this response, so a later success result rebinds it to the newer
        // data.
        binding.primaryButton.setOnClickListener { submitData(data = data) }

        // The header changes only when a product id is present; otherwise the current title stays.
        data.anchorData?.productId?.let {
            val cardTitle = getCardProductTitle(context, it)
            (requireActivity() as CardFlowActivity).setHeaderTitle(cardTitle)
        }
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        // After a failed request the button goes back to ENABLED instead of staying in LOADING.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    /**
     * Consent alone is not enough; a checked box with an invalid lookup still fails.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.lookUp.isValid() && binding.consentCheckBox.isChecked()

    override fun onResume() {
        super.onResume()
        // Re-evaluates the step whenever the fragment comes back to the foreground.
        onViewChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view reference so the accessor is not used after the view is gone.
        fragmentBinding = null
    }
}
