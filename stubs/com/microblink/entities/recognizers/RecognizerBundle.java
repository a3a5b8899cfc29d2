// Stand-in for com.microblink.entities.recognizers.RecognizerBundle (payment-slip scanner SDK, not
// served here). A stand-in: the recognizers a scan runs; results come back in the same objects.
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

    /**
     * Loads the results a scan activity returned. The camera scan stand-in returns none, so the
     * recognizers keep the results they have.
     */
    public void loadFromIntent(Intent intent) {
    }
}
