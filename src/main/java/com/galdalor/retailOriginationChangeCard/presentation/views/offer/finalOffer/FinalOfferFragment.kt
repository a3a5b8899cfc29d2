/*
 * Shows the final card offer: a summary card with a monthly amount and a fixed description, plus a
 * name/value cell list that the injected mapper builds from the flow response. The primary button
 * submits the final-offer step through the shared view model. The loading, error and enable hooks
 * only change that button's state. The view binding is held in a nullable field from onCreateView
 * until cleanup or onDestroy clears it.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.offer.finalOffer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardFinalOfferMapper
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeFinalOfferBinding
import com.galdalor.retailOriginationChangeCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

class FinalOfferFragment : AbstractFragment(), CellItemListener {

    /**
     * Set in onCreateView and set back to null in cleanup and onDestroy, so the inflated views are
     * not kept after that.
     */
    private var fragmentBinding: FragmentChangeFinalOfferBinding? = null

    /**
     * Non-null accessor that throws if used before onCreateView or after the field is cleared, so
     * every caller must run only while the view exists.
     */
    private val binding get() = fragmentBinding!!

    private val cardLimitCellMapper: ChangeCardFinalOfferMapper by inject()

    /**
     * Created on first use with this fragment as its listener, so taps on cells reach
     * onItemClicked.
     */
    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentChangeFinalOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initUI() {
        binding.cclPrimaryButton.setOnClickListener {
            // Sends a fixed step key with the final-offer item, so nothing entered on this screen
            // is submitted.
            viewModel.submitViewStep(
                "final-offer-card",
                SubmitItem.SubmitFinalOfferItem
            )
        }

        binding.cclCellList.setUpNameValueList(cellAdapter)
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // When the fragment has no context, the whole update is skipped and the previous content
        // stays.
        context?.let { context ->
            val desc = context.getString(R.string.ccl_up_to_5_years)
            // The final offer amount is used when its currency text is non-empty; otherwise the
            // requested card amount is used, and an empty string if both are missing. For example,
            // with finalCardOffer null and cardRequest.amount set, the request's formatted amount
            // is shown.
            val monthlyPayment = if (data.finalCardOffer?.amount?.toCurrency(context).isNotNullOrEmpty()) {
                data.finalCardOffer?.amount?.toCurrency(context).orEmpty()
            } else {
                data.cardRequest?.amount?.toCurrency(context).orEmpty()
            }
            binding.cclCardviewLimitMonthlyPayment.setUpData(monthlyPayment, desc)
            // Replaces the whole cell list with the mapper's output for this response.
            cellAdapter.submitList(cardLimitCellMapper.map(data))
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.cclPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun handleLoadingState() {
        binding.cclPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        binding.cclPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    /**
     * Nothing on this screen needs input, so the step is always reported valid.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun onItemClicked(view: View, id: Int?) {
        // Only id 105 opens the total-costs info dialog; every other id, including null, is
        // ignored.
        when (id) {
            105 -> showInfoDialog(
                R.string.ccl_total_costs_info_button,
                R.string.ccl_total_costs_info
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentBinding = null
    }
}
