/*
 * Reads a string preference from a Renderable and falls back to the caller's default when it is
 * absent.
 */
package com.galdalor.model.util;

import androidx.annotation.NonNull;

import com.galdalor.android.model.Renderable;

public final class RenderableUtil {

    private RenderableUtil() {
        throw new UnsupportedOperationException("Util class should not be instantiated.");
    }

    @NonNull
    public static String readPreference(@NonNull Renderable renderable, @NonNull String key, @NonNull String defaultValue) {
        // Only null triggers the default; an empty string is returned as is.
        final String value = renderable.getPreference(key);
        return value == null ? defaultValue : value;
    }

}
