/*
 * Shows an approved card offer as a credit-limit slider, card details and a name/value cell list,
 * plus, for pay-later products, a limit-type radio group and a duration slider.
 * handleSuccessResult builds the views from a ChangeCardFlowResponse and points the primary button
 * at submitCardOffer. submitCardOffer builds a CardItem payload and sends it through viewModel
 * under the step "ccl-offer-card". The binding exists only from onCreateView until cleanup or
 * onDestroyView. viewModel.choosenCardLimit carries the user's limit across re-renders, and the
 * other AbstractFragment overrides switch the primary button between enabled, disabled and
 * loading.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationcomponent.adapters.cell.CellAdapter
import com.galdalor.androidretailoriginationcomponent.entities.RadioGroupItemView
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.galdalor.androidretailoriginationcomponent.utils.setUpNameValueList
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.common.widgets.ChangeCardProductType
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.CardItem
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeCardOfferCellMapper
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardOfferBinding
import org.koin.android.ext.android.inject

class ChangeCardOfferFragment : AbstractFragment() {
    private var cardBinding: FragmentChangeCardOfferBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after cleanup or
     * onDestroyView have cleared cardBinding.
     */
    private val binding get() = cardBinding!!
    /**
     * Lazy, so one adapter lives for the whole fragment instance and is reattached to each new
     * view by initUI.
     */
    private val cellAdapter by lazy { CellAdapter() }

    private val cardDetailCellMapper: ChangeCardOfferCellMapper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToParent is false because the root is returned to the fragment framework rather
        // than added to container here.
        cardBinding = FragmentChangeCardOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun cleanup() {
        cardBinding = null
    }

    private fun submitCardOffer(isRevolving: Boolean) {
        // Saved first so a later handleSuccessResult restores this limit instead of resetting the
        // slider to the offer maximum.
        viewModel.choosenCardLimit = binding.cclSliderLimit.getValue()
        var data: CardItem
        var submitPayload: SubmitItem
        // The pay-later payload carries the limit, the selected radio id as an Int (null if none
        // is selected) and a duration only for id "2". For example, irregular with the duration
        // slider at 30 gives CardLimitRequestPayLater(limit, 2, 30).
        if (!isRevolving) {
            data =
                CardItem.CardLimitRequestPayLater(
                    binding.cclSliderLimit.getValue().toDouble(),
                    binding.cclLimitType.getSelectedValue()?.id?.toInt(),
                    if (binding.cclLimitType.getSelectedValue()?.id == "2") binding.cclSliderDuration.value
                        .toInt() else null,
                )
            submitPayload = SubmitItem.SubmitCardOffer(data)
        } else {
            data =
                CardItem.CardLimitRequestRevolving(
                    binding.cclSliderLimit.getValue().toDouble()
                )
            submitPayload = SubmitItem.SubmitCardOffer(data)
        }
        viewModel.submitViewStep("ccl-offer-card", submitPayload)
    }

    /**
     * Hidden means revolving, where no limit type is needed; otherwise -1 from
     * checkedRadioButtonId means no option is checked.
     */
    override fun isCurrentFragmentValid(): Boolean {
        return if (binding.cclLimitType.visibility == View.GONE) true else return binding.cclLimitType.checkedRadioButtonId != -1
    }

    override fun changeNextButtonState(isValid: Boolean) {
        binding.cclPrimaryButton.setButtonState(
            if (isValid) {
                ButtonState.ENABLED
            } else {
                ButtonState.DISABLED
            }
        )
    }

    override fun handleLoadingState() {
        binding.cclPrimaryButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        // Only this exact product type takes the revolving path; any other value, or a null
        // anchorData, is treated as pay-later.
        val isRevolving = data.anchorData?.productType == "NEW_CARD-REVOLVING"
        // The listener is set even when cardOfferApproved is null, in which case the views below
        // stay unconfigured.
        binding.cclPrimaryButton.setOnClickListener {
            submitCardOffer(isRevolving)
        }
        data.cardOfferApproved?.let {
            val isGoldCard =
                data.anchorData?.productId == ChangeCardProductType.MASTERCARD_GOLD.type

            // A limit of 0f means nothing has been chosen yet, so the slider starts at the offer
            // maximum. With min null, max 2000 and a gold card, the range is 300..2000 at 2000;
            // with a max of null, end and value fall to 0.
            if (viewModel.choosenCardLimit.equals(0f)) {
                binding.cclSliderLimit.setValues(
                    SliderItemView.Amount(
                        start = it.creditLimitMin?.toFloat() ?: if (isGoldCard) 300f else 100f,
                        end = it.creditLimitMax?.toFloat() ?: 0f,
                        amountValue = it.creditLimitMax?.toFloat() ?: 0f,
                        step = 50f,
                    )
                )
            } else {
                // Restores the limit saved by an earlier submitCardOffer within the offer's range.
                binding.cclSliderLimit.setValues(
                    SliderItemView.Amount(
                        start = it.creditLimitMin?.toFloat() ?: if (isGoldCard) 300f else 100f,
                        end = it.creditLimitMax?.toFloat() ?: 0f,
                        amountValue = viewModel.choosenCardLimit,
                        step = 50f
                    )
                )
            }
            if (!isRevolving) {
                binding.cclLimitType.visibility = View.VISIBLE
                binding.cclLimitTypeTitle.visibility = View.VISIBLE
                // Regular ("1") starts checked, so an untouched form submits limit type 1.
                binding.cclLimitType.addData(
                    listOf(
                        RadioGroupItemView(
                            getString(R.string.ccl_limit_type_regular),
                            false,
                            "1",
                        ).apply {
                            isChecked = true
                        },
                        RadioGroupItemView(
                            getString(R.string.ccl_limit_type_irregular),
                            false,
                            "2",
                        )
                    )
                )

                // Each switch of limit type rebuilds the limit slider, because the irregular type
                // can have its own minimum.
                binding.cclLimitType.setOnCheckedChangeListener { _, _ ->
                    // id "2" is the irregular limit type, which also needs a duration
                    if (binding.cclLimitType.getSelectedValue()?.id == "2") {
                        binding.cclSliderDurationTitle.visibility = View.VISIBLE
                        binding.cclSliderDuration.visibility = View.VISIBLE

                        // For irregular, the start falls back from irregularCreditLimitMin to
                        // creditLimitMin to 300, and the value is raised to at least 300. A
                        // current value of 200 becomes 300, while 800 stays 800.
                        if (viewModel.choosenCardLimit.equals(0f)) {
                            binding.cclSliderLimit.setValues(
                                SliderItemView.Amount(
                                    start = it.irregularCreditLimitMin?.toFloat()
                                        ?: it.creditLimitMin?.toFloat() ?: 300f,
                                    end = it.creditLimitMax?.toFloat() ?: 0f,
                                    amountValue = if (binding.cclSliderLimit.getValue() > 300f) binding.cclSliderLimit.getValue() else 300f,
                                    step = 50f,
                                )
                            )
                        } else {
                            binding.cclSliderLimit.setValues(
                                SliderItemView.Amount(
                                    start = it.irregularCreditLimitMin?.toFloat()
                                        ?: it.creditLimitMin?.toFloat() ?: 300f,
                                    end = it.creditLimitMax?.toFloat() ?: 0f,
                                    amountValue = viewModel.choosenCardLimit,
                                    step = 50f,
                                )
                            )
                        }

                        // The duration slider defaults to its maximum and moves in steps of 5;
                        // missing bounds collapse it to 0..0.
                        binding.cclSliderDuration.setValues(
                            SliderItemView.Days(
                                start = it.durationMin?.toFloat() ?: 0f,
                                end = it.durationMax?.toFloat() ?: 0f,
                                durationValue = it.durationMax?.toFloat() ?: 0f,
                                step = 5,
                            )
                        )
                    } else {
                        binding.cclSliderDurationTitle.visibility = View.GONE
                        binding.cclSliderDuration.visibility = View.GONE

                        // Switching back to regular keeps the slider's current value instead of
                        // jumping to the maximum.
                        if (viewModel.choosenCardLimit.equals(0f)) {
                            binding.cclSliderLimit.setValues(
                                SliderItemView.Amount(
                                    start = it.creditLimitMin?.toFloat() ?: if (!isGoldCard) 100f else 300f,
                                    end = it.creditLimitMax?.toFloat() ?: 0f,
                                    amountValue = binding.cclSliderLimit.getValue(),
                                    step = 50f,
                                )
                            )
                        } else {
                            binding.cclSliderLimit.setValues(
                                SliderItemView.Amount(
                                    start = it.creditLimitMin?.toFloat() ?: if (!isGoldCard) 100f else 300f,
                                    end = it.creditLimitMax?.toFloat() ?: 0f,
                                    amountValue = viewModel.choosenCardLimit,
                                    step = 50f,
                                )
                            )
                        }
                    }
                }
            } else {
                // Revolving offers have no limit type to pick, so the button is enabled at once
                // and the cell list is shown.
                binding.cclCellList.visibility = View.VISIBLE
                binding.cclPrimaryButton.setButtonState(ButtonState.ENABLED)
            }

            data.anchorData?.apply {
                binding.cclCardDetails.setupCardImage(this)
            }
            data.cardOfferApproved?.apply {
                binding.cclCardDetails.setupData(this)
            }

            // The mapper builds the cell rows from the whole response, not only cardOfferApproved.
            val cellItems = cardDetailCellMapper.map(data)
            cellAdapter.submitList(cellItems)
        }
    }

    override fun handleErrorResult(error: Throwable) {
        // Undoes the LOADING state from handleLoadingState so the user can submit again.
        binding.cclPrimaryButton.setButtonState(ButtonState.ENABLED)
    }

    override fun initUI() {
        // Attaches the shared lazy adapter, which handleSuccessResult later fills.
        binding.cclCellList.setUpNameValueList(cellAdapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding just as cleanup does, so no view is held after the view is destroyed.
        cardBinding = null
    }
}
