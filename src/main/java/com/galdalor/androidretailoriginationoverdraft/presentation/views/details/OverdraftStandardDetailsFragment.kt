/*
 * Shows the standard overdraft offer: a slider for the amount and a one-row list with the interest
 * rate, and submits the chosen amount. onCreateView inflates the binding, and initUI wires the
 * list adapter and the submit button. handleSuccessResult fills the slider and list from the
 * response. The loading, error and next-state hooks only change the primary button's state.
 * cleanup and onDestroy release the binding, so every binding access must happen between
 * onCreateView and those calls.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.CellItemView
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.androidretailoriginationcomponent.utils.toPercentage
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftStandardDetailsBinding

class OverdraftStandardDetailsFragment : AbstractFragment() {

    /**
     * Non-null only between onCreateView and cleanup/onDestroy; the binding getter's !! throws
     * NullPointerException if it is read outside that window.
     */
    private var fragmentBinding: FragmentOverdraftStandardDetailsBinding? = null

    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentBinding = FragmentOverdraftStandardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Lazy, so one adapter is created on first use in initUI and then reused by populateCellList
     * for every later result.
     */
    private val cellAdapter by lazy {
        CellAdapter()
    }

    override fun initUI() {
        binding.overdraftStandardDetailsCellList.setUpNameValueList(cellAdapter)

        binding.overdraftStandardDetailsPrimaryButton.setOnClickListener {
            // The amount is read from the slider when the button is clicked, not when the fragment
            // loads, so it reflects the user's last choice.
            val overdraftRequest = OverdraftItem.OverdraftRequest(
                featureId = "FIX",
                amount = binding.overdraftStandardDetailsSlider.getValue().toDouble()
            )
            val submitValue = SubmitItem.SubmitOverdraftRequest(
                overdraftRequest = overdraftRequest
            )
            // The request is wrapped in SubmitItem and sent under the step name "offer-overdraft".
            viewModel.submitViewStep("offer-overdraft", submitValue)
        }
    }

    override fun cleanup() {
        // Detach the adapter before dropping the binding so the list view no longer references the
        // adapter, which lives on in the lazy field.
        binding.overdraftStandardDetailsCellList.adapter = null
        fragmentBinding = null
    }

    /**
     * Both helpers do nothing when simplifiedOffer is null, leaving the previous slider and list
     * contents.
     */
    override fun handleSuccessResult(data: OverdraftResponse) {
        populateAmountSlider(data)
        populateCellList(data)
    }

    override fun handleLoadingState() = binding.overdraftStandardDetailsPrimaryButton.setButtonState(ButtonState.LOADING)

    /**
     * Re-enabling the button after a failure lets the user submit again.
     */
    override fun handleErrorResult(error: Throwable) = binding.overdraftStandardDetailsPrimaryButton.setButtonState(ButtonState.ENABLED)

    private fun populateAmountSlider(data: OverdraftResponse) {
        data.simplifiedOffer?.apply {
            // A previously requested amount takes priority. A null or 0.0 amount falls back to the
            // offer amount, e.g. request null and offer 1500.0 gives 1500.0.
            var initialValue: Double? = data.overdraftRequest?.amount ?: 0.0
            if (initialValue == 0.0) {
                initialValue = amount
            }

            // The slider minimum is the offer minimum, but never below 50
            binding.overdraftStandardDetailsSlider.setValues(SliderItemView.Amount(

                if ((amountMin?.toFloat() ?: 0.0f) > 50.0f) amountMin?.toFloat()
                    ?: 0.0f else 50.0f,

                amountMax?.toFloat() ?: 0.0f,
                initialValue?.toFloat() ?: 0.0f,
                50.0f
            ))
        }
    }

    /**
     * Builds exactly one cell. Any featureId other than "FIX" gives an empty title, and a null
     * rate gives an empty value.
     */
    private fun populateCellList(data: OverdraftResponse) {
        data.simplifiedOffer?.apply {
            val fixedType = when(featureId) {
                "FIX" -> getString(R.string.overdraft_standard_details_fixed_rate)
                else -> ""
            }

            cellAdapter.submitList(
                listOf(
                    CellItemView(
                        title = fixedType,
                        value = valueOfInterestRate?.toPercentage(requireContext()) ?: ""
                    )
                )
            )
        }
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.overdraftStandardDetailsPrimaryButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    /**
     * Always reports valid, so validation never blocks this step.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        fragmentBinding = null
    }
}
