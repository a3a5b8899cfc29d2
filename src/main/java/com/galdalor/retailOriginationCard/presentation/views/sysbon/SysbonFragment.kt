/*
 * Shows a sysbon status screen in the card flow. On a successful response it turns the response's
 * status into a header title and a message body, then points the continue button either at the
 * next step or at closing the activity. The loading, error and enable callbacks only change the
 * continue button's state. The binding exists from onCreateView until cleanup, and every member
 * that touches the view must run inside that window.
 */
package com.galdalor.retailOriginationCard.presentation.views.sysbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.retailOriginationCard.R
import com.galdalor.retailOriginationCard.common.AbstractFragment
import com.galdalor.retailOriginationCard.core.domain.entities.CardFlowResponse
import com.galdalor.retailOriginationCard.core.domain.entities.SubmitItem
import com.galdalor.retailOriginationCard.databinding.FragmentCardSysbonBinding
import com.galdalor.retailOriginationCard.presentation.main.CardFlowActivity

internal class SysbonFragment : AbstractFragment() {
    private var fragmentBinding: FragmentCardSysbonBinding? = null
    /**
     * Force-unwraps the backing field, so any access after cleanup sets it to null throws a
     * NullPointerException.
     */
    private val binding get() = fragmentBinding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val fragmentView = FragmentCardSysbonBinding.inflate(inflater, container, false).also {
            fragmentBinding = it
        }.root
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Placeholder label only; handleSuccessResult always replaces it.
            val finishText = getString(R.string.cards_sysbon_message_buton_text_ok)
            continueButton.setText(finishText)
        }
    }

    override fun cleanup() {
        fragmentBinding = null
    }

    override fun isCurrentFragmentValid(): Boolean = true

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.continueButton.setButtonState(state)
    }

    override fun initUI() = Unit

    /**
     * Only re-enables the button so the user can try again; the error itself is not shown here.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.continueButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.continueButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: CardFlowResponse) {
        val sysBonStatus = data.sysBonMessage
        // When the status is null, this block is skipped and the header and message stay as they
        // were.
        sysBonStatus?.let {
            // These defaults stay if no enum entry's type equals the status, so an unknown status
            // shows the default body and the unknown-error title.
            var message = getString(R.string.cards_sysbon_message_default)
            var title = getString(R.string.cards_sysbon_message_sysbon_cec_error_unknown_title)
            // Every entry is checked, so if two entries share a type, the later one's strings win.
            for (sme in SysbonMessageEnum.values()) {
                if (sme.type == sysBonStatus) {
                    when (sme) {
                        SysbonMessageEnum.FIRST_ELIGIBILITY_CHECK_FAILED -> {
                            // The product type is formatted into both strings; it becomes an empty
                            // string when anchorData or its productType is null.
                            message = getString(sme.bodyStringId, (data.anchorData?.productType) ?: "")
                            title = getString(sme.titleStringId, (data.anchorData?.productType) ?: "")
                        }
                        SysbonMessageEnum.TEC_FAILED_BAD_FEATURE_STRUCTURE -> {
                            message = getString(sme.bodyStringId)
                            title = getString(sme.titleStringId, (data.anchorData?.productType) ?: "")
                        }
                        else -> {
                            message = getString(sme.bodyStringId)
                            title = getString(sme.titleStringId)
                        }
                    }
                }
            }
            (requireActivity() as CardFlowActivity).setHeaderTitle(title)
            binding.sysbonMessage.text = message

        }


        binding.run {
            continueButton.setButtonState(ButtonState.ENABLED)
            // Only READY_TO_PROCEED lets the user continue. Any other status, null included, makes
            // the button close the activity.
            if (data.sysBonMessage == SysbonMessageEnum.READY_TO_PROCEED.type) {
                // Sends the "wait-for-sysbon" step to the shared viewModel.
                continueButton.setOnClickListener { view -> viewModel.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem) }
                val finishText = continueButton.context.getString(R.string.cards_go_to_offer_button_text)
                continueButton.setText(finishText)
            } else {
                continueButton.setOnClickListener { (requireActivity() as CardFlowActivity).closeActivity() }
                val finishText = continueButton.context.getString(R.string.ok)
                continueButton.setText(finishText)

            }
        }

    }
}
