/*
 * Shows the final loan offer step. When a LoanResponse arrives through the base fragment's result
 * handlers, it fills a header with the amount and duration and builds a name/value cell list from
 * the offer. The primary button's state follows loading, error and success. A click on the button
 * submits the final offer through the shared view model, and tapping one specific cell opens an
 * info dialog.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.calculation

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
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.FinalOfferDataCellListMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentCalculationBinding
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class CalculationFragment : AbstractFragment(), CellItemListener {

    private var _fragmentBinding: FragmentCalculationBinding? = null
    /**
     * Non-null only between onCreateView and cleanup; reading it outside that window throws.
     */
    private val binding get() = _fragmentBinding!!

    /**
     * Created on first use and kept for the fragment's lifetime; this fragment receives its cell
     * clicks.
     */
    private val cellAdapter: CellAdapter by lazy { CellAdapter(this) }
    /**
     * Resolved without synchronization on first access, so it must only be read from one thread.
     */
    private val finalOfferDataCellListMapper: FinalOfferDataCellListMapper by inject(mode = LazyThreadSafetyMode.NONE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        _fragmentBinding = FragmentCalculationBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun populateCellList(data: LoanResponse) {
        // A null offer leaves the list as it was rather than clearing it.
        data.finalLoanOffer?.let {
            cellAdapter.submitList(finalOfferDataCellListMapper.map(it))
        }
    }

    private fun populateLoanDuration(data: LoanResponse) {
        // A missing amount shows as an empty string and a missing duration falls back to 0, so
        // duration 24 fills the months text with 24 and null fills it with 0.
        val loanAmount = data.finalLoanOffer?.amount?.toCurrency(requireContext()).orEmpty()
        val loanDuration = (data.finalLoanOffer?.duration ?: 0).let { quantity ->
            getString(R.string.loan_num_months).format(quantity)
        }
        binding.loanAmountDuration.setUpData(loanAmount, loanDuration)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun cleanup() {
        // The adapter outlives the view, so it is detached before the binding is released.
        binding.cellList.adapter = null
        _fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables the button so the user can submit again.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.primaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        // The header and the list are filled from the same response; each is skipped or defaulted
        // when the offer is null.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
        populateLoanDuration(data)
        populateCellList(data)
    }

    override fun initUI() {
        binding.cellList.setUpNameValueList(cellAdapter)
        binding.primaryButton.setOnClickListener {
            viewModel.submitViewStep("final-offer-loan", SubmitItem.SubmitFinalOffer)
        }
    }

    override fun isCurrentFragmentValid(): Boolean {
        // Nothing on this screen takes input, so the step is always valid.
        return true
    }

    /**
     * Clicks with any other id, including null, do nothing beyond logging.
     */
    override fun onItemClicked(view: View, id: Int?) {
        println("+++ click")
        // 103 is the id of the total amount cell
        if (id == 103) {
            println("+++ click ta")
            showInfoDialog(R.string.loan_about_total_amount_button_text, R.string.loan_about_total_amount_info)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the button each time the screen returns, for example if it was left in the
        // loading state.
        binding.primaryButton.setButtonState(ButtonState.ENABLED)
    }
}
