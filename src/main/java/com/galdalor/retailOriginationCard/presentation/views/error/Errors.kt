/*
 * Holds the error codes ErrorFragment looks for and maps a code to an ErrorsMessageEnum, falling
 * back to DEFAULT.
 */
package com.galdalor.retailOriginationCard.presentation.views.error

const val ERROR_BAD_TIME_TO_START_PROCESS = "BAD_TIME_TO_START_PROCESS"

const val ERROR_SIGN_ATTEMPT_AFTER_2359 = "SIGN_ATTEMPT_AFTER_2359"

fun getError(key: String): ErrorsMessageEnum {
    ErrorsMessageEnum.values().forEach {
        if (it.code == key) return it
    }
    return ErrorsMessageEnum.DEFAULT
}
