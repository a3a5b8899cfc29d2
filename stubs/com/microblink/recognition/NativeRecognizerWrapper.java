// Stand-in for com.microblink.recognition.NativeRecognizerWrapper (payment-slip scanner SDK, not
// served here). A stand-in: only the wrapper types a RecognitionContext names.
package com.microblink.recognition;

public final class NativeRecognizerWrapper {

    private NativeRecognizerWrapper() {
    }

    public static final class ResultWrapper {
    }

    public static final class StateWrapper {
    }
}
