// Stand-in for com.microblink.fragment.overlay.blinkcard.scanlineui.ScanLineOverlayStrings (payment card scanner SDK, not served here). A stand-in: the overlay's texts.
package com.microblink.fragment.overlay.blinkcard.scanlineui;

import android.content.Context;

public final class ScanLineOverlayStrings {
    final String scanMessage;
    final String flipMessage;
    final String snackbarText;

    private ScanLineOverlayStrings(String scanMessage, String flipMessage, String snackbarText) {
        this.scanMessage = scanMessage;
        this.flipMessage = flipMessage;
        this.snackbarText = snackbarText;
    }

    public static final class Builder {
        private String scanMessage = "Scan the card";
        private String flipMessage = "Flip the card";
        private String snackbarText = "Torch on";

        /**
         * The context is ignored in this stub, so the texts stay the fixed English ones, unlike
         * the SDK, which reads its defaults from resources.
         */
        public Builder(Context context) {
        }

        public ScanLineOverlayStrings build() {
            return new ScanLineOverlayStrings(scanMessage, flipMessage, snackbarText);
        }
    }
}
