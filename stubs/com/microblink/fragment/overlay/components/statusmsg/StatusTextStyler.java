// Stand-in for com.microblink.fragment.overlay.components.statusmsg.StatusTextStyler (payment card scanner SDK, not served here). A stand-in.
package com.microblink.fragment.overlay.components.statusmsg;

import android.widget.TextView;

public interface StatusTextStyler {
    void applyStyle(TextView textView);

    /** Applies a text appearance. */
    class Default implements StatusTextStyler {
        private final int textAppearance;

        public Default(int textAppearance) {
            this.textAppearance = textAppearance;
        }

        @Override
        public void applyStyle(TextView textView) {
            if (textAppearance != 0) {
                textView.setTextAppearance(textView.getContext(), textAppearance);
            }
        }
    }
}
