/*
 * Routes clicks on the forgot link to the widget's contract through forgotCredentials.
 */
package com.galdalor.android.widget.password.views;

import android.view.View;

/**
 * Click listener for the forgot button
 */
public final class ForgotButtonClickListener implements View.OnClickListener {

    final DefaultPasswordWidgetView widget;

    ForgotButtonClickListener(final DefaultPasswordWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(final View v) {
        widget.contract.forgotCredentials();
    }

}
