/*
 * Pairs each outcome key with two string resources, a title and a body. Each constant's type
 * string is the same text as the constant's name.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.sysbon

import androidx.annotation.StringRes
import com.galdalor.retailOriginationChangeCard.R

/**
 * The credit-check (sysbon) outcomes the server reports in sysBonMessage, with the title and
 * body shown for each.
 */
enum class SysbonMessageEnum(val type: String, @StringRes val titleStringId: Int, @StringRes val bodyStringId: Int) {
    /**
     * FIRST_ELIGIBILITY_CHECK_FAILED and READY_TO_PROCEED share ccl_sysbon_message_default as
     * their body and differ only in title.
     */
    FIRST_ELIGIBILITY_CHECK_FAILED("FIRST_ELIGIBILITY_CHECK_FAILED", R.string.ccl_sysbon_message_sysbon_cec_error_bad_request_title, R.string.ccl_sysbon_message_default),
    /**
     * Each TEC_FAILED_ constant has its own title and body pair.
     */
    TEC_FAILED_BAD_FEATURE_STRUCTURE("TEC_FAILED_BAD_FEATURE_STRUCTURE", R.string.ccl_sysbon_title_fatal_tec_revolving, R.string.ccl_sysbon_message_fatal_tec_revolving),
    TEC_FAILED_PAY_LATER("TEC_FAILED_PAY_LATER", R.string.ccl_sysbon_title_fatal_tec_pay_later, R.string.ccl_sysbon_message_fatal_tec_pay_later),
    READY_TO_PROCEED("READY_TO_PROCEED", R.string.ccl_sysbon_title_ready_to_proceed, R.string.ccl_sysbon_message_default)
}
