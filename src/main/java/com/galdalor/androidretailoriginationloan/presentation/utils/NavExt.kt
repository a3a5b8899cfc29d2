/*
 * Sorts loan screens by navigation destination id so the host can decide on up and back
 * navigation; each check except canNavigateUp returns false for a null id.
 */
@file:JvmName("NavExtKt")

package com.galdalor.androidretailoriginationloan.presentation.utils

import com.galdalor.androidretailoriginationloan.R

/**
 * A null id yields true, because both checks reject null: isExtraView(null) and
 * isDestinationAnchor(null) are false, so the result is true.
 */
fun canNavigateUp(destinationId: Int?): Boolean =
    !isExtraView(destinationId) && !isDestinationAnchor(destinationId)

/**
 * The sysbon screen counts as an extra view, so isDestinationSysbon ids are also extra views.
 */
fun isExtraView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.sysbonFragment || destinationId == R.id.errorFragment)

fun isInfoView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.detailsInterestInfoFragment || destinationId == R.id.pdfFragment)

fun isIntermediatePickerView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.accountPickerFragment || destinationId == R.id.documentPdfFragment || destinationId == R.id.loanApprovedFragment)

fun isDestinationAnchor(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.expressLoanFragment)

fun isDestinationSysbon(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.sysbonFragment)

/**
 * Lists the review, signing and details screens.
 */
fun isNoStepBackView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.reviewSignFragment || destinationId == R.id.signingProcedureFragment || destinationId == R.id.detailsFragment)
