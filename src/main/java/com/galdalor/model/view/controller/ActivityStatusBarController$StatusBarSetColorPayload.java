package com.galdalor.model.view.controller;

import androidx.annotation.ColorRes;

/**
 * Used to set the color of the status bar.
 */
public final class ActivityStatusBarController$StatusBarSetColorPayload {

    /**
     * Color resource applied to the status bar.
     */
    @ColorRes
    public int color;

}
