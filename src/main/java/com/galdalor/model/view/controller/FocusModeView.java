/*
 * Callback a screen implements to turn focus mode on or off.
 */
package com.galdalor.model.view.controller;

public interface FocusModeView {
    void enableFocusMode(boolean enabled);
}
