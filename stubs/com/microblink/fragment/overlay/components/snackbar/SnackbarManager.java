// Stand-in for com.microblink.fragment.overlay.components.snackbar.SnackbarManager (payment card scanner SDK, not served here). A stand-in: shows or hides the snackbar text in a ViewSwitcher.
package com.microblink.fragment.overlay.components.snackbar;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.microblink.fragment.overlay.components.statusmsg.StatusTextStyler;

/**
 * Swaps one styled TextView of the text into the switcher; this stub ignores style, and with a
 * null switcher only the flag changes.
 */
public class SnackbarManager {
    private final ViewSwitcher switcher;
    private final String text;
    private final StatusTextStyler styler;
    private boolean shown;

    public SnackbarManager(ViewSwitcher switcher, String text, int style, StatusTextStyler styler) {
        this.switcher = switcher;
        this.text = text;
        this.styler = styler;
    }

    public boolean isSnackbarShown() {
        return shown;
    }

    public void showSnackbar() {
        if (!shown && switcher != null) {
            TextView view = new TextView(switcher.getContext());
            view.setText(text);
            styler.applyStyle(view);
            switcher.removeAllViews();
            switcher.addView(view);
            switcher.setDisplayedChild(0);
        }
        shown = true;
    }

    public void hideSnackbar() {
        if (shown && switcher != null) {
            switcher.removeAllViews();
        }
        shown = false;
    }
}
