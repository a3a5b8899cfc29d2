package com.galdalor.retailOriginationCard.presentation.views.error

import androidx.annotation.StringRes
import com.galdalor.retailOriginationCard.R

/**
 * The action errors the server may return, with the text shown for each and how it is shown.
 * Any other key is shown as DEFAULT.
 */
enum class ErrorsMessageEnum(val code: String, @StringRes val message: Int, val displayType: ErrorDisplayType) {
    BAD_TIME_TO_START_PROCESS(ERROR_BAD_TIME_TO_START_PROCESS, R.string.cards_error_bad_time_to_start_proccess, ErrorDisplayType.POPUP),
    SIGN_ATTEMPT_AFTER_2359(ERROR_SIGN_ATTEMPT_AFTER_2359, R.string.cards_error_sign_attempt_after_2359, ErrorDisplayType.FULL_PAGE),
    DEFAULT("", R.string.cards_error_occurred_step, ErrorDisplayType.FULL_PAGE)
}
