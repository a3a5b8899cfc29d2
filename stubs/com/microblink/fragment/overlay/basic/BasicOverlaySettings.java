// Stand-in for com.microblink.fragment.overlay.basic.BasicOverlaySettings (payment-slip scanner
// SDK, not served here). A stand-in: the overlay's settings, as built by the UI settings.
package com.microblink.fragment.overlay.basic;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.components.feedback.RecognitionFeedbackHandler;
import com.microblink.fragment.overlay.components.settings.ControlsLayoutConfig;
import com.microblink.fragment.overlay.components.statusmsg.PhotopayStatusMessageTranslator;
import com.microblink.view.viewfinder.quadview.QuadViewPreset;

/**
 * Carries no settings in this stub: the builder stores what it is given but has no build method,
 * unlike the SDK, whose builder builds these settings.
 */
public final class BasicOverlaySettings {

    private BasicOverlaySettings() {
    }

    public static final class Builder {
        private final RecognizerBundle recognizerBundle;
        private QuadViewPreset quadViewPreset;
        private RecognitionFeedbackHandler feedbackHandler;
        private ControlsLayoutConfig controlsLayoutConfig;
        private PhotopayStatusMessageTranslator statusMessageTranslator;

        public Builder(RecognizerBundle recognizerBundle) {
            this.recognizerBundle = recognizerBundle;
        }

        public Builder setQuadViewPreset(QuadViewPreset preset) {
            this.quadViewPreset = preset;
            return this;
        }

        public Builder setRecognitionFeedbackHandler(RecognitionFeedbackHandler handler) {
            this.feedbackHandler = handler;
            return this;
        }

        public Builder setControlsLayoutConfig(ControlsLayoutConfig config) {
            this.controlsLayoutConfig = config;
            return this;
        }

        public Builder setStatusMessageTranslator(PhotopayStatusMessageTranslator translator) {
            this.statusMessageTranslator = translator;
            return this;
        }
    }
}
