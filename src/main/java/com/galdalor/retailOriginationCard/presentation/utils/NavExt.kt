/*
 * Sorts the card flow's navigation destination IDs into groups (picker, no-step-back, extra, info,
 * sysbon, anchor); each check is false for a null ID. Up navigation is allowed everywhere except
 * extra views and the anchor. The JvmName makes Java callers see these functions on NavExtKt.
 */
@file:JvmName("NavExtKt")

package com.galdalor.retailOriginationCard.presentation.utils

import com.galdalor.retailOriginationCard.R

fun isIntermediatePickerView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.cardApprovedFragment || destinationId == R.id.accountPickerFragment)

fun isNoStepBackView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.cardDetailFragment || destinationId == R.id.reviewSignFragment || destinationId == R.id.signingProcedureFragment)

fun isExtraView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.sysbonFragment || destinationId == R.id.cardErrorFragment)

fun isInfoView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.pdfViewerFragment || destinationId == R.id.cardPdfViewerFragment || destinationId == R.id.insuranceDetailsFragment || destinationId == R.id.insuranceCoverageFragment)

/**
 * The sysbon fragment is also an extra view, so both checks are true for it.
 */
fun isDestinationSysbon(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.sysbonFragment)

/**
 * A null ID fails both negated checks, so canNavigateUp(null) is true; the sysbon, card error and
 * card order fragments give false.
 */
fun canNavigateUp(destinationId: Int?): Boolean =
    !isExtraView(destinationId) && !isDestinationAnchor(destinationId)

fun isDestinationAnchor(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.cardOrderFragment)
