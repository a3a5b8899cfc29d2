// Stand-in for com.microblink.view.recognition.DetectionStatus (payment card scanner SDK, not served here). A stand-in: in the SDK's order (the overlay reads the ordinals).
package com.microblink.view.recognition;

public enum DetectionStatus {
    FAIL, SUCCESS, CAMERA_TOO_HIGH, FALLBACK_SUCCESS, PARTIAL_OBJECT, CAMERA_AT_ANGLE, CAMERA_TOO_NEAR, DOCUMENT_TOO_CLOSE_TO_EDGE
}
