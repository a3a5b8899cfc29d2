package com.microblink.uisettings;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.activity.PhotopayActivity;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.basic.BasicOverlaySettings;
import com.microblink.fragment.overlay.components.feedback.OcrCharsFeedbackHandler;
import com.microblink.fragment.overlay.components.feedback.OcrDotsFeedbackHandler;
import com.microblink.fragment.overlay.components.feedback.RecognitionFeedbackHandler;
import com.microblink.fragment.overlay.components.settings.ControlsLayoutConfig;
import com.microblink.fragment.overlay.components.statusmsg.PhotopayStatusMessageTranslator;
import com.microblink.uisettings.options.OcrResultDisplayMode;
import com.microblink.uisettings.options.OcrResultDisplayUIOptions;
import com.microblink.view.viewfinder.quadview.QuadViewPreset;

/**
 * Class that wraps settings for {@link com.microblink.activity.PhotopayActivity}.
 */
public class PhotopayUISettings extends BasicScanUISettings implements OcrResultDisplayUIOptions {

    /**
     * Holds an OcrResultDisplayMode stored as a Parcelable. Both the getter and
     * createOverlaySettingsBuilder read it.
     */
    private static final String ocrResultDisplayModeKey = createKey("PhotopayOverlay", "showOcrResultMode");

    /**
     * Creates PhotopayUISettings. Use {@link #getRecognizerBundle()}
     * to access basic {@link com.microblink.entities.recognizers.RecognizerBundle} instance.
     */
    public PhotopayUISettings(@NonNull RecognizerBundle recognizerBundle) {
        super(recognizerBundle);
    }

    /**
     * Return selected mode of Photopay's OCR result display mode
     *
     * @return one of possible values of {@link OcrResultDisplayMode}
     */
    @NonNull
    public OcrResultDisplayMode getOcrResultDisplayMode() {
        // If no mode was stored, this returns ANIMATED_DOTS, matching the default promised in
        // setOcrResultDisplayMode.
        return getParcelableOrDefault(ocrResultDisplayModeKey, OcrResultDisplayMode.ANIMATED_DOTS);
    }

    /**
     * Creates PhotopayUISettings from provided intent. Use {@link #getRecognizerBundle()}
     * to access basic {@link com.microblink.entities.recognizers.RecognizerBundle} instance.
     */
    public PhotopayUISettings(@NonNull Intent intent) {
        super(intent);
    }

    /**
     * Returns instance of {@link RecognitionFeedbackHandler} class used for drawing OCR feedback
     * for the given mode.
     *
     * @param mode OCR feedback mode.
     * @return {@link RecognitionFeedbackHandler} that will handle displaying string result on the screen
     */
    @NonNull
    public static RecognitionFeedbackHandler createRecognitionFeedbackHandler(@NonNull OcrResultDisplayMode mode) {
        // Modes are compared by identity. Anything other than the two handled values falls through
        // to EMPTY, including a null passed despite the annotation.
        if (mode == OcrResultDisplayMode.ANIMATED_DOTS) {
            return new OcrDotsFeedbackHandler();
        } else if (mode == OcrResultDisplayMode.STATIC_CHARS) {
            return new OcrCharsFeedbackHandler();
        } else {
            return RecognitionFeedbackHandler.EMPTY;
        }
    }

    @NonNull
    @Override
    public BasicOverlaySettings.Builder createOverlaySettingsBuilder() {
        // Subclasses such as OcrLineUISettings replace this whole builder, so changes here don't
        // reach them.
        return new BasicOverlaySettings.Builder(getRecognizerBundle())
                .setQuadViewPreset(QuadViewPreset.DEFAULT_CORNERS_FROM_PHOTOPAY_ACTIVITY)
                .setRecognitionFeedbackHandler(createRecognitionFeedbackHandler(getParcelableOrDefault(ocrResultDisplayModeKey, OcrResultDisplayMode.ANIMATED_DOTS)))
                .setControlsLayoutConfig(ControlsLayoutConfig.createDefaultWithStatus())
                .setStatusMessageTranslator(new PhotopayStatusMessageTranslator());
    }

    @NonNull
    @Override
    public Class<?> getTargetActivity() {
        return PhotopayActivity.class;
    }

    /**
     * Sets the mode of OCR feedback performed by Photopay Activity.
     * By default {@link OcrResultDisplayMode#ANIMATED_DOTS} is used
     *
     * @param mode one of possible values of {@link OcrResultDisplayMode}
     */
    @Override
    public void setOcrResultDisplayMode(@Nullable OcrResultDisplayMode mode) {
        // Stored as a Parcelable under the key that the getter and the overlay builder read back.
        putParcelable(ocrResultDisplayModeKey, (Parcelable) mode);
    }
}
