// Stand-in for com.microblink.fragment.overlay.components.TorchController (payment card scanner SDK, not served here). A stand-in: there is no camera torch here; the button shows the off icon.
package com.microblink.fragment.overlay.components;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.microblink.view.recognition.RecognizerRunnerView;

public class TorchController {
    public void setup(ImageView torchButton, RecognizerRunnerView view, Drawable torchOnIcon, Drawable torchOffIcon) {
        if (torchButton != null) {
            torchButton.setImageDrawable(torchOffIcon);
        }
    }
}
