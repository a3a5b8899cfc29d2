/*
 * Keeps the pin boxes of a PinContainer in step with the typed text and reports the full code once
 * every box is filled. Each edit redraws all boxes from the new text length.
 */
package com.galdalor.android.widget.passcode.views.custom;

import android.text.Editable;

import com.galdalor.android.widget.passcode.views.util.AfterTextChanged;

public final class PinTextListener extends AfterTextChanged {

    final PinContainer container;

    PinTextListener(PinContainer container) {
        this.container = container;
    }

    private void refreshBoxes(int length) {
        for (int i = 0; i < this.container.getChildCount(); i++) {
            PinView pinView = (PinView) this.container.getChildAt(i);
            // Boxes are re-enabled only while the code is incomplete. Only the box at index
            // length, the next one to fill, is enabled. For example, with 4 boxes and length 2,
            // box 2 is active and boxes 0 and 1 show dots. At full length the enabled states are
            // left as they were.
            if (length < this.container.getChildCount()) {
                pinView.enabled(length == i);
            }
            if (i < length) {
                pinView.addPin();
            } else {
                pinView.removePin();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshBoxes(s.length());
        // Completion needs an exact match with the child count and a listener set by setPins.
        if (s.length() == container.getChildCount() && container.listener != null) {
            container.listener.onPinCompleted(s.toString());
        }
    }
}
