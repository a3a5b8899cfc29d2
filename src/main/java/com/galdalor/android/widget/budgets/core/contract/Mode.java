/*
 * Turns a free-form mode string into one of the four budget widget modes. Matching ignores case,
 * and a null or unknown string falls back to OVERVIEW with a logged error.
 */
package com.galdalor.android.widget.budgets.core.contract;

import androidx.annotation.Nullable;

import java.util.Locale;

import com.galdalor.android.core.utils.BBLogger;

public enum Mode {
    OVERVIEW,
    DETAILS,
    EDIT,
    CREATE;

    private static final String TAG = Mode.class.getSimpleName();
    /**
     * Used only in log messages, so it has to be kept in step with the switch cases below by hand.
     */
    private static final String SUPPORTED_MODES = "{overview|details|edit|create}";

    public static Mode getEnum(@Nullable String mode) {
        if (mode == null) {
            BBLogger.error(TAG, String.format("Mode is not chosen; defaulting to %s. " +
                    "This contract supports the following modes: %s.",
                    OVERVIEW.toString(), SUPPORTED_MODES));
            return OVERVIEW;
        }

        // Locale.ROOT keeps lowercasing independent of the device locale. Under a Turkish default,
        // "DETAILS" would lower to a dotless-i form that matches no case.
        switch (mode.toLowerCase(Locale.ROOT)) {
            case "overview":
                return OVERVIEW;
            case "details":
                return DETAILS;
            case "create":
                return CREATE;
            case "edit":
                return EDIT;
            // For example, "Edit" maps to EDIT, while "editing" lands here and yields OVERVIEW.
            default:
                BBLogger.error(TAG, String.format("Unrecognized mode <%s>; defaulting to %s. " +
                                "This contract supports the following modes: %s",
                        mode, OVERVIEW.toString(), SUPPORTED_MODES));
                return OVERVIEW;
        }
    }
}
