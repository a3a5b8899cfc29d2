// Stand-in for com.microblink.uisettings.BaseBlinkIdUiSettings (identity document scanner SDK, not
// served here). A stand-in: settings of a scan activity with an identity document overlay.
package com.microblink.uisettings;

import android.content.Intent;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;

public abstract class BaseBlinkIdUiSettings extends UISettings {

    protected BaseBlinkIdUiSettings(RecognizerBundle recognizerBundle) {
        super(recognizerBundle);
    }

    protected BaseBlinkIdUiSettings(Intent intent) {
        super(intent);
    }

    public abstract BlinkIdOverlayView createOverlayView();

    public boolean isLockedToPortrait() {
        return false;
    }
}
