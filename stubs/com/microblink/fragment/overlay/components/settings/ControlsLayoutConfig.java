// Stand-in for com.microblink.fragment.overlay.components.settings.ControlsLayoutConfig
// (payment-slip scanner SDK, not served here). A stand-in: whether the overlay shows a status line.
package com.microblink.fragment.overlay.components.settings;

public final class ControlsLayoutConfig {

    private final boolean withStatus;

    private ControlsLayoutConfig(boolean withStatus) {
        this.withStatus = withStatus;
    }

    public static ControlsLayoutConfig createDefault() {
        return new ControlsLayoutConfig(false);
    }

    public static ControlsLayoutConfig createDefaultWithStatus() {
        return new ControlsLayoutConfig(true);
    }
}
