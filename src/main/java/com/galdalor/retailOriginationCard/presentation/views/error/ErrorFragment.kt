/*
 * Shows an error screen inside CardFlowActivity, setting its header title, message text and OK
 * button from the fragment arguments. initUI first sets a default title and message. It then
 * overrides them based on the error step name and, for "sysbon-failed-card", on the product type
 * taken from the parcelled CardFlowResponse. Finally it applies an ErrorMapper message when
 * "is_error_bundle" is set. handleSuccessResult can replace the text again when
 * processErrorMessage contains a known error code. The OK button either calls closeFlow with a
 * status and sub-status derived from the step name, or simply closes the activity.
 */
package com.galdalor.retailOriginationCard.presentation.views.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.mappers.ErrorMapper
import com.galdalor.retailOriginationCard.core.domain.mappers.ProductTypeEnum
import com.galdalor.retailOriginationCard.databinding.FragmentCardErrorBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity

class ErrorFragment : AbstractFragment() {

    private var fragmentBinding: FragmentCardErrorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because fragmentBinding is null
     * outside that window.
     */
    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return FragmentCardErrorBinding.inflate(inflater, container, false).also {
            fragmentBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once they are destroyed.
        fragmentBinding = null
    }

    /**
     * Returns null if the arguments, the parcel or anchorData are missing.
     */
    private fun getCardType(): String? {
        return this.arguments?.getParcelable<CardFlowResponse>("card_response_arg")?.anchorData?.productType
    }

    /**
     * Works with getSubStatus: the pair is (3, 4) for cec, (4, 3) for error-occurred and (3, 5)
     * for sysbon; any other step name gives null.
     */
    private fun getStatus(): Int? {
        return when (arguments?.getString("bundle_error_step_name_value")) {
            "cec-failed-card" -> {
                return 3
            }
            "error-occurred-card" -> {
                4
            }
            "sysbon-failed-card" -> {
                3
            }
            else -> null
        }
    }

    private fun getSubStatus(): Int? {
        return when (arguments?.getString("bundle_error_step_name_value")) {
            "cec-failed-card" -> {
                4
            }
            "error-occurred-card" -> {
                3
            }
            "sysbon-failed-card" -> {
                5
            }
            else -> null
        }
    }

    /**
     * Only the first error's key is used, so errors must be non-empty for first() to succeed.
     */
    private fun handleSuccessResultWithError(data: ErrorMapper) {
        (requireActivity() as CardFlowActivity).setHeaderTitle(
            getString(R.string.cards_sysbon_message_sysbon_cec_error_bad_request_title)
        )
        val errorContentData =
            getError(data.errors.first().key)
        binding.errorMessage.text = getString(errorContentData.message)
    }

    override fun initUI() {
        val productType = getCardType()
        (requireActivity() as CardFlowActivity).setHeaderTitle(
            getString(R.string.cards_sysbon_message_sysbon_cec_error_bad_request_title)
        )
        // These defaults remain for any step name not handled below, including
        // "error-occurred-card".
        binding.errorMessage.text = getString(R.string.cards_sysbon_message_default)

        if (arguments?.getString("bundle_error_step_name_value") == "cec-failed-card"){
            (requireActivity() as CardFlowActivity).setHeaderTitle(
                getString(R.string.cards_error_occurred_title)
            )
            binding.errorMessage.text =
                getString(R.string.cards_error_occurred_step)
        } else if (arguments?.getString("bundle_error_step_name_value") == "sysbon-failed-card") {
            // Product types other than PAY_LATER and REVOLVING keep the default title and message.
            if (productType == ProductTypeEnum.PAY_LATER.value) {
                (requireActivity() as CardFlowActivity).setHeaderTitle(
                    getString(R.string.cards_sysbon_title_fatal_tec_pay_later)
                )
                binding.errorMessage.text =
                    getString(R.string.cards_sysbon_message_fatal_tec_pay_later)
            } else if (productType == ProductTypeEnum.REVOLVING.value) {
                (requireActivity() as CardFlowActivity).setHeaderTitle(
                    getString(R.string.cards_sysbon_title_fatal_tec_revolving)
                )
                binding.errorMessage.text =
                    getString(R.string.cards_sysbon_message_fatal_tec_revolving)
            }
        }
        binding.continueButton.setText(getString(R.string.cards_ok_button_text))
        binding.continueButton.setOnClickListener {
            // If there are no arguments, tapping the button does nothing.
            val args = arguments ?: return@setOnClickListener
            // Only an explicit true calls closeFlow; a null response, a null flag or false closes
            // the activity instead.
            if (args.getParcelable<CardFlowResponse>("card_response_arg")?.callCloseCaseAPI == true){
                (requireActivity() as CardFlowActivity).closeFlow(getStatus(), getSubStatus())
            }else{
                (requireActivity() as CardFlowActivity).closeActivity()
            }
        }
        // Runs after the step-name branches, so an ErrorMapper message replaces their text and
        // resets the header to the bad-request title.
        arguments?.apply {
            if (getBoolean("is_error_bundle", false)) {
                getParcelable<ErrorMapper>(ERROR_MAPPER)?.let {
                    handleSuccessResultWithError(it)
                }
            }
        }
    }

    override fun cleanup() {
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        data.processErrorMessage?.let {
            // The checks run in order, so a message containing both codes gets the bad-time text;
            // a message with neither code leaves the screen unchanged.
            if (it.contains(ERROR_BAD_TIME_TO_START_PROCESS)) {
                (requireActivity() as CardFlowActivity).setHeaderTitle(
                    getString(R.string.cards_sysbon_message_sysbon_cec_error_bad_request_title)
                )
                binding.errorMessage.text = getString(R.string.cards_error_bad_time_to_start_proccess)
            } else if (it.contains(ERROR_SIGN_ATTEMPT_AFTER_2359)) {
                (requireActivity() as CardFlowActivity).setHeaderTitle(
                    getString(R.string.cards_error_sign_attempt_after_2359_title)
                )
                binding.errorMessage.text = getString(R.string.cards_error_sign_attempt_after_2359)
            }
        }
    }

    override fun handleLoadingState() {
    }

    override fun handleErrorResult(error: Throwable) {
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
    }

    companion object {
        /**
         * Argument key under which callers pass the ErrorMapper parcel read in initUI.
         */
        const val ERROR_MAPPER = "error_mapper_arg"
    }
}
