// Stand-in for com.microblink.fragment.overlay.components.feedback.RecognitionFeedbackHandler
// (payment-slip scanner SDK, not served here). A stand-in: no live camera feedback is drawn here.
package com.microblink.fragment.overlay.components.feedback;

public interface RecognitionFeedbackHandler {
    RecognitionFeedbackHandler EMPTY = new RecognitionFeedbackHandler() {
    };
}
