/*
 * Maps journey step names to their 1-based positions out of TOTAL_NUMBER_OF_STEPS, used for
 * progress display.
 */
package com.seldenex.androidtermdeposit.presentation.utils

const val SAVINGS_SETUP_STEP = 2
const val SAVINGS_SETUP_ACTION = "savings-setup-otd"

const val CUSTOMER_DATA_STEP = 1
const val CUSTOMER_DATA_ACTION = "customer-data-otd"

const val PAYMENT_DATA_STEP = 3
const val PAYMENT_DATA_ACTION = "payment-data-otd"

const val SIGNING_INFO_STEP = 4
const val SIGNING_INFO_DATA_ACTION = "signing-info-otd"

const val REVIEW_SIGN_STEP = 5
const val REVIEW_SIGN_DATA_ACTION = "review-and-sign-otd"

const val FINALIZE_STEP = 6
const val FINALIZE_ACTION = "finalize-otd"

const val TOTAL_NUMBER_OF_STEPS = 6

/**
 * Unrecognised names, including an empty string, fall back to the customer-data position 1 rather
 * than failing.
 */
fun getStepPosition(stepName: String): Int = when (stepName) {
    SAVINGS_SETUP_ACTION -> SAVINGS_SETUP_STEP
    CUSTOMER_DATA_ACTION -> CUSTOMER_DATA_STEP
    PAYMENT_DATA_ACTION -> PAYMENT_DATA_STEP
    SIGNING_INFO_DATA_ACTION -> SIGNING_INFO_STEP
    REVIEW_SIGN_DATA_ACTION -> REVIEW_SIGN_STEP
    FINALIZE_ACTION -> FINALIZE_STEP
    else -> CUSTOMER_DATA_STEP
}

/**
 * Without this name, both functions would compile to the same static JVM method
 * getStepPosition(String) and clash.
 */
@JvmName("stepPositionOf")
fun String.getStepPosition(): Int = getStepPosition(this)
