// Stand-in for com.microblink.view.animation.DefaultScanLineAnimator (payment card scanner SDK, not served here). A stand-in: no scan line is animated (no camera here); it keeps whether a scan runs.
package com.microblink.view.animation;

import com.microblink.view.blinkid.BlinkidCameraOverlay;

public class DefaultScanLineAnimator implements ScanLineAnimator {
    private final BlinkidCameraOverlay overlay;
    private boolean running;

    public DefaultScanLineAnimator(BlinkidCameraOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onScanStart() {
        running = true;
    }

    @Override
    public void onScanPause() {
        running = false;
    }

    @Override
    public void onScanResume() {
        running = true;
    }
}
