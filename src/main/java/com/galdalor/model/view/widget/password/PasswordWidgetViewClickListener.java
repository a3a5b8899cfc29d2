/*
 * Uses one click listener class for both buttons and chooses the widget handler from the index
 * given at construction.
 */
package com.galdalor.model.view.widget.password;

import android.view.View;

final class PasswordWidgetViewClickListener implements
        View.OnClickListener {
    final int classId;
    final PasswordWidgetView widget;

    PasswordWidgetViewClickListener(PasswordWidgetView widget, int classId) {
        this.classId = classId;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
                // Index 0 calls onForgotClick. Every other value, including the 1 used for the
                // login button, falls to default and calls onLoginClick.
                switch (classId) {
            default:
                widget.onLoginClick(view);
                return;
            case 0:
                widget.onForgotClick(view);
                return;
        }
    }
}
