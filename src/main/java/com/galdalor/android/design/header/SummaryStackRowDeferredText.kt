package com.galdalor.android.design.header

import androidx.annotation.AttrRes
import com.galdalor.android.design.R
import com.galdalor.deferredresources.DeferredText

/**
 * Represents a deferred text ([DeferredText]) to be displayed in a [SummaryStackView] with an optional [AttrRes] for
 * styling.
 */
class SummaryStackRowDeferredText(
    val text: DeferredText,
    @AttrRes textStyle: Int = R.attr.summaryStackTextStyle
) : SummaryStackRow(textStyle)
