package com.galdalor.android.design.header

import androidx.annotation.AttrRes
import com.galdalor.android.design.R
import com.galdalor.deferredresources.DeferredDrawable

/**
 * Represents a deferred icon ([DeferredDrawable]) to be displayed in a [SummaryStackView] with an optional [AttrRes]
 * for styling.
 */
class SummaryStackRowDeferredIcon(
    val icon: DeferredDrawable,
    @AttrRes iconStyle: Int = R.attr.summaryStackIconStyle
) : SummaryStackRow(iconStyle)
