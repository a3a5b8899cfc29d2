// Stand-in for com.microblink.view.recognition.RecognizerRunnerView (payment card scanner SDK, not served here). A stand-in: the camera view; there is no camera here, so it stays empty.
package com.microblink.view.recognition;

import android.content.Context;
import android.widget.FrameLayout;

public class RecognizerRunnerView extends FrameLayout {
    public RecognizerRunnerView(Context context) {
        super(context);
    }
}
