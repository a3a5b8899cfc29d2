package com.galdalor.android.rendering;

/**
 * Possible outcomes of a preload.
 */
public enum PreloadState {
    /**
     * SUCCESS and TIMEOUT are the only two outcomes a preload reports.
     */
    SUCCESS,
    TIMEOUT
}
