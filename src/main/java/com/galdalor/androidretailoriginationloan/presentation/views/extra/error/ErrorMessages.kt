/*
 * Resolves an error code to its ErrorsMessageEnum entry by a linear scan, falling back to DEFAULT,
 * and defines the codes that the error screen matches.
 */
package com.galdalor.androidretailoriginationloan.presentation.views.extra.error

fun getError(key: String): ErrorsMessageEnum {
    ErrorsMessageEnum.values().forEach {
        if (it.code == key)
            return it
    }
    return ErrorsMessageEnum.DEFAULT
}

const val ERROR_BAD_TIME_TO_START_PROCESS = "BAD_TIME_TO_START_PROCESS"
const val ERROR_SIGN_ATTEMPT_AFTER_2359 = "SIGN_ATTEMPT_AFTER_2359"
