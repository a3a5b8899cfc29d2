// Stand-in for com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView (identity document
// scanner SDK, not served here). A stand-in: a type only (no camera overlay here).
package com.microblink.fragment.overlay.blinkid;

public interface BlinkIdOverlayView {
}
