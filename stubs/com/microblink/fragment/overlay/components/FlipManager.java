// Stand-in for com.microblink.fragment.overlay.components.FlipManager (payment card scanner SDK, not served here). A stand-in: turns the card picture to its back side.
package com.microblink.fragment.overlay.components;

import android.view.View;

public class FlipManager {
    public static final long FLIP_DURATION_MS = 1000L;
    private final View cardView;

    public FlipManager(View cardView) {
        this.cardView = cardView;
    }

    /** Starts the flip and returns how long it takes. */
    public long flipToBackSide() {
        if (cardView != null) {
            cardView.animate().rotationY(180f).setDuration(FLIP_DURATION_MS);
        }
        return FLIP_DURATION_MS;
    }
}
