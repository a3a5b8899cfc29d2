/*
 * Classifies savings destination ids; a null id is never an extra view.
 */
@file:JvmName("NavExtKt")

package com.galdalor.androidsavingsaccount.presentation.utils

import com.galdalor.androidsavingsaccount.R

fun Int?.isExtraView(): Boolean =
    this != null && (this == R.id.accountSelectionFragment || this == R.id.documentPdfFragment)
