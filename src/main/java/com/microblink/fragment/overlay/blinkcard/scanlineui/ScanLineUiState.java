/*
 * Defines the overlay's UI states. Each state records whether it is an error, how long it holds
 * before another state may replace it, and the string shown for it. transition maps a detection
 * status to the next state.
 */
package com.microblink.fragment.overlay.blinkcard.scanlineui;

import androidx.annotation.StringRes;

import com.microblink.fragment.overlay.components.FlipManager;
import com.microblink.library.R;
import com.microblink.view.recognition.DetectionStatus;
import com.microblink.view.viewfinder.RectangleViewfinder;

/**
 * Simple state machine to manage dynamic UI changes.
 */

enum ScanLineUiState {
    /**
     * With a 0 ms hold, any requested state replaces SCANNING immediately.
     */
    SCANNING(false, 0, 0),
    FLIP_ANIMATION(false, FlipManager.FLIP_DURATION_MS, 0),
    ERROR_MOVE_CLOSER(true, RectangleViewfinder.ERROR_ANIMATION_DURATION, R.string.mb_error_camera_high),
    ERROR_MOVE_FARTHER(true, RectangleViewfinder.ERROR_ANIMATION_DURATION, R.string.mb_error_camera_near),
    ERROR_CARD_NOT_FULLY_VISIBLE(true, RectangleViewfinder.ERROR_ANIMATION_DURATION, R.string.mb_blinkcard_card_not_fully_visible);

    public final boolean isError;
    public final long minDurationMs;
    @StringRes
    public final int errorMessage;

    ScanLineUiState(boolean isError, long minDurationMs, @StringRes int errorMessage) {
        this.isError = isError;
        this.minDurationMs = minDurationMs;
        this.errorMessage = errorMessage;
    }

    /**
     * Switches on DetectionStatus ordinals, so reordering that enum changes the mapping. Ordinals
     * not listed, such as 0 or 5, keep currentState.
     */
    public static ScanLineUiState transition(ScanLineUiState currentState, DetectionStatus detectionStatus) {
        // mapped by position of the detection status
        switch (detectionStatus.ordinal()) {
            case 1:
            case 3:
                return SCANNING;
            case 2:
                return ERROR_MOVE_CLOSER;
            case 4:
            case 6:
            case 7:
                return ERROR_MOVE_FARTHER;
            default:
                return currentState;
        }
    }
}
