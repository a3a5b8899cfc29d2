// Stand-in for com.microblink.fragment.overlay.components.feedback.OcrCharsFeedbackHandler (payment-slip scanner SDK,
// not served here). A stand-in: no live camera feedback is drawn here.
package com.microblink.fragment.overlay.components.feedback;

public class OcrCharsFeedbackHandler implements RecognitionFeedbackHandler {
}
