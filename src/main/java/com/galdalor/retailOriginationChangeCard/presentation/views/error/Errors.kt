/*
 * Defines the process-error codes that the error screen matches, and resolves an error key to its
 * message enum.
 */
package com.galdalor.retailOriginationChangeCard.presentation.views.error

internal const val ERROR_BAD_TIME_TO_START_PROCESS = "BAD_TIME_TO_START_PROCESS"
internal const val ERROR_SIGN_ATTEMPT_AFTER_2359 = "SIGN_ATTEMPT_AFTER_2359"

/**
 * Scans the entries in declaration order and returns the first whose code equals key. An unmatched
 * key returns DEFAULT.
 */
fun getError(key: String): ErrorsMessageEnum {
    ErrorsMessageEnum.values().forEach {
        if (it.code == key) {
            return it
        }
    }
    return ErrorsMessageEnum.DEFAULT
}
