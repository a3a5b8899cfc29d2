/*
 * Looks up an error message entry by its code, scanning in declaration order and falling back to
 * DEFAULT, and names the substrings ErrorFragment searches for in process errors.
 */
package com.galdalor.androidretailoriginationoverdraft.presentation.views.extra.error

const val ERROR_BAD_TIME_TO_START_PROCESS = "BAD_TIME_TO_START_PROCESS"
const val ERROR_SIGN_ATTEMPT_AFTER_2359 = "SIGN_ATTEMPT_AFTER_2359"

fun getError(key: String): ErrorsMessageEnum {
    ErrorsMessageEnum.values().forEach { e ->
        if (e.code == key) {
            return e
        }
    }
    return ErrorsMessageEnum.DEFAULT
}
