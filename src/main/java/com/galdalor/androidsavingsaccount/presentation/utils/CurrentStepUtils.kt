/*
 * Maps each of five action strings to a step position from 1 to 5, and gives the total step count;
 * any string outside the five maps to position 1.
 */
package com.galdalor.androidsavingsaccount.presentation.utils

/**
 * Positions are 1-based and consecutive, ending at TOTAL_NUMBER_OF_STEPS.
 */
const val CUSTOMER_DATA_STEP = 1
const val FIRST_PAYMENT_STEP = 2
const val SIGNING_INFO_STEP = 3
const val REVIEW_SIGN_STEP = 4
const val FINALIZE_STEP = 5

const val CUSTOMER_DATA_ACTION = "customer-data-osa"
const val FIRST_PAYMENT_ACTION = "payment-data-osa"
const val SIGNING_INFO_DATA_ACTION = "signing-info-osa"
const val REVIEW_SIGN_DATA_ACTION = "review-and-sign-osa"
const val FINALIZE_ACTION = "finalize-osa"

// Unknown actions fall back to the first step
fun getStepPosition(stepName: String) = when (stepName) {
    CUSTOMER_DATA_ACTION -> CUSTOMER_DATA_STEP
    FIRST_PAYMENT_ACTION -> FIRST_PAYMENT_STEP
    SIGNING_INFO_DATA_ACTION -> SIGNING_INFO_STEP
    REVIEW_SIGN_DATA_ACTION -> REVIEW_SIGN_STEP
    FINALIZE_ACTION -> FINALIZE_STEP
    else -> CUSTOMER_DATA_STEP
}

/**
 * Equals the highest position getStepPosition returns, so a position p can be shown as p of 5.
 */
const val TOTAL_NUMBER_OF_STEPS = 5

/** The same position read from the step name as receiver. */
@JvmName("stepPositionOf")
fun String.getStepPosition() = getStepPosition(this)
