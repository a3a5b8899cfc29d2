// Stand-in for com.microblink.hardware.orientation.Orientation (payment-slip scanner SDK, not
// served here). A stand-in.
package com.microblink.hardware.orientation;

public enum Orientation {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_RIGHT, ORIENTATION_PORTRAIT_UPSIDE, ORIENTATION_LANDSCAPE_LEFT, ORIENTATION_UNKNOWN
}
