// Stand-in for com.microblink.entities.recognizers.blinkcard.BlinkCardProcessingStatus (payment card scanner SDK, not served here). A stand-in.
package com.microblink.entities.recognizers.blinkcard;

public enum BlinkCardProcessingStatus {
    Success, DetectionFailed, ImagePreprocessingFailed, StabilityTestFailed, ScanningWrongSide, FieldIdentificationFailed, ImageReturnFailed, UnsupportedCard
}
