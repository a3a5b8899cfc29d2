// Stand-in for com.microblink.fragment.overlay.blinkcard.scanlineui.ScanLineOverlayResources (payment card scanner SDK, not served here). A stand-in: the overlay's icons and styles (none themed here).
package com.microblink.fragment.overlay.blinkcard.scanlineui;

import android.content.Context;
import android.graphics.drawable.Drawable;

final class ScanLineOverlayResources {
    final int textStyle;
    final int snackbarStyle;
    final int statusTextAppearance;
    final Drawable backIcon;
    final Drawable torchOnIcon;
    final Drawable torchOffIcon;

    ScanLineOverlayResources(Context context, int overlayStyleRes) {
        textStyle = 0;
        snackbarStyle = overlayStyleRes;
        statusTextAppearance = 0;
        backIcon = null;
        torchOnIcon = null;
        torchOffIcon = null;
    }
}
