// Stand-in for com.microblink.recognition.callback.RecognitionProcessCallback (payment-slip scanner
// SDK, not served here). A stand-in: a type only.
package com.microblink.recognition.callback;

public interface RecognitionProcessCallback {
}
