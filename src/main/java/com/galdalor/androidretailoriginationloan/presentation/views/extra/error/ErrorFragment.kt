/*
 * Shows a closing error screen inside LoanActivity and decides how the flow ends when the user
 * taps its button. The fragment arguments drive it. The step name picks the title, the message and
 * the pair of close status codes. The initial LoanResponse chooses between closeFlow and
 * closeActivity. An optional ErrorMapper replaces the message with one looked up by error code. A
 * later LoanResponse can still change the text if its process error message contains a known code,
 * while the loading, error and button-state callbacks do nothing here.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.extra.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.mappers.ErrorMapper
import com.galdalor.androidretailoriginationloan.databinding.FragmentErrorBinding
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity

class ErrorFragment : AbstractFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a destroyed view is not kept alive.
     */
    private var fragmentBinding: FragmentErrorBinding? = null
    private val binding get() = fragmentBinding!!

    // Close status codes sent when the flow is closed from a failed step
    private val status: Int?
        get() = when (arguments?.getString("bundle_error_step_name_value")) {
            "sysbon-failed" -> 3
            "cec-failed" -> 3
            "error-occurred" -> 4
            else -> null
        }

    /**
     * Paired with status by the same step name: sysbon-failed gives 3 and 5, cec-failed gives 3
     * and 4, error-occurred gives 4 and 3, and any other or missing name gives null for both.
     */
    private val subStatus: Int?
        get() = when (arguments?.getString("bundle_error_step_name_value")) {
            "sysbon-failed" -> 5
            "cec-failed" -> 4
            "error-occurred" -> 3
            else -> null
        }

    override fun changeNextButtonState(isEnabled: Boolean) {
    }

    override fun cleanup() {
    }

    override fun handleErrorResult(error: Throwable) {
    }

    override fun handleLoadingState() {
    }

    override fun handleSuccessResult(data: LoanResponse) {
        // The title changes for any non-null message, but the body text changes only when a known
        // code is found; otherwise the text set in initUI stays.
        data.processErrorMessage?.let { processErrorMessage ->
            (requireActivity() as LoanActivity).setHeaderTitle(getString(R.string.loan_sysbon_message_sysbon_cec_error_bad_request_title))
            // The codes are checked in order, so a message containing both shows the bad-time
            // text.
            when {
                processErrorMessage.contains(ERROR_BAD_TIME_TO_START_PROCESS) -> binding.errorMessage.text =
                    getString(R.string.loan_error_bad_time_to_start_proccess)
                processErrorMessage.contains(ERROR_SIGN_ATTEMPT_AFTER_2359) -> binding.errorMessage.text =
                    getString(R.string.loan_error_sign_attempt_after_2359)
            }
        }
    }

    override fun initUI() {
        binding.errorMessage.text = getString(R.string.loan_sysbon_message_default)

        if (arguments?.getString("bundle_error_step_name_value") == "cec-failed"
            || arguments?.getString("bundle_error_step_name_value") == "sysbon-failed"
        ) {
            (requireActivity() as LoanActivity).setHeaderTitle(getString(R.string.loan_error_occured_title))
            binding.errorMessage.text = getString(R.string.loan_error_occured_step)
        }

        binding.continueButton.setText(getString(R.string.loan_ok_button_text))
        // With no arguments the tap does nothing.
        binding.continueButton.setOnClickListener {
            arguments?.let { bundle ->
                val loanResponse = bundle.getParcelable<LoanResponse>("initial_response_arg")
                // A missing response counts as false, so the activity closes without sending
                // status codes.
                if (loanResponse?.callCloseCaseAPI == true) {
                    (requireActivity() as LoanActivity).closeFlow(status, subStatus)
                } else {
                    (requireActivity() as LoanActivity).closeActivity()
                }
            }
        }

        // Runs last in initUI, so a mapped error message overrides the step-based text set above.
        if (arguments?.getBoolean("is_error_bundle", false) == true) {
            arguments?.getParcelable<ErrorMapper>(ERROR_MAPPER)?.let {
                handleSuccessResultWithError(it)
            }
        }
    }

    private fun handleSuccessResultWithError(data: ErrorMapper) {
        (requireActivity() as LoanActivity).setHeaderTitle(getString(R.string.loan_sysbon_message_sysbon_cec_error_bad_request_title))
        // Only the first error's key is used, and errors must not be empty, because first() throws
        // on an empty collection.
        val errorCode = data.errors.first().key
        // An unknown code resolves to ErrorsMessageEnum.DEFAULT through getError.
        val errorMessage = getError(errorCode).message

        // Replaces the title set just above, and only for ERROR_SIGN_ATTEMPT_AFTER_2359.
        if (errorCode == ERROR_SIGN_ATTEMPT_AFTER_2359) {
            (requireActivity() as LoanActivity).setHeaderTitle(getString(R.string.loan_error_sign_attempt_after_2359_title))
        }
        binding.errorMessage.text = getString(errorMessage)
    }

    override fun isCurrentFragmentValid(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        fragmentBinding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    companion object {
        const val ERROR_MAPPER = "error_mapper_arg"
    }
}
