/*
 * Shows the outcome of a check carried in the response's sysBonMessage and decides what its single
 * continue button does. When a successful result arrives, handleSuccessResult matches the message
 * against SysbonMessageEnum and fills the body text and the OverdraftActivity header from the
 * matched entry's string resources. It then rewires the button: READY_TO_PROCEED submits the
 * "wait-for-sysbon" step through the view model, and any other value closes the activity. The
 * base-class callbacks set the button to loading while a request runs and enable it again on error
 * or success. The binding is only usable between onCreateView and cleanup.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.extra.sysbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationoverdraft.R
import com.galdalor.androidretailoriginationoverdraft.common.AbstractFragment
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.OverdraftResponse
import com.galdalor.androidretailoriginationoverdraft.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationoverdraft.databinding.FragmentSysbonBinding
import com.galdalor.androidretailoriginationoverdraft.presentation.main.OverdraftActivity

internal class SysbonFragment : AbstractFragment() {

    private var fragmentBinding: FragmentSysbonBinding? = null
    /**
     * Throws IllegalStateException if touched before onCreateView or after cleanup has cleared
     * fragmentBinding.
     */
    private val binding get() = checkNotNull(fragmentBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout =
        FragmentSysbonBinding
            .inflate(inflater, container, false)
            .also { fragmentBinding = it }
            .root

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = when (isEnabled) {
            true -> ButtonState.ENABLED
            false -> ButtonState.DISABLED
        }
        binding.continueButton.setButtonState(state)
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun handleErrorResult(error: Throwable) {
        // Re-enables the button after a failed request so it can be tapped again; text and
        // listener from the last success stay as they were.
        binding.continueButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.continueButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: OverdraftResponse) {
        // A null message leaves the body and header untouched, but the button setup below still
        // runs.
        data.sysBonMessage?.let { sysBonMessage ->

            var sysbonMessageText: String = getString(R.string.overdraft_sysbon_message_default)
            // These defaults survive when no enum entry's type equals the message, so an unknown
            // code shows the default body under the unknown-error title.
            var headerTitleText: String =
                getString(R.string.overdraft_sysbon_message_sysbon_cec_error_unknown_title)

            // The loop does not stop at a match; if two entries shared a type, the later one would
            // overwrite the texts.
            SysbonMessageEnum.values().forEach { sysbonMessageEnum ->
                if (sysbonMessageEnum.type == sysBonMessage) {

                    when (sysbonMessageEnum) {
                        // Both body and title take the product type as a format argument, with an
                        // empty string when anchorData or its productType is null.
                        SysbonMessageEnum.FIRST_ELIGIBILITY_CHECK_FAILED -> {
                            sysbonMessageText =
                                getString(
                                    sysbonMessageEnum.bodyStringId,
                                    data.anchorData?.productType ?: ""
                                )
                            headerTitleText =
                                getString(
                                    sysbonMessageEnum.titleStringId,
                                    (data.anchorData?.productType ?: "")
                                )
                        }
                        // Only the title is formatted with the product type; the body is used as a
                        // plain string.
                        SysbonMessageEnum.TEC_FAILED_BAD_FEATURE_STRUCTURE -> {
                            sysbonMessageText =
                                getString(sysbonMessageEnum.bodyStringId)
                            headerTitleText =
                                getString(
                                    sysbonMessageEnum.titleStringId,
                                    (data.anchorData?.productType ?: "")
                                )
                        }
                        else -> {
                            sysbonMessageText =
                                getString(sysbonMessageEnum.bodyStringId)
                            headerTitleText =
                                getString(sysbonMessageEnum.titleStringId)
                        }
                    }

                }
            }

            (requireActivity() as OverdraftActivity).setHeaderTitle(headerTitleText)
            binding.sysbonMessage.text = sysbonMessageText
        }

        // Runs for every success, including when sysBonMessage is null.
        binding.continueButton.apply continueButton@{
            setButtonState(ButtonState.ENABLED)

            if (data.sysBonMessage == SysbonMessageEnum.READY_TO_PROCEED.type) {
                // setOnClickListener replaces any earlier listener, so each success result decides
                // the action afresh.
                setOnClickListener {
                    viewModel.submitViewStep(
                        "wait-for-sysbon",
                        SubmitItem.SysbonItem
                    )
                }
                setText(context.getString(R.string.overdraft_go_to_offer_button_text))
            } else {
                // When the message differs from READY_TO_PROCEED's type, tapping ends the flow by
                // closing the activity instead of submitting a step.
                setOnClickListener {
                    (requireActivity() as OverdraftActivity).closeActivity()
                }
                setText(context.getString(R.string.ok))
            }

        }
    }

    override fun initUI() {
        // Nothing to do here
    }

    /**
     * The screen has no input to validate, so it always reports valid.
     */
    override fun isCurrentFragmentValid(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial label shown until a success result replaces it with the offer or OK text.
        binding.continueButton.setText(getString(R.string.overdraft_sysbon_message_buton_text_ok))
    }
}
