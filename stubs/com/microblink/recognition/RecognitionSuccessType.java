// Stand-in for com.microblink.recognition.RecognitionSuccessType (payment-slip scanner SDK, not
// served here). A stand-in.
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL, PARTIAL, STAGE_SUCCESSFUL, SUCCESSFUL
}
