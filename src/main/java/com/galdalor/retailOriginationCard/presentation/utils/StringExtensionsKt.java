/*
 * Returns true only for a non-null string of length one or more; null and "" both give false,
 * while a whitespace-only string gives true.
 */
package com.galdalor.retailOriginationCard.presentation.utils;

import org.jetbrains.annotations.Nullable;

public abstract class StringExtensionsKt {
    public static final boolean isNotNullOrEmpty(@Nullable String value) {
        boolean isNullOrEmpty;
        if (value != null) {
            if (value.length() != 0) {
                isNullOrEmpty = false;
                return !isNullOrEmpty;
            }
        }

        isNullOrEmpty = true;
        return !isNullOrEmpty;
    }
}
