/*
 * Sorts the change card flow's navigation destination IDs into groups; each check is false for a
 * null ID. Every group except no-step-back holds a single fragment. The extra view and sysbon
 * checks match the same destination, and the error screen has its own check.
 */
@file:JvmName("NavExtKt")

package com.galdalor.retailOriginationChangeCard.presentation.utils

import com.galdalor.retailOriginationChangeCard.R

/**
 * A null ID fails both negated checks, so canNavigateUp(null) is true; changeSysbonFragment and
 * changeCardOrderFragment give false.
 */
fun canNavigateUp(destinationId: Int?): Boolean =
    !isExtraView(destinationId) && !isDestinationAnchor(destinationId)

fun isExtraView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeSysbonFragment)

fun isDestinationSysbon(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeSysbonFragment)

fun isDestinationAnchor(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeCardOrderFragment)

fun isIntermediatePickerView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeCardApprovedFragment)

fun isInfoView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeCardPdfViewerFragment)

fun isErrorScreen(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeErrorFragment)

fun isNoStepBackView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.changeCardOfferFragment || destinationId == R.id.changeReviewSignFragment || destinationId == R.id.changeSigningProcedureFragment)
