package com.galdalor.model.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * Copies of DTOs, so a screen can edit one (e.g. a transaction's split) without touching the
 * object another screen holds.
 */
public final class ObjectUtil {

    private static final Gson GSON = new Gson();

    private ObjectUtil() {
    }

    /** A deep copy made through JSON; null for null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T createCopy(@Nullable T object) {
        if (object == null) {
            return null;
        }
        return (T) GSON.fromJson(GSON.toJson(object), object.getClass());
    }
}
