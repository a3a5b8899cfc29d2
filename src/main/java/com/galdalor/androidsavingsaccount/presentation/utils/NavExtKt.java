/*
 * Tells whether a destination id is the account selection or document PDF destination; a null id
 * gives false before any unboxing.
 */
package com.galdalor.androidsavingsaccount.presentation.utils;

import com.galdalor.androidsavingsaccount.R;

import org.jetbrains.annotations.Nullable;

public abstract class NavExtKt {
    public static final boolean isExtraView(@Nullable Integer destinationId) {
        return destinationId != null && destinationId == R.id.accountSelectionFragment
                || destinationId != null && destinationId == R.id.documentPdfFragment;
    }
}
