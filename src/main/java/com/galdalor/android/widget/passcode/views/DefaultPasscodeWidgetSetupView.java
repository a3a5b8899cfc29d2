/*
 * Shows the step where a new passcode is first entered, using the setup layout inside the shared
 * default layout. The hidden EditText holds the digits, and PinContainer's watcher draws them as
 * filled boxes and reports the finished code to this view. init passes the container to the base
 * class, and initPassCodeView builds the pin row through initializeViews. Both progress methods
 * rely on the views that initializeViews looks up.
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

import com.galdalor.android.widget.passcode.R;
import com.galdalor.android.widget.passcode.core.contract.PasscodeContract;
import com.galdalor.android.widget.passcode.core.contract.PasscodeView;
import com.galdalor.android.widget.passcode.views.custom.PinContainer;
import com.galdalor.android.widget.passcode.views.passcodeModeViews.BasePassCodeView;

public class DefaultPasscodeWidgetSetupView extends BasePassCodeView implements PasscodeView<PasscodeContract> {

    private ProgressBar progressBar;
    private EditText editText;

    public DefaultPasscodeWidgetSetupView(final Context context) {
        super(context);
    }

    @Override
    public EditText getPassCodeTextView() {
        return this.editText;
    }

    @Override
    public void hideProgress() {
        this.progressBar.setVisibility(GONE);
        // Resetting to empty also resets the boxes through the text watcher, so the pin row shows
        // no dots and the first box is active again.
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
        initializeViews(inflate(getContext(), R.layout.wl_setup_passcode_view, viewGroup));
    }

    @Override
    public void initializeViews(View rootView) {
        final PinContainer pinContainer = rootView.findViewById(R.id.pinContainer);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.editText = rootView.findViewById(R.id.editText);
        final int numberOfCharacters = getNumOfDigit();
        // Passing this makes the view the completion listener. PinContainer builds the boxes
        // later, in a posted task that runs once the container has a width to divide.
        pinContainer.setPins(numberOfCharacters, this);
        // The length cap equals the box count, so the watcher's completion check (length equals
        // box count) is hit exactly when the last box fills.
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
}
