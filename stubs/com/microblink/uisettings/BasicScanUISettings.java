// Stand-in for com.microblink.uisettings.BasicScanUISettings (payment-slip scanner SDK, not served
// here). A stand-in: settings of a scan activity with the basic overlay.
package com.microblink.uisettings;

import android.content.Intent;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.basic.BasicOverlaySettings;

public abstract class BasicScanUISettings extends UISettings {

    protected BasicScanUISettings(RecognizerBundle recognizerBundle) {
        super(recognizerBundle);
    }

    protected BasicScanUISettings(Intent intent) {
        super(intent);
    }

    public abstract BasicOverlaySettings.Builder createOverlaySettingsBuilder();
}
