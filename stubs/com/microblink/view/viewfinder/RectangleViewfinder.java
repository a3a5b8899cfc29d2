// Stand-in for com.microblink.view.viewfinder.RectangleViewfinder (payment card scanner SDK, not served here). A stand-in.
package com.microblink.view.viewfinder;

public final class RectangleViewfinder {
    public static final long ERROR_ANIMATION_DURATION = 500L;

    private RectangleViewfinder() {
    }
}
