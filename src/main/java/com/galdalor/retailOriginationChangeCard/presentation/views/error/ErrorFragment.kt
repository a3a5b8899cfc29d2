/*
 * Shows the error screen of the change-card flow. initUI chooses the header title and message from
 * the step-name argument and, for sysbon failures, from the product type in the parcelled flow
 * response. When the arguments are flagged as an error bundle, a message looked up by the first
 * error's key replaces those texts. handleSuccessResult can replace the text again when the
 * response's processErrorMessage holds a known code. The OK button closes the flow with status
 * codes, or it just closes the activity. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ChangeProductTypeEnum
import com.galdalor.retailOriginationChangeCard.core.domain.mappers.ErrorMapper
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardErrorBinding
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity

internal class ErrorFragment : AbstractFragment() {

    private var fragmentBinding: FragmentChangeCardErrorBinding? = null
    /**
     * This accessor throws if it is read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding: FragmentChangeCardErrorBinding get() = fragmentBinding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        fragmentBinding = FragmentChangeCardErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive through the
        // binding.
        fragmentBinding = null
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    override fun changeNextButtonState(isEnabled: Boolean) {}

    override fun cleanup() {
    }

    /**
     * Returns null when there are no arguments, when the response key is absent, or when reading
     * the parcel throws. Otherwise it returns the anchor data's product type.
     */
    private fun getCardType(): String?{
        return try {
            arguments?.let { bundle ->
                if (bundle.containsKey("change_card_response_arg")) {
                    bundle.getParcelable<ChangeCardFlowResponse>("change_card_response_arg")?.anchorData?.productType
                } else
                    null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Paired with getSubStatus for closeFlow. For example, sysbon-failed-card gives status 3 and
     * sub-status 5, and cec-failed-card gives 3 and 4, so only the sub-status separates those two.
     * An unknown or missing step name gives null for both.
     */
    private fun getStatus(): Int? {
        return when ( arguments?.getString("bundle_error_step_name_value") ){
            "cec-failed-card" -> 3
            "sysbon-failed-card" -> 3
            "error-occurred-card" -> 4
            else -> null
        }
    }

    private fun getSubStatus(): Int? {
        return when ( arguments?.getString("bundle_error_step_name_value") ){
            "cec-failed-card" -> 4
            "sysbon-failed-card" -> 5
            "error-occurred-card" -> 3
            else -> null
        }
    }

    /**
     * The order matters. Generic texts are set first, step-specific texts overwrite them, and the
     * error mapper is applied last, so its message wins.
     */
    override fun initUI() {
        val cardType = getCardType()
        (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_sysbon_message_sysbon_cec_error_unknown_title))
        binding.errorMessage.text = getString(R.string.ccl_sysbon_message_default)
        if ( arguments?.getString("bundle_error_step_name_value") == "cec-failed-card" ) {
            (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_cec_failed_step_error_title))
            binding.errorMessage.text = getString(R.string.ccl_error_occurred_step)
        }else if (arguments?.getString("bundle_error_step_name_value") == "sysbon-failed-card") {
            // A sysbon failure whose product type is null or not one of these two values keeps the
            // generic title and message set above.
            if (cardType != null && cardType == ChangeProductTypeEnum.PAY_LATER.value) {
                (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_sysbon_title_fatal_tec_pay_later))
                binding.errorMessage.text = getString(R.string.ccl_sysbon_message_fatal_tec_pay_later)
            }
            else if (cardType != null && cardType == ChangeProductTypeEnum.REVOLVING.value) {
                (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_sysbon_title_fatal_tec_revolving))
                binding.errorMessage.text = getString(R.string.ccl_sysbon_message_fatal_tec_revolving)
            }
        }
        binding.continueButton.setText(getString(R.string.ccl_ok_button_text))
        // If arguments is null, the click does nothing.
        binding.continueButton.setOnClickListener {
            arguments?.let {
                try {
                    val response = it.getParcelable<ChangeCardFlowResponse>("change_card_response_arg")
                    // Only an explicit true flag calls closeFlow. A missing response, a false
                    // flag, or an exception while reading the parcel all fall back to
                    // closeActivity.
                    if (response?.callCloseCaseAPI == true) {
                        (requireActivity() as ChangeCardFlowActivity).closeFlow(getStatus(), getSubStatus())
                    }else {
                        (requireActivity() as ChangeCardFlowActivity).closeActivity()
                    }
                } catch (e: Exception) {
                    (requireActivity() as ChangeCardFlowActivity).closeActivity()
                }
            }
        }
        arguments?.let {
            // The flag must be true before the ErrorMapper parcel is read. A missing flag leaves
            // the texts chosen above unchanged.
            if (it.getBoolean("is_error_bundle", false)) {
                it.getParcelable<ErrorMapper>(ERROR_MAPPER)
                    ?.let { response ->
                        handleSuccessResultWithError(response)
                    }
            }
        }
    }

    override fun handleLoadingState() {
    }

    override fun handleErrorResult(error: Throwable) {
    }

    /**
     * Each code is matched as a substring. If the message contains both codes, the bad-time branch
     * wins. Any other message leaves the texts from initUI unchanged.
     */
    override fun handleSuccessResult(data: ChangeCardFlowResponse) {

        data.processErrorMessage?.let {
            if (it.contains(ERROR_BAD_TIME_TO_START_PROCESS)) {
                (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_sysbon_message_sysbon_cec_error_unknown_title))
                binding.errorMessage.text = getString(R.string.ccl_error_bad_time_to_start_proccess)
            } else if (it.contains(ERROR_SIGN_ATTEMPT_AFTER_2359)) {
                (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_error_sign_attempt_after_2359_title))
                binding.errorMessage.text = getString(R.string.ccl_error_sign_attempt_after_2359)
            }
        }
    }

    private fun handleSuccessResultWithError(data: ErrorMapper) {
        (requireActivity() as ChangeCardFlowActivity).setHeaderTitle(getString(R.string.ccl_sysbon_message_sysbon_cec_error_bad_request_title))
        // Only the first error's key is used, and first() throws NoSuchElementException when
        // errors is empty. A key with no matching enum entry resolves to DEFAULT.
        val error = getError(data.errors.first().key)
        binding.errorMessage.text = getString(error.message)
    }

    companion object {
        /**
         * Bundle key that initUI reads the ErrorMapper from.
         */
        const val ERROR_MAPPER = "error_mapper_arg"
    }
}
