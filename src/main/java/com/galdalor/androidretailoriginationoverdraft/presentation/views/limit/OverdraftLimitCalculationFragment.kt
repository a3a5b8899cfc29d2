/*
 * Shows the final overdraft offer as a limit card with amount and duration, and a name/value list
 * built from the same response by FinalOfferDataCellListMapper. initUI attaches the list adapter
 * and wires the primary button to submit the "final-offer-overdraft" step. handleSuccessResult
 * fills the card and then the list. The button shows loading while a request runs and is enabled
 * again on error. Tapping the cell with id 103 opens an info dialog about the total amount. The
 * binding is cleared both in cleanup and in onDestroy.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemListener
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.FinalOfferDataCellListMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftLimitCalculationBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.utils.OverdraftRequestTypeEnum
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

internal class OverdraftLimitCalculationFragment : AbstractFragment(), CellItemListener {

    private var fragmentBinding: FragmentOverdraftLimitCalculationBinding? = null
    private val binding get() = checkNotNull(fragmentBinding)

    /**
     * Created once per fragment instance with this fragment as its click listener, so it outlives
     * any single view; cleanup detaches it from the list.
     */
    private val cellAdapter: CellAdapter by lazy {
        CellAdapter(this)
    }

    /**
     * Resolved from Koin on first access only; LazyThreadSafetyMode.NONE skips locking, so it must
     * be read from one thread.
     */
    private val finalOfferDataCellListMapper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FinalOfferDataCellListMapper>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView =
        FragmentOverdraftLimitCalculationBinding.inflate(inflater, container, false)
            .also { fragmentBinding = it }
            .root

    private fun populateCellList(data: OverdraftResponse) {
        // Each success replaces the adapter's whole list with the mapper's output.
        finalOfferDataCellListMapper.map(data).also {
            cellAdapter.submitList(it)
        }
    }

    private fun populateOverdraftDuration(data: OverdraftResponse) {
        // If the request or its type is null, the card is left as it was.
        data.overdraftRequest?.let { overdraftRequest ->
            overdraftRequest.type?.let { type ->

                val loanAmount = overdraftRequest.amount?.toCurrency(requireContext()).orEmpty()

                // STANDARD shows the until-cancellation text; any other type formats the offer's
                // duration in months, e.g. a duration of 12 fills overdraft_num_months with 12,
                // falling back to 0 when the offer or its duration is missing.
                val loanDurationText = if (type == OverdraftRequestTypeEnum.STANDARD.type) {
                    getString(R.string.overdraft_until_cancellation)
                } else {
                    String.format(
                        getString(R.string.overdraft_num_months),
                        data.finalOverdraftOffer?.duration ?: 0
                    )
                }
                // The amount is an empty string when the request has no amount.
                binding.overdraftLimitCardView.setUpData(loanAmount, loanDurationText)
            }
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = when (isEnabled) {
            true -> ButtonState.ENABLED
            false -> ButtonState.DISABLED
        }
        binding.overdraftLimitPrimaryButton.setButtonState(state)
    }

    override fun cleanup() {
        // Must run before fragmentBinding is cleared, since binding throws once it is null.
        binding.overdraftLimitCellList.adapter = null
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        binding.overdraftLimitPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.overdraftLimitPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        populateOverdraftDuration(data)
        populateCellList(data)
    }

    override fun initUI() {
        binding.overdraftLimitCellList.setUpNameValueList(cellAdapter)

        binding.overdraftLimitPrimaryButton.setOnClickListener {
            viewModel.submitViewStep(
                "final-offer-overdraft",
                SubmitItem.FinalOfferItem
            )
        }
    }

    override fun isCurrentFragmentValid(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding again in case cleanup did not run; setting null twice has no effect.
        fragmentBinding = null
    }

    override fun onItemClicked(view: View, id: Int?) {
        // Only id 103 reacts; null and any other id do nothing.
        when(id) {
            // Total amount cell
            103 -> {
                showInfoDialog(
                    R.string.overdraft_limit_about_total_amount,
                    R.string.overdraft_total_amount_info
                )
            }
        }
    }
}
