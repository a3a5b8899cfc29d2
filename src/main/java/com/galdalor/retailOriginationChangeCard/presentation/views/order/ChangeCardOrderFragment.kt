/*
 * Collects an employment status and a consent, then submits them as the anchor-data step. A
 * success result fills the lookup with the statuses from the response, binds the primary button to
 * submit that response's anchor data, and sets the activity header from the product type and id.
 * Picking a status stores its id in selectedStatus and calls onViewChanged. The consent box undoes
 * a check while the lookup is invalid. The step is valid only with a valid lookup and a checked
 * consent.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.order

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.common.widgets.ChangeCardProductType
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardItem
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.EmploymentStatus
import com.galdalor.retailOriginationChangeCard.core.domain.usecase.EmploymentStatusProvider
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardOrderBinding
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity
import org.koin.android.ext.android.inject

class ChangeCardOrderFragment : AbstractFragment() {

    private var fragmentBinding: FragmentChangeCardOrderBinding? = null

    private val binding get() = fragmentBinding!!

    private val employmentStatusProvider: EmploymentStatusProvider by inject()

    /**
     * Set only by the lookup selection callback; submitData reads it, so a status must have been
     * picked before the button submits, or the read throws.
     */
    private lateinit var selectedStatus: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentChangeCardOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initUI() {
        // Starts disabled until a status and the consent make the step valid.
        binding.primaryButton.setButtonState(ButtonState.DISABLED)

        binding.lookUp.setHint(getString(R.string.ccl_select_hint_text))

        // Makes links inside the consent text respond to taps.
        binding.consentText.movementMethod = LinkMovementMethod()

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Consent can only stay checked once a valid employment status is selected
        binding.consentCheckBox.setOnCheckChangedListener { _, isChecked ->
            if (isChecked) {
                if (binding.lookUp.isValid()) {
                    onViewChanged()
                } else {
                    // Undoing the check keeps consent off while no valid status is selected.
                    binding.consentCheckBox.setChecked(false)
                }
            } else {
                onViewChanged()
            }
        }
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // Maps each status id to its key; a null list gives an empty map, and for duplicate ids
        // the last key wins.
        val employmentStatuses = data.employmentStatusList?.map { status ->
            status.id to status.key
        }?.toMap().orEmpty()

        setupEmploymentStatus(employmentStatusProvider.createFromMap(employmentStatuses))

        // Set again on each success result, so the click always submits the latest response.
        binding.primaryButton.setOnClickListener {
            submitData(data)
        }

        data.anchorData?.let {
            // Only the exact type "NEW_CARD-REVOLVING" uses the revolving title; any other type,
            // including null, uses the pay-later title. Both titles embed the product name, which
            // may be empty.
            val productName = if (it.productType == "NEW_CARD-REVOLVING") {
                getString(R.string.ccl_card_details_revolving_title, getProductName(data))
            } else {
                getString(R.string.ccl_card_details_pay_later_title, getProductName(data))
            }
            (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(productName)
        }
    }

    /**
     * Returns the title string for a known product id; a null anchorData, a null productId or an
     * unknown id all give an empty string.
     */
    private fun getProductName(data: ChangeCardFlowResponse): String {
        data.anchorData?.let { anchorData ->
            anchorData.productId?.let { productId ->
                return when (productId) {
                    ChangeCardProductType.KARANTA_CLASSIC.type -> getString(R.string.ccl_card_title_113)
                    ChangeCardProductType.KARANTA_REVOLVING.type -> getString(R.string.ccl_card_title_114)
                    ChangeCardProductType.MASTERCARD_CLASSIC.type -> getString(R.string.ccl_card_title_117)
                    ChangeCardProductType.MASTERCARD_GOLD.type -> getString(R.string.ccl_card_title_118)
                    ChangeCardProductType.MASTERCARD_REVOLVING.type -> getString(R.string.ccl_card_title_119)
                    ChangeCardProductType.VISA_CLASSIC.type -> getString(R.string.ccl_card_title_123)
                    ChangeCardProductType.VISA_PREMIUM.type -> getString(R.string.ccl_card_title_373)
                    ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT.type -> getString(R.string.ccl_card_title_473)
                    ChangeCardProductType.MASTERCARD_REVOLVING_5_PERCENT_N_BANK.type -> getString(R.string.ccl_card_title_474)
                    else -> ""
                }
            }
        }
        return ""
    }

    private fun setupEmploymentStatus(employmentStatus: List<EmploymentStatus>) {
        binding.lookUp.setAdapterItems(
            employmentStatusProvider.getListOfValues(employmentStatus),
        ) { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            selectedStatus = employmentStatus[position].id
            onViewChanged()
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * The button is re-enabled so the user can submit again after a failure.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * Both checks must pass.
     */
    override fun isCurrentFragmentValid(): Boolean =
        binding.lookUp.isValid() && binding.consentCheckBox.isChecked()

    private fun submitData(data: ChangeCardFlowResponse) {
        // The first card field is always null; the status id, consent flag and anchor fields come
        // from the screen and the response.
        val anchorCard = SubmitItem.SubmitAnchorItem(
            CardItem.AnchorDataCard(
                null,
                selectedStatus,
                binding.consentCheckBox.isChecked(),
                data.anchorData?.userId,
                data.anchorData?.productId,
                actionType = data.anchorData?.actionType,
                accountNumber = data.anchorData?.accountNumber
            )
        )
        viewModel.submitViewStep(
            "anchor-data-card",
            anchorCard
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the change handling each time the screen returns to the foreground, so the
        // button state follows the current input.
        onViewChanged()
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }
}
