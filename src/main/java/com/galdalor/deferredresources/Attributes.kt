package com.galdalor.deferredresources

import android.content.Context
import android.util.TypedValue

/** Resolves a theme attribute; throws when the theme does not define it. */
internal fun Context.resolveAttribute(resId: Int, kind: String): TypedValue {
    val value = TypedValue()
    require(theme.resolveAttribute(resId, value, true)) { "Attribute ${resName(resId)} ($kind) is not defined in the theme" }
    return value
}

internal fun Context.resName(resId: Int): String =
    try { resources.getResourceEntryName(resId) } catch (e: Exception) { "#0x" + Integer.toHexString(resId) }
