@file:JvmName("RenderableExtensions")

package com.galdalor.android.extension

import androidx.annotation.RestrictTo

import com.galdalor.android.model.Renderable

/**
 * Kotlin form of [RenderableUtils.requireId]: the renderable's ID, throwing IllegalStateException
 * when the renderable or its ID is null.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun Renderable?.requireId(): String = RenderableUtils.requireId(this)
