// Stand-in for com.microblink.fragment.overlay.components.feedback.OcrDotsFeedbackHandler (payment-slip scanner SDK,
// not served here). A stand-in: no live camera feedback is drawn here.
package com.microblink.fragment.overlay.components.feedback;

public class OcrDotsFeedbackHandler implements RecognitionFeedbackHandler {
}
