/*
 * Accessors that return a renderer's renderable or view, throwing IllegalStateException instead of
 * yielding null while the renderer has not set them yet.
 */
@file:JvmName("NativeRendererUtils")

package com.galdalor.android.extension

import androidx.annotation.RestrictTo

import com.galdalor.android.model.Renderable
import com.galdalor.android.rendering.android.NativeRenderer
import com.galdalor.android.rendering.android.NativeView

/**
 * JvmName gives Java callers requireRenderable() in place of getRequireRenderable().
 */
@get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@get:JvmName("requireRenderable")
val NativeRenderer<*>.requireRenderable: Renderable
    get() = renderable ?: throw IllegalStateException("Renderable can only be accessed after start()")

/**
 * Returns the view already typed as V, so callers need no cast.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun <V : NativeView<*>> NativeRenderer<V>.requireView(): V =
    view ?: throw IllegalStateException("View can only be accessed after initializeView()")
