// Stand-in for com.microblink.view.blinkid.BlinkidCameraOverlay (payment card scanner SDK, not served here). A stand-in: the frame drawn over the camera; shows an error state.
package com.microblink.view.blinkid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlinkidCameraOverlay extends FrameLayout {
    private boolean error;
    private int adVisibility = GONE;

    public BlinkidCameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onError() {
        error = true;
        invalidate();
    }

    public void clearError() {
        error = false;
        invalidate();
    }

    public void setMicroblinkAdVisibility(int visibility) {
        adVisibility = visibility;
    }
}
