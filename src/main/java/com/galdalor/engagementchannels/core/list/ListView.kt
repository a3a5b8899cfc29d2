/*
 * Holds a layout resource id with a callback on a View, which does nothing by default.
 */
package com.galdalor.engagementchannels.core.list

import android.view.View
import androidx.annotation.LayoutRes

data class ListView(
    @LayoutRes
    val layoutId: Int,
    val onBind: (view: View) -> Unit = {},
)
