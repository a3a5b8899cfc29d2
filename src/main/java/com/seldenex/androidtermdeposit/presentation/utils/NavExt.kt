/*
 * Classifies navigation destination ids; a null id never matches.
 */
@file:JvmName("NavExtKt")

package com.seldenex.androidtermdeposit.presentation.utils

import com.seldenex.androidtermdeposit.R

fun isCustomerDataView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.customerDataOtdFragment)

/**
 * Two destinations count as extra: account selection and the PDF document.
 */
fun isExtraView(destinationId: Int?): Boolean =
    destinationId != null && (destinationId == R.id.accountSelectionOtdFragment || destinationId == R.id.documentPdfOtdFragment)
