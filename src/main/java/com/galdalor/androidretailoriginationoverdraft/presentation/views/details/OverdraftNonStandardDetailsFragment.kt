/*
 * Lets the user pick an additional overdraft service, a monthly reduction and a duration in
 * months, then submits these as one step. When an offer arrives, handleSuccessResult fills the
 * duration slider and both lookups from it, then watches the view model's duration calculation.
 * Picking a service shows or hides the gradual lowering section. Picking a reduction either asks
 * for a new duration (section visible) or resets the slider from the offer. The chosen service,
 * the chosen reduction and the last offer maximum are kept in fields, and the submit button and
 * the validity check read them.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationcomponent.utils.toCurrency
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcReq
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.DurationCalcResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.core.domain.usecase.OverdraftAdditionalServicesProvider
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentOverdraftNonStandardDetailsBinding
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject

class OverdraftNonStandardDetailsFragment : AbstractFragment() {

    private var fragmentBinding: FragmentOverdraftNonStandardDetailsBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after cleanup has cleared
     * fragmentBinding.
     */
    private val binding get() = checkNotNull(fragmentBinding)
    /**
     * Last durationMax applied from the offer, starting at 0; the next offer setup compares the
     * slider against it.
     */
    private var offerMaxDuration: Int = 0
    /**
     * Reduction as a whole number; 0 means none chosen, which isCurrentFragmentValid rejects for
     * any service except AUTO_RENEWAL and NO_ADDITIONAL_SERVICES.
     */
    private var selectedMonthlyReduction = 0
    /**
     * Set only from the request's service type or a lookup click; reading it earlier, as submit
     * and isCurrentFragmentValid do, throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAdditionalService: String
    private val overdraftAdditionalServicesProvider by inject<OverdraftAdditionalServicesProvider>()
    private var isSliderOnMaxDuration = true
    /**
     * Kept so the next handleSuccessResult can remove it before adding a new one.
     */
    private var durationCalcObserver: Observer<DurationCalcResponse?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        fragmentBinding =
            FragmentOverdraftNonStandardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding
            .overdraftNonStandardDetailsPrimaryButton
            .setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        binding.overdraftNonStandardDetailsPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.overdraftNonStandardDetailsPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    /**
     * The slider is set first; setUpAdditionalServices may then reset it again through
     * shouldGradualLoweringBeVisible when the request already names a service.
     */
    override fun handleSuccessResult(data: OverdraftResponse) {
        setUpDurationSlider(data)
        setUpAdditionalServices(data)
        setUpMonthlyReduction(data)

        durationCalcObserver?.let { viewModel.durationCalcLiveData.removeObserver(it) }
        val observer = Observer<DurationCalcResponse?> {
            // Calculated durations only apply while gradual lowering is shown, and null results
            // are ignored. Each call of handleSuccessResult replaces the previous observer, which
            // is tied to the view's lifecycle.
            if (binding.gradualLoweringLayout.visibility == View.VISIBLE && it != null) {
                println(it)
                setUpDurationSlider(it, data)
            }
        }
        durationCalcObserver = observer
        viewModel.durationCalcLiveData.observe(viewLifecycleOwner, observer)
    }

    override fun initUI() {
        binding.overdraftNonStandardDetailsPrimaryButton.setButtonState(ButtonState.DISABLED)
        binding.overdraftNonStandardDetailsLookUp.setHint(getString(R.string.overdraft_select_hint_text))
        binding.overdraftNonStandardDetailsMonthlyReductionLookUp.setHint(getString(R.string.overdraft_select_hint_text))
        binding.overdraftNonStandardDetailsPrimaryButton.setOnClickListener {
            // The slider's float value is truncated, so 11.9 would be sent as 11.
            val monthsDuration = binding.overdraftNonStandardDetailsSlider.value.toInt()
            val servicesItem = SubmitItem.SubmitAdditionalServices(
                monthsDuration,
                selectedMonthlyReduction,
                selectedAdditionalService
            )
            viewModel.submitViewStep(
                STEP_OFFER_OVERDRAFT_ADDITIONAL_SERVICES,
                servicesItem
            )
        }
    }

    private fun setUpDurationSlider(data: OverdraftResponse) {
        // Example: offerMaxDuration 12 and slider at 12 means the slider follows a new maximum of
        // 18; a slider at 6 stays at 6.
        val monthsSelectedFromCurrentSlider = binding.overdraftNonStandardDetailsSlider.value.toInt()
        isSliderOnMaxDuration = monthsSelectedFromCurrentSlider == offerMaxDuration
        with (data) {
            this.simplifiedOffer?.let {
                binding.overdraftNonStandardDetailsSlider.setValues(
                    SliderItemView.Months(
                        (it.durationMin ?: 0).toFloat(),
                        (it.durationMax ?: 0).toFloat(),
                        if (isSliderOnMaxDuration) (it.durationMax ?: 0).toFloat() else binding.overdraftNonStandardDetailsSlider.value,
                        1
                    )
                )
                // Missing durationMax is stored as 0.
                offerMaxDuration = it.durationMax ?: 0
            }
        }
    }

    private fun setUpDurationSlider(durationCalcResponse: DurationCalcResponse?, overdraftResponse: OverdraftResponse) {
        // The calculated duration becomes both the maximum and the selected value, so the slider
        // ends at its top; the minimum comes from the offer, or 1 when absent.
        val maxDuration = durationCalcResponse?.duration ?: 0
        if (durationCalcResponse != null) {
            val minDuration = overdraftResponse.simplifiedOffer?.durationMin?.toFloat() ?: 1.0f
            binding.overdraftNonStandardDetailsSlider.setValues(
                SliderItemView.Months(minDuration, maxDuration.toFloat(), maxDuration.toFloat(), 1)
            )
        }
    }

    private fun setUpAdditionalServices(data: OverdraftResponse) {
        val additionalServices =
            data.additionalOverdraftOfferCodeTable?.overdraftAdditionalServices.orEmpty().filterNotNull()
        val items = overdraftAdditionalServicesProvider.createMap(additionalServices)
        val values = mutableListOf<String>()
        // Labels follow the map's entry order, while a click position indexes additionalServices.
        // The map must therefore list the same services in the same order for the chosen code to
        // match its label.
        items.entries.forEach { values.add(it.value) }

        data.overdraftRequest?.additionalServiceType?.let {
            selectedAdditionalService = it
            // getValue throws NoSuchElementException if the request's service type is not a key of
            // the map.
            binding.overdraftNonStandardDetailsLookUp.setValue(items.getValue(it))
            shouldGradualLoweringBeVisible(data)
        }

        binding.overdraftNonStandardDetailsLookUp.setAdapterItems(
            values,
            AdapterView.OnItemClickListener { _, _, position, _ ->
                selectedAdditionalService = additionalServices[position]
                shouldGradualLoweringBeVisible(data)
            }
        )
    }

    private fun setUpMonthlyReduction(data: OverdraftResponse) {
        val monthlyReductionList =
            data.additionalOverdraftOfferCodeTable?.monthlyReduction.orEmpty()
                .map { it?.toDouble()?.toCurrency(requireContext()) ?: "0" }

        data.overdraftRequest?.monthlyReduction?.let {
            // Any fraction is dropped, so 150.75 becomes 150.
            selectedMonthlyReduction = it.toDouble().toInt()
            binding.overdraftNonStandardDetailsMonthlyReductionLookUp.setValue(
                selectedMonthlyReduction.toDouble().toCurrency(requireContext())
            )
            onViewChanged()
        }

        binding.overdraftNonStandardDetailsMonthlyReductionLookUp.setAdapterItems(
            monthlyReductionList,
            AdapterView.OnItemClickListener { _, _, position, _ ->
                selectedMonthlyReduction =
                    monthlyReductionList[position].split(",")[0].toInt()
                // With gradual lowering shown, the new duration arrives later through the observer
                // set in handleSuccessResult; otherwise the slider is reset from the offer right
                // away.
                if (binding.gradualLoweringLayout.visibility == View.VISIBLE) {
                    viewModel.getDurationCalc(DurationCalcReq(
                        data.overdraftRequest?.amount,
                        data.simplifiedOffer?.casualOD,
                        selectedMonthlyReduction.toDouble()
                    ))
                } else {
                    setUpDurationSlider(data)
                }
                onViewChanged()
            }
        )
    }

    private fun shouldGradualLoweringBeVisible(data: OverdraftResponse) {
        // Only GRADUAL_LOWERING shows the section; every other code hides it and takes no space.
        binding.gradualLoweringLayout.visibility =
            if (selectedAdditionalService == GRADUAL_LOWERING) View.VISIBLE else View.GONE
        // Resetting the slider here drops any duration calculated for gradual lowering.
        setUpDurationSlider(data)
        onViewChanged()
    }

    override fun isCurrentFragmentValid(): Boolean {
        // The order of checks matters: AUTO_RENEWAL and NO_ADDITIONAL_SERVICES pass whatever the
        // reduction. Any other code, gradual lowering included, passes only with a reduction above
        // 0.
        return with(selectedAdditionalService) {
            when {
                this == AUTO_RENEWAL -> {
                    true
                }
                this == NO_ADDITIONAL_SERVICES -> {
                    true
                }
                selectedMonthlyReduction > 0 -> {
                    true
                }
                else -> false
            }
        }
    }

    private companion object {
        /**
         * Step name passed to submitViewStep.
         */
        const val STEP_OFFER_OVERDRAFT_ADDITIONAL_SERVICES = "offer-overdraft-additional-services"
        /**
         * Service codes compared against the codes chosen from the lookup or given in the request.
         */
        const val GRADUAL_LOWERING = "GRADUAL_LOWERING"
        const val AUTO_RENEWAL = "AUTO_RENEWAL"
        const val NO_ADDITIONAL_SERVICES = "NO_ADDITIONAL_SERVICES"
    }
}
