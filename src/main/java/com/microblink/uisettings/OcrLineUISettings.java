/*
 * Configures the OCR line scanning screen on top of the Photopay settings. A single stored flag
 * for info messages picks both the quad view preset and the controls layout that the overlay
 * builder uses, while OCR feedback and status message translation follow the Photopay behaviour.
 * The flag is read only when createOverlaySettingsBuilder runs, so setShowInfoMessages must be
 * called before that to take effect.
 */
package com.microblink.uisettings;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.microblink.activity.OcrLineScanActivity;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.basic.BasicOverlaySettings;
import com.microblink.fragment.overlay.components.settings.ControlsLayoutConfig;
import com.microblink.fragment.overlay.components.statusmsg.PhotopayStatusMessageTranslator;
import com.microblink.view.viewfinder.quadview.QuadViewPreset;

/**
 * Class used for wrapping settings for {@link com.microblink.activity.OcrLineScanActivity}.
 */
public final class OcrLineUISettings extends PhotopayUISettings {

    /**
     * The key is built from the activity name, not this class name; the flag reads as false until
     * setShowInfoMessages stores true.
     */
    private static final String showInfoMessagesKey = createKey("OcrLineScanActivity", "showInfoMessages");

    /**
     * Creates OcrLineUISettings. Use {@link #getRecognizerBundle()}
     * to access basic {@link com.microblink.entities.recognizers.RecognizerBundle} instance.
     */
    public OcrLineUISettings(@NonNull RecognizerBundle recognizerBundle) {
        super(recognizerBundle);
    }

    /**
     * Creates OcrLineUISettings from provided intent. Use {@link #getRecognizerBundle()}
     * to access basic {@link com.microblink.entities.recognizers.RecognizerBundle} instance.
     */
    public OcrLineUISettings(@NonNull Intent intent) {
        super(intent);
    }

    @NonNull
    @Override
    public BasicOverlaySettings.Builder createOverlaySettingsBuilder() {
        QuadViewPreset preset;
        // A stored true picks the preset with info; an absent or false flag gives the plain OCR
        // line preset.
        if (getBoolean(showInfoMessagesKey, false)) {
            preset = QuadViewPreset.DEFAULT_FROM_OCR_LINE_SCAN_ACTIVITY_WITH_INFO;
        } else {
            preset = QuadViewPreset.DEFAULT_FROM_OCR_LINE_SCAN_ACTIVITY;
        }

        ControlsLayoutConfig cfg;
        // The same flag is read again, so the layout with status always pairs with the info
        // preset.
        if (getBoolean(showInfoMessagesKey, false)) {
            cfg = ControlsLayoutConfig.createDefaultWithStatus();
        } else {
            cfg = ControlsLayoutConfig.createDefault();
        }

        // The feedback handler follows the inherited display mode: with no mode stored it is the
        // animated dots handler, and a mode other than dots or static chars gives the empty
        // handler.
        return new BasicOverlaySettings.Builder(getRecognizerBundle())
                .setQuadViewPreset(preset)
                .setRecognitionFeedbackHandler(PhotopayUISettings.createRecognitionFeedbackHandler(getOcrResultDisplayMode()))
                .setControlsLayoutConfig(cfg)
                .setStatusMessageTranslator(new PhotopayStatusMessageTranslator());
    }

    @NonNull
    @Override
    public Class<?> getTargetActivity() {
        return OcrLineScanActivity.class;
    }

    /**
     * Allows you to enable/disable showing of basic info messages inside {@link com.microblink.activity.OcrLineScanActivity}.
     */
    public void setShowInfoMessages(boolean showInfoMesssages) {
        putBoolean(showInfoMessagesKey, showInfoMesssages);
    }
}
