/*
 * Wraps a button and a progress bar in one layout, so a form button can switch between a clickable
 * label and a loading indicator. The label comes from the buttonText XML attribute or from
 * setButtonText. The button starts disabled until hideProgress or setButtonEnabled turns it on.
 * showProgress disables the button and blanks its text while the progress bar shows, and
 * hideProgress restores the stored text and re-enables the button.
 */
package com.galdalor.android.common.ui.views.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdalor.android.common.ui.R;

public class ButtonForm extends ConstraintLayout {

    private String buttonText;
    private Button button;
    private ProgressBar progressBar;

    public ButtonForm(Context context) {
        this(context, null);
    }

    public ButtonForm(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ButtonForm, 0, 0);

        try {
            buttonText = attributes.getString(R.styleable.ButtonForm_buttonText);
        } finally {
            // A TypedArray must be recycled after use. The finally block does this even if reading
            // the attribute throws.
            attributes.recycle();
        }

        // Runs after the attribute is read, so the label can be applied as soon as the views
        // exist.
        inflateViews();
    }

    private void inflateViews() {
        View.inflate(getContext(), R.layout.wl_button_form, this);
        button = findViewById(R.id.button);
        progressBar = findViewById(R.id.progressBar);

        button.setText(buttonText);
        // Starts disabled. A caller must enable it through setButtonEnabled or hideProgress.
        button.setEnabled(false);
        button.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void hideProgress() {
        button.setEnabled(true);
        button.setText(buttonText);
        progressBar.setVisibility(GONE);
    }

    public void setButtonClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    public void setButtonText(String buttonName) {
        // Only stores the text. It appears on the button at the next hideProgress call, not
        // immediately.
        this.buttonText = buttonName;
    }

    public void showProgress() {
        button.setEnabled(false);
        // The label stays blank while the progress bar is visible. hideProgress puts the stored
        // text back.
        button.setText("");
        progressBar.setVisibility(VISIBLE);
    }
}
