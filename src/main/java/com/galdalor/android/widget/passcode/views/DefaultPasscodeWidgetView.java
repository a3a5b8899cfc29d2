/*
 * Shows the step where an existing passcode is entered, with a "forgot" link on top of the same
 * pin-box mechanism as the setup and confirm views. The hidden EditText takes the digits, and
 * PinContainer's watcher fills the boxes and hands the full code back to this view. A tap on the
 * forgot text reports it to the base class, then opens a dialog. initPassCodeView inflates the
 * authenticate layout and must run before the progress methods, which use the views found there.
 */
package com.galdalor.android.widget.passcode.views;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdalor.android.widget.passcode.R;
import com.galdalor.android.widget.passcode.core.contract.PasscodeContract;
import com.galdalor.android.widget.passcode.core.contract.PasscodeView;
import com.galdalor.android.widget.passcode.views.custom.PinContainer;
import com.galdalor.android.widget.passcode.views.passcodeModeViews.BasePassCodeView;

public class DefaultPasscodeWidgetView extends BasePassCodeView implements PasscodeView<PasscodeContract> {

    private ProgressBar progressBar;
    private EditText editText;
    /**
     * Created once per view and reused for the forgot link. Its private constructor means only
     * this class can make one.
     */
    private final ForgotTextClickListener forgotTextClickListener = new ForgotTextClickListener();

    public DefaultPasscodeWidgetView(final Context context) {
        super(context);
    }

    @Override
    public EditText getPassCodeTextView() {
        return this.editText;
    }

    @Override
    public void hideProgress() {
        this.progressBar.setVisibility(GONE);
        // An empty text runs the watcher with length 0: all dots go away and only box 0 is
        // enabled.
        this.editText.setText("");
    }

    @Override
    public void init(PasscodeContract presenter, ViewGroup viewStub) {
        final LinearLayout rootView = inflate(getContext(), R.layout.wl_default_passcode_layout, viewStub)
                .findViewById(R.id.passCodeViewsContainer);
        super.init(presenter, rootView);
    }

    @Override
    public void initPassCodeView(ViewGroup viewGroup) {
        initializeViews(inflate(getContext(), R.layout.wl_authenticate_passcode_view, viewGroup));
    }

    @Override
    public void initializeViews(View rootView) {
        final PinContainer pinContainer = rootView.findViewById(R.id.pinContainer);
        final TextView forgotTextView = rootView.findViewById(R.id.textForgot);
        // The link is wired before the pin row, because it is part of the authenticate layout
        // only.
        forgotTextView.setOnClickListener(this.forgotTextClickListener);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.editText = rootView.findViewById(R.id.editText);
        // This count drives both the number of boxes and the EditText length limit. They have to
        // agree for the completion check in the pin watcher to trigger.
        final int numberOfCharacters = getNumOfDigit();
        pinContainer.setPins(numberOfCharacters, this);
        // For 6 digits the filter drops a seventh keystroke, so onPinCompleted is reached at
        // length 6 and not passed again.
        this.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(numberOfCharacters)
        });
        this.editText.addTextChangedListener(pinContainer.getTextChangedListener());
        pinContainer.setOnClickListener(pinContainerClickListener);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void restoreInstanceState(Bundle inState) {

    }

    @Override
    public Bundle saveInstanceState(Bundle outState) {
        return null;
    }

    @Override
    public void showProgress() {
        this.progressBar.setVisibility(VISIBLE);
    }

    /**
     * Handles taps on the forgot text. Being an inner class, it reaches the outer view's context
     * and base methods directly.
     */
    public final class ForgotTextClickListener implements OnClickListener {

        private ForgotTextClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The base class is told first, before the dialog is built and shown.
            forgotPassCodeClicked();

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(getContext(), R.style.WL_PasscodeTheme_Dialog);
            builder.setPositiveButton(R.string.wl_passcode_dialog_button_call,
                    null);
            builder.setNegativeButton(R.string.wl_passcode_dialog_button_cancel, null);
            builder.setTitle(R.string.wl_passcode_dialog_error_forgot_title);
            builder.setMessage(R.string.wl_passcode_dialog_error_forgot_message);
            builder.show();
        }
    }
}
