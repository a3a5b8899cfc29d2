// Stand-in for com.microblink.view.recognition.ScanResultListener (payment-slip scanner SDK, not
// served here). A stand-in.
package com.microblink.view.recognition;

import com.microblink.recognition.RecognitionSuccessType;

public interface ScanResultListener {
    void onScanningDone(RecognitionSuccessType recognitionSuccessType);

    void onUnrecoverableError(Throwable throwable);
}
