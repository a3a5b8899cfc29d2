package com.galdalor.android.design.header

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import com.galdalor.android.design.R

/** Represents an icon ([Drawable]) to be displayed in a [SummaryStackView] with an optional [AttrRes] for styling. */
class SummaryStackRowIcon(
    val icon: Drawable,
    @AttrRes iconStyle: Int = R.attr.summaryStackIconStyle
) : SummaryStackRow(iconStyle)
