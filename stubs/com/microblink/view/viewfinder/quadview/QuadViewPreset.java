// Stand-in for com.microblink.view.viewfinder.quadview.QuadViewPreset (payment-slip scanner SDK,
// not served here). A stand-in.
package com.microblink.view.viewfinder.quadview;

public enum QuadViewPreset {
    DEFAULT_CORNERS_FROM_PHOTOPAY_ACTIVITY,
    DEFAULT_FROM_OCR_LINE_SCAN_ACTIVITY,
    DEFAULT_FROM_OCR_LINE_SCAN_ACTIVITY_WITH_INFO
}
