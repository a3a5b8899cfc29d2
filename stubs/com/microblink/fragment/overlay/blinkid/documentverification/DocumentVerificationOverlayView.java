// Stand-in for com.microblink.fragment.overlay.blinkid.documentverification.
// DocumentVerificationOverlayView (identity document scanner SDK, not served here). A stand-in: the
// overlay's settings only (no camera here).
package com.microblink.fragment.overlay.blinkid.documentverification;

import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;

public class DocumentVerificationOverlayView implements BlinkIdOverlayView {

    private final boolean snackbarEnabled;
    private final DocumentVerificationOverlayStrings strings;
    private final int style;

    public DocumentVerificationOverlayView(boolean snackbarEnabled, DocumentVerificationOverlayStrings strings, int style, Object extras) {
        this.snackbarEnabled = snackbarEnabled;
        this.strings = strings;
        this.style = style;
    }
}
