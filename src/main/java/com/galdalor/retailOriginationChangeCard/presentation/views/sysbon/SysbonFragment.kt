/*
 * Shows a system-message step whose title and body come from the SysbonMessageEnum entry whose
 * type equals the response's sysBonMessage code. The title goes to the hosting
 * ChangeCardFlowActivity header and the body into the view. The continue button either submits
 * "wait-for-sysbon" to the shared viewModel, when the code equals READY_TO_PROCEED's type, or
 * closes the activity for any other value, including null. The loading, error and
 * changeNextButtonState callbacks move that button between LOADING, ENABLED and DISABLED.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.sysbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.retailOriginationChangeCard.R
import com.galdalor.retailOriginationChangeCard.common.AbstractFragment
import com.galdalor.retailOriginationChangeCard.core.domain.entities.ChangeCardFlowResponse
import com.galdalor.retailOriginationChangeCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationChangeCard.databinding.FragmentChangeCardSysbonBinding
import com.galdalor.retailOriginationChangeCard.presentation.main.ChangeCardFlowActivity

class SysbonFragment : AbstractFragment() {

    /**
     * Set in onCreateView and cleared in cleanup; reading binding after that throws through the !!
     * operator.
     */
    private var fragmentBinding: FragmentChangeCardSysbonBinding? = null
    private val binding get() = fragmentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        fragmentBinding = FragmentChangeCardSysbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial label only; handleSuccessResult always replaces the text.
        binding.continueButton.setText(getString(R.string.ccl_sysbon_message_buton_text_ok))
    }

    override fun handleSuccessResult(data: ChangeCardFlowResponse) {
        data.sysBonMessage?.let { sysbonType ->
            var sysbonBody = getString(R.string.ccl_sysbon_message_default)
            var title = getString(R.string.ccl_sysbon_message_sysbon_cec_error_unknown_title)
            // The loop never stops at a match, so a later entry with the same type would overwrite
            // an earlier one.
            for (enum in SysbonMessageEnum.values()) {
                if (enum.type == sysbonType) {
                    when (enum) {
                        SysbonMessageEnum.FIRST_ELIGIBILITY_CHECK_FAILED -> {
                            // Both strings are formatted with the anchor product type, using an
                            // empty string when anchorData or productType is null.
                            sysbonBody =
                                getString(enum.bodyStringId, data.anchorData?.productType ?: "")
                            title =
                                getString(enum.titleStringId, data.anchorData?.productType ?: "")
                        }
                        SysbonMessageEnum.TEC_FAILED_BAD_FEATURE_STRUCTURE -> {
                            // Only the title takes the product type here; the body string is used
                            // unformatted.
                            sysbonBody = getString(enum.bodyStringId)
                            title =
                                getString(enum.titleStringId, data.anchorData?.productType ?: "")
                        }
                        else -> {
                            sysbonBody = getString(enum.bodyStringId)
                            title = getString(enum.titleStringId)
                        }
                    }
                }
            }
            // Requires the host to be a ChangeCardFlowActivity; any other host makes this cast
            // throw ClassCastException.
            val activity = requireActivity() as ChangeCardFlowActivity
            activity.setHeaderTitle(title)
            binding.sysbonMessage.text = sysbonBody
        }
        // Runs even when sysBonMessage is null, so the button is re-enabled and wired to close the
        // activity in that case.
        binding.continueButton.apply {
            setButtonState(ButtonState.ENABLED)
            // Listener and label are replaced on every result, so a later response with a
            // different code rewires the button.
            if (data.sysBonMessage == SysbonMessageEnum.READY_TO_PROCEED.type) {
                setOnClickListener {
                    viewModel.submitViewStep(
                        "wait-for-sysbon",
                        SubmitItem.SysbonItem
                    )
                }
                setText(context.getString(R.string.ccl_go_to_offer_button_text))
            } else {
                setOnClickListener { (requireActivity() as ChangeCardFlowActivity).closeActivity() }
                setText(context.getString(R.string.ok))
            }
        }
    }

    override fun handleLoadingState() {
        binding.continueButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleErrorResult(error: Throwable) {
        binding.continueButton.setButtonState(ButtonState.ENABLED)
    }

    override fun changeNextButtonState(isEnabled: Boolean) {
        binding.continueButton.setButtonState(if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED)
    }

    override fun initUI() {
        // no UI
    }

    override fun isCurrentFragmentValid(): Boolean {
        return true
    }

    override fun cleanup() {
        fragmentBinding = null
    }

}
