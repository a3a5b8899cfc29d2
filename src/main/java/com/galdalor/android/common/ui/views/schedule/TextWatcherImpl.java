/*
 * Watches the number-of-payments field of a ScheduleSelectorView. After each edit it clears or
 * recomputes the view's end date and then notifies the view's listener. The other two TextWatcher
 * callbacks do nothing.
 */
package com.galdalor.android.common.ui.views.schedule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the end date from the number of payments typed, then notifies the listener.
 */
public final class TextWatcherImpl implements TextWatcher {

    final ScheduleSelectorView selectorView;

    TextWatcherImpl(ScheduleSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input count as empty.
        String text = s.toString().trim();
        if (text.isEmpty()) {
            // An empty field resets the view's end date and also clears it from scheduleResult.
            selectorView.resetEndDate();
            selectorView.scheduleResult.setEndDate(null);
        } else {
            try {
                selectorView.updateEndDate(text);
            } catch (NumberFormatException e) {
                // Returning here skips the notification, so for non-numeric text the listener
                // keeps the previous result.
                return;
            }
        }
        selectorView.notifyScheduleResultListener();
    }
}
