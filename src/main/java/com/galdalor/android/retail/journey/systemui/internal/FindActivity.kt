package com.galdalor.android.retail.journey.systemui.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/**
 * The activity a context belongs to, unwrapping context wrappers; null when there is none
 * (e.g. the application context).
 */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

/**
 * The activity hosting the view, or null.
 */
internal fun View.findActivity(): Activity? = context.findActivity()
