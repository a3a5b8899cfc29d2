package com.galdalor.androidretailoriginationloan.presentation.views.extra.error

import androidx.annotation.StringRes
import com.galdalor.androidretailoriginationloan.R

/**
 * The action errors the server may return for the loan, with the text shown for each and how it
 * is shown. Any other key is shown as DEFAULT (see getError).
 */
enum class ErrorsMessageEnum(val code: String, @StringRes val message: Int, val displayType: ErrorDisplayType) {
    BAD_TIME_TO_START_PROCESS(ERROR_BAD_TIME_TO_START_PROCESS, R.string.loan_error_bad_time_to_start_proccess, ErrorDisplayType.POPUP),
    SIGN_ATTEMPT_AFTER_2359(ERROR_SIGN_ATTEMPT_AFTER_2359, R.string.loan_error_sign_attempt_after_2359, ErrorDisplayType.FULL_PAGE),
    DEFAULT("", R.string.loan_error_occured_step, ErrorDisplayType.FULL_PAGE)
}
