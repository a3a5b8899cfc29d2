// Stand-in for com.microblink.view.animation.ScanLineAnimator (payment card scanner SDK, not served here). A stand-in.
package com.microblink.view.animation;

public interface ScanLineAnimator {
    void onScanStart();

    void onScanPause();

    void onScanResume();
}
