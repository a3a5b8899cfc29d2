package com.galdalor.androidretailoriginationloan.presentation.views.extra.sysbon

import androidx.annotation.StringRes
import com.galdalor.androidretailoriginationloan.R

/**
 * The credit-check (sysbon) outcomes the server reports in the loan's sysBonMessage, with the
 * title and body shown for each (the first two take the product type as their argument).
 */
enum class SysbonMessageEnum(val type: String, @StringRes val titleStringId: Int, @StringRes val bodyStringId: Int) {
    FIRST_ELIGIBILITY_CHECK_FAILED("FIRST_ELIGIBILITY_CHECK_FAILED", R.string.loan_sysbon_title_cec_failed, R.string.loan_sysbon_message_cec_failed),
    TEC_FAILED_BAD_FEATURE_STRUCTURE("TEC_FAILED_BAD_FEATURE_STRUCTURE", R.string.loan_sysbon_title_fatal_tec, R.string.loan_sysbon_message_fatal_tec),
    READY_TO_PROCEED("READY_TO_PROCEED", R.string.loan_sysbon_title_ready_to_proceed, R.string.loan_sysbon_message_default)
}
