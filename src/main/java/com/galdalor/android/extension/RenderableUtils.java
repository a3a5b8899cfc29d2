/*
 * requireId turns a nullable Renderable into its non-null id for library-group callers, throwing
 * IllegalStateException with separate messages for a null renderable and a null id.
 */
package com.galdalor.android.extension;

import androidx.annotation.RestrictTo;

import com.galdalor.android.model.Renderable;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RenderableUtils {
    @JvmName(name = "requireId")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NotNull
    public static final String requireId(@Nullable Renderable renderable) {
        if (renderable == null) throw new IllegalStateException("Renderable is null".toString());
        String id = renderable.getId();
        if (id == null) throw new IllegalStateException("Renderable ID is null".toString());
        return id;
    }
}
