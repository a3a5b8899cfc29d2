/*
 * Shows a card limit summary and a list of name-value cells built from a CardFlowResponse, and
 * submits the final offer step when the primary button is pressed. The view binding is created in
 * onCreateView and released by cleanup, which onDestroy calls; reading binding outside that window
 * throws. The loading, error and enable callbacks all drive the primary button's ButtonState. Cell
 * clicks reach onItemClicked because the fragment is passed to the adapter as its listener.
 */
package com.galdalor.retailOriginationCard.presentation.views.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.core.domain.mappers.CardLimitCellMapper
import com.galdalor.retailOriginationCard.databinding.FragmentCardLimitCalculationBinding
import com.galdalor.retailOriginationCard.presentation.utils.isNotNullOrEmpty
import org.koin.android.ext.android.inject

internal class CardLimitCalculationFragment : AbstractFragment(), CellItemListener {

    private val cardLimitCellMapper by inject<CardLimitCellMapper>()
    /**
     * Non-null view of fragmentBinding; the !! throws if read before onCreateView or after
     * cleanup.
     */
    private val binding: FragmentCardLimitCalculationBinding
        get() = fragmentBinding!!

    private var fragmentBinding: FragmentCardLimitCalculationBinding? = null
    /**
     * Lazy, so the adapter is built on first use, with this fragment as its click listener.
     */
    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }

    override fun handleSuccessResult(data: CardFlowResponse) {
        // With no attached context, the subtitle falls back to an empty string.
        val percentage = context?.getString(R.string.cards_up_to_5_years).orEmpty()
        // Prefer the final offer amount, fall back to the requested amount
        val finalOfferAmount = data.finalOfferData?.amount?.toCurrency(requireContext())
        // If the final offer text is null or empty, the cardRequest amount is shown instead; if
        // both are null, orEmpty below shows an empty string.
        val amount = if (finalOfferAmount.isNotNullOrEmpty()) {
            data.finalOfferData?.amount?.toCurrency(requireContext())
        } else {
            data.cardRequest?.amount?.toCurrency(requireContext())
        }

        binding.cardviewLimitMonthlyPayment.setUpData(amount.orEmpty(), percentage)
        // The mapper turns the whole response into the cell rows that replace the current list.
        cellAdapter.submitList(cardLimitCellMapper.map(data))
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * Moves the button out of LOADING back to ENABLED after an error.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.primaryButton.setButtonState(state)
    }

    /**
     * No input to check here, so the step always counts as valid.
     */
    override fun isCurrentFragmentValid() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentBinding = FragmentCardLimitCalculationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanup()
    }

    override fun initUI() {
        with(binding) {
            primaryButton.setOnClickListener {
                viewModel.submitViewStep(
                    "final-offer-card",
                    SubmitItem.SubmitFinalOfferItem,
                )
            }
            // Attaches the adapter to the list so mapped rows can render.
            cellList.setUpNameValueList(cellAdapter)
        }
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun onItemClicked(view: View, id: Int?) {
        when (id) {
            // Only a cell with this id reacts to clicks; any other id is ignored.
            105 -> {
                showInfoDialog(
                    R.string.cards_total_costs_info_button,
                    R.string.cards_total_costs_info,
                )
            }
        }
    }
}
