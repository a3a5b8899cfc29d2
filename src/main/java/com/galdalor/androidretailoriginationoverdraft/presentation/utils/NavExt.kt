/*
 * Classifies overdraft destination ids as extension checks on a nullable Int; every check except
 * canNavigateUp returns false on a null receiver.
 */
@file:JvmName("NavExtKt")

package com.galdalor.androidretailoriginationoverdraft.presentation.utils

import com.galdalor.androidretailoriginationoverdraft.R

fun Int?.isDestinationAnchor(): Boolean =
    this != null && (this == R.id.orderFragment)

fun Int?.isDestinationSysbon(): Boolean =
    this != null && (this == R.id.sysbonFragment)

fun Int?.isInfoView(): Boolean =
    this != null && (this == R.id.overdraftPdfViewerFragment || this == R.id.overdraftDocumentPdfViewerFragment)

fun Int?.isIntermediatePickerView(): Boolean =
    this != null && (this == R.id.overdraftApprovedFragment)

/**
 * The sysbon screen is also an extra view, so it overlaps isDestinationSysbon.
 */
fun Int?.isExtraView(): Boolean =
    this != null && (this == R.id.sysbonFragment || this == R.id.overdraftErrorFragment)

/**
 * On a null receiver both checks are false, so null.canNavigateUp() is true.
 */
fun Int?.canNavigateUp(): Boolean =
    !isExtraView() && !isDestinationAnchor()

fun Int?.isNoStepBackView(): Boolean =
    this != null && (this == R.id.overdraftStandardDetailsFragment || this == R.id.overdraftReviewSignFragment || this == R.id.overdraftSigningProcedureFragment)
