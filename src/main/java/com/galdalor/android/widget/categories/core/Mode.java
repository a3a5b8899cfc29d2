/*
 * Maps a mode string to one of the two modes the categories widget supports. Matching ignores
 * case, and a null or unknown string returns OVERVIEW with a logged error.
 */
package com.galdalor.android.widget.categories.core;

import androidx.annotation.Nullable;

import java.util.Locale;

import com.galdalor.android.core.utils.BBLogger;

public enum Mode {
    OVERVIEW,
    DETAILS;

    private static final String TAG = Mode.class.getSimpleName();
    /**
     * Appears only in log messages and lists the strings the switch accepts.
     */
    private static final String SUPPORTED_MODES = "{overview|details}";

    public static Mode getEnum(@Nullable String mode) {
        if (mode == null) {
            BBLogger.error(TAG, String.format("Mode is not chosen; defaulting to %s. " +
                    "This contract supports the following modes: %s.",
                    OVERVIEW.toString(), SUPPORTED_MODES));
            return OVERVIEW;
        }

        // The root locale avoids locale-specific case rules; a Turkish default, for example, would
        // lower "DETAILS" to a form that matches no case.
        switch (mode.toLowerCase(Locale.ROOT)) {
            case "overview":
                return OVERVIEW;
            case "details":
                return DETAILS;
            // For example, "Details" maps to DETAILS, while "edit", which is valid for budgets,
            // ends up here.
            default:
                BBLogger.error(TAG, String.format("Unrecognized mode <%s>; defaulting to %s. " +
                                "This contract supports the following modes: %s",
                        mode, OVERVIEW.toString(), SUPPORTED_MODES));
                return OVERVIEW;
        }
    }
}
