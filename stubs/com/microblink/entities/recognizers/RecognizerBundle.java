// Stand-in for com.microblink.entities.recognizers.RecognizerBundle (payment-slip scanner SDK, not
// served here). A stand-in: the recognizers a scan runs.
package com.microblink.entities.recognizers;

import android.content.Intent;

public final class RecognizerBundle {

    private final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public Recognizer<?>[] getRecognizers() {
        return recognizers;
    }

    /** Loads the results a scan activity returned: the camera stand-in returns none, so the recognizers stay as they are. */
    public void loadFromIntent(Intent intent) {
    }
}
