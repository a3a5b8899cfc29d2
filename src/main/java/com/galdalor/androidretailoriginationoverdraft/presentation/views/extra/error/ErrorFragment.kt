/*
 * Shows an error screen whose title and message come from the fragment arguments, an optional
 * ErrorMapper, or a later success response. initUI sets default texts first and then lets the step
 * name and the error bundle overwrite them, so the last matching source wins. The continue button
 * either calls closeFlow with status codes derived from the step name, or simply closes the
 * activity. Which one it does depends on the parcelled response's callCloseCaseAPI flag. The
 * loading, error and cleanup hooks are no-ops; the binding is released in onDestroyView instead.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.extra.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.mappers.ErrorMapper
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentErrorBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity

class ErrorFragment : AbstractFragment() {

    /**
     * Cleared in onDestroyView. The binding getter's !! throws if it is read after that.
     */
    private var fragmentBinding: FragmentErrorBinding? = null

    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        fragmentBinding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
    }

    /**
     * Order matters: the defaults set here are overwritten by the step-name branches below and
     * then by the ErrorMapper message.
     */
    override fun initUI() {
        (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_sysbon_message_sysbon_cec_error_bad_request_title))
        binding.errorMessage.text = getString(R.string.overdraft_error_occurred_step)
        // A missing or unrecognised step name keeps the default title and message.
        if (arguments?.getString("bundle_error_step_name_value") == "cec-failed-overdraft") {
            (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_sysbon_title_cec_failed))
            binding.errorMessage.text = getString(R.string.overdraft_sysbon_message_cec_failed)
        } else if (arguments?.getString("bundle_error_step_name_value") == "sysbon-failed-overdraft") {
            (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_sysbon_title_fatal_tec))
            binding.errorMessage.text = getString(R.string.overdraft_sysbon_message_fatal_tec)
        }

        binding.continueButton.setText(getString(R.string.overdraft_ok_button_text))

        binding.continueButton.setOnClickListener {
            // With no arguments at all, the click does nothing.
            arguments?.let { argument->
                val response = argument.getParcelable<OverdraftResponse>("overdraft_response_arg")
                // A null response or a false flag both take the closeActivity path.
                if(response?.callCloseCaseAPI == true) {
                    (requireActivity() as OverdraftActivity).closeFlow(getStatus(), getSubStatus())
                } else {
                    (requireActivity() as OverdraftActivity).closeActivity()
                }
            }
        }

        // If is Error Bundle type
        arguments?.let { isErrorBundle ->
            if (isErrorBundle.getBoolean("is_error_bundle", false)) {
                val error = isErrorBundle.getParcelable<ErrorMapper>(ERROR_MAPPER)
                error?.let { action ->
                    handleSuccessResultWithError(action)
                }
            }
        }
    }

    /**
     * For example, "cec-failed-overdraft" passes status 3 and sub-status 4 to closeFlow, and
     * "error-occurred-overdraft" passes 4 and 3. Any other name yields null for both.
     */
    private fun getStatus() = when(arguments?.getString("bundle_error_step_name_value")) {
        "error-occurred-overdraft" -> 4
        "cec-failed-overdraft" -> 3
        "sysbon-failed-overdraft" ->  3
        else -> null
    }

    private fun getSubStatus() = when(arguments?.getString("bundle_error_step_name_value")) {
        "error-occurred-overdraft" -> 3
        "cec-failed-overdraft" ->  4
        "sysbon-failed-overdraft" -> 5
        else -> null
    }

    /**
     * Only the first error is used. first() throws NoSuchElementException on an empty list, and a
     * key with no match shows the DEFAULT entry's message.
     */
    private fun handleSuccessResultWithError(data: ErrorMapper) {
        (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_sysbon_message_sysbon_cec_error_bad_request_title))
        val err = data.errors.first()
        val error = getError(err.key)
        binding.errorMessage.text = getString(error.message)
    }

    override fun isCurrentFragmentValid(): Boolean = true

    override fun changeNextButtonState(isEnabled: Boolean) {}

    override fun handleSuccessResult(data: OverdraftResponse) {
        if(data.processErrorMessage != null) {
            (requireActivity() as OverdraftActivity).setHeaderTitle(getString(R.string.overdraft_sysbon_message_sysbon_cec_error_bad_request_title))
            // BAD_TIME is checked first, so a message containing both markers shows that text. A
            // message with neither keeps the earlier text, although the title is still reset.
            if (data.processErrorMessage.contains(ERROR_BAD_TIME_TO_START_PROCESS)) {
                binding.errorMessage.text = getString(R.string.overdraft_error_bad_time_to_start_proccess)
            } else if (data.processErrorMessage.contains(ERROR_SIGN_ATTEMPT_AFTER_2359)) {
                binding.errorMessage.text = getString(R.string.overdraft_error_sign_attempt_after_2359)
            }
        }
    }

    override fun cleanup() {}

    override fun handleErrorResult(error: Throwable) {}

    override fun handleLoadingState() {}

    companion object {
        /**
         * Argument key under which initUI reads the parcelled ErrorMapper when is_error_bundle is
         * true.
         */
        const val ERROR_MAPPER = "error_mapper_arg"
    }
}
