// Stand-in for com.microblink.fragment.overlay.components.statusmsg.StatusTextManager (payment card scanner SDK, not served here). A stand-in: shows the status text in a TextSwitcher.
package com.microblink.fragment.overlay.components.statusmsg;

import android.widget.TextSwitcher;

/**
 * This stub ignores both animation ids and the simultaneous-start setting; animate only picks
 * setText over setCurrentText, and resource id 0 gives empty text.
 */
public class StatusTextManager {
    private final TextSwitcher switcher;
    private final StatusTextStyler styler;
    private boolean animate;

    public StatusTextManager(TextSwitcher switcher, StatusTextStyler styler, int outAnimation, int inAnimation) {
        this.switcher = switcher;
        this.styler = styler;
    }

    public void setShouldAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setSimultaneouslyStartAnimations(boolean simultaneously) {
    }

    public void updateStatusImmediately(int textRes) {
        updateStatusImmediately(textRes == 0 ? "" : switcher.getContext().getString(textRes));
    }

    public void updateStatusImmediately(String text) {
        if (animate) {
            switcher.setText(text);
        } else {
            switcher.setCurrentText(text);
        }
    }
}
