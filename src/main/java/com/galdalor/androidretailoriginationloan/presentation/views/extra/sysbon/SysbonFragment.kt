/*
 * Shows the result of the sysbon step and lets the user either go on to the offer or leave the
 * loan flow. handleSuccessResult matches the response's sysBonMessage against SysbonMessageEnum to
 * choose the title and body text, and fills in the product type for two entries. It then rewires
 * the button's label and action: READY_TO_PROCEED submits the wait-for-sysbon step through the
 * shared view model, and any other value closes LoanActivity. The loading and error callbacks only
 * switch the button state.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.extra.sysbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationcomponent.ButtonState
import com.galdalor.androidretailoriginationloan.R
import com.galdalor.androidretailoriginationloan.common.AbstractFragment
import com.galdalor.androidretailoriginationloan.core.domain.entities.LoanResponse
import com.galdalor.androidretailoriginationloan.core.domain.entities.SubmitItem
import com.galdalor.androidretailoriginationloan.databinding.FragmentSysbonBinding
import com.galdalor.androidretailoriginationloan.presentation.main.LoanActivity

class SysbonFragment : AbstractFragment() {

    private var fragmentBinding: FragmentSysbonBinding? = null
    /**
     * Throws if read before onCreateView or after cleanup has cleared fragmentBinding.
     */
    private val binding get() = fragmentBinding!!

    override fun changeNextButtonState(isEnabled: Boolean) {
        val state = if (isEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        binding.continueButton.setButtonState(state)
    }

    override fun cleanup() {
        // No other method here resets the binding, so after this call every binding access throws
        // until the view is inflated again.
        fragmentBinding = null
    }

    /**
     * Lets the user tap again after a failed call.
     */
    override fun handleErrorResult(error: Throwable) {
        binding.continueButton.setButtonState(ButtonState.ENABLED)
    }

    override fun handleLoadingState() {
        binding.continueButton.setButtonState(ButtonState.LOADING)
    }

    override fun handleSuccessResult(data: LoanResponse) {
        val sysBonMessage = data.sysBonMessage

        if (sysBonMessage != null) {
            // These defaults stay when no enum entry's type matches the message.
            var messageText = getString(R.string.loan_sysbon_message_default)
            var titleText = getString(R.string.loan_sysbon_message_sysbon_cec_error_unknown_title)
            // Scans every entry without stopping, so if several entries share a type, the last one
            // wins.
            SysbonMessageEnum.values().forEach {

                if (it.type == sysBonMessage) {
                    when (it) {
                        SysbonMessageEnum.FIRST_ELIGIBILITY_CHECK_FAILED -> {
                            // A missing anchorData or productType fills the placeholder with an
                            // empty string.
                            messageText = getString(it.bodyStringId, data.anchorData?.productType ?: "")
                            titleText = getString(it.titleStringId, data.anchorData?.productType ?: "")
                        }
                        // Only the title takes the product type here; the body is formatted
                        // without arguments.
                        SysbonMessageEnum.TEC_FAILED_BAD_FEATURE_STRUCTURE -> {
                            messageText = getString(it.bodyStringId)
                            titleText = getString(it.titleStringId, data.anchorData?.productType ?: "")
                        }
                        else -> {
                            messageText = getString(it.bodyStringId)
                            titleText = getString(it.titleStringId)
                        }
                    }
                }
            }
            (requireActivity() as LoanActivity).setHeaderTitle(titleText)
            binding.sysbonMessage.text = messageText
        }

        binding.continueButton.run {
            setButtonState(ButtonState.ENABLED)
            // Any value other than READY_TO_PROCEED's type gets the OK button, which closes the
            // activity.
            if (data.sysBonMessage == SysbonMessageEnum.READY_TO_PROCEED.type) {
                setOnClickListener {
                    // Each result sets a new listener, so only the latest action stays on the
                    // button.
                    viewModel.submitViewStep("wait-for-sysbon", SubmitItem.SysbonItem)
                }
                setText(context.getString(R.string.loan_go_to_offer_button_text))
            } else {
                setOnClickListener {
                    (requireActivity() as LoanActivity).closeActivity()
                }
                setText(context.getString(R.string.ok))
            }
        }
    }

    override fun initUI() {
    }

    override fun isCurrentFragmentValid(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        fragmentBinding = FragmentSysbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial label, replaced once handleSuccessResult runs.
        binding.continueButton.setText(getString(R.string.loan_sysbon_message_buton_text_ok))
    }
}
