/*
 * A compound text field: it inflates a layout holding an icon, a Material text input layout and
 * its edit text into this ConstraintLayout. It can add two image buttons, a cancel button that
 * clears the text and a custom right button, pinned to the same bottom-end corner. Both buttons
 * are created lazily. The edit text's right padding is widened while either exists and restored
 * when the last is removed. Every text change and focus change recomputes which button shows. Most
 * view setters act on the inner edit text rather than the container, and init, called from the
 * constructor, must run before any other method.
 */
package com.galdalor.model.view.custom.inputfield;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import com.galdalor.model.R;
import com.galdalor.model.util.AfterTextChangedListener;
import com.galdalor.model.view.util.StyledAttributesHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InputField extends ConstraintLayout {

    protected ImageButton cancelButton;
    protected TextInputEditText editText;
    protected String hintText;
    protected ImageView iconImageView;
    protected TextInputLayout textInputLayout;
    @DrawableRes
    private int iconResId;
    protected ImageButton rightButton;
    @DrawableRes
    private int rightButtonIconResId;
    @ColorInt
    private int rightButtonIconTint;
    /**
     * Right padding of the edit text taken in init before any button exists; it is the base that
     * padding is widened from and restored to.
     */
    private int editTextOriginalPaddingRight;

    public InputField(Context context) {
        this(context, null);
    }

    public InputField(Context context,
                      AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Builds a transparent, unpadded square button sized margin_24dp and pins its end and bottom
     * to the parent with a margin_16dp gap. Both buttons get the same constraints and overlap, so
     * updateRightButtonsVisibility must keep at most one visible. Padding is set to the original
     * plus one button size, not added to the current value, so a second button does not widen it
     * twice: an original of 10px with a 72px button gives 82px whether one or two buttons exist.
     */
    private ImageButton createRightButtonView(int id) {
        ImageButton button = new ImageButton(getContext());

        button.setBackgroundColor(Color.TRANSPARENT);
        button.setId(id);
        button.setPadding(0, 0, 0, 0);

        int buttonSize = getContext().getResources().getDimensionPixelSize(R.dimen.margin_24dp);
        Constraints.LayoutParams params = new Constraints.LayoutParams(buttonSize, buttonSize);
        addView(button, params);

        int marginPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        // Cloning first copies the constraints already on this layout's children, so applyTo does
        // not drop them; the id set above is what connect refers to.
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(button.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginPixelSize);
        set.connect(button.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, marginPixelSize);
        set.applyTo(this);

        editText.setPadding(
                editText.getPaddingLeft(), editText.getPaddingTop(), editTextOriginalPaddingRight + buttonSize, editText.getPaddingBottom()
        );

        return button;
    }

    /**
     * Lazily creates the button on first use; later calls return the same instance.
     */
    private ImageButton getCancelButton() {
        if (!hasCancelButton()) {
            cancelButton = createRightButtonView(R.id.input_field_cancel_button);
        }
        return cancelButton;
    }

    private ImageButton getRightButton() {
        if (!hasRightButton()) {
            rightButton = createRightButtonView(R.id.input_field_right_button);
        }
        return rightButton;
    }

    private boolean hasCancelButton() {
        return cancelButton != null;
    }

    private boolean hasRightButton() {
        return rightButton != null;
    }

    /**
     * Restores the original right padding once no other button remains.
     */
    private void removeRightButtonInternal(View button) {
        removeView(button);

        // The caller nulls its field only after this returns, so the removed button is matched by
        // identity and the other field is checked. Removing the cancel button while a right button
        // exists keeps the widened padding.
        boolean otherRemains = button == cancelButton ? hasRightButton() : hasCancelButton();
        if (!otherRemains) {
            editText.setPadding(
                    editText.getPaddingLeft(), editText.getPaddingTop(), editTextOriginalPaddingRight, editText.getPaddingBottom()
            );
        }
    }

    /**
     * While focused, cancel shows only for non-empty text and the right button only when cancel is
     * absent or hidden. Unfocused, cancel hides and the right button shows. Example: focused with
     * text "ab" and both buttons gives cancel VISIBLE and right GONE; clearing the text flips
     * them.
     */
    final void updateRightButtonsVisibility() {
        if (editText.isFocused()) {
            if (hasCancelButton()) {
                // Cancel is updated first because the right button's rule reads cancel's new
                // visibility.
                getCancelButton().setVisibility(TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE);
            }
            if (hasRightButton()) {
                getRightButton().setVisibility(
                        !hasCancelButton() || hasCancelButton() && getCancelButton().getVisibility() != View.VISIBLE ?
                                View.VISIBLE :
                                View.GONE
                );
            }
        } else {
            if (hasCancelButton()) {
                getCancelButton().setVisibility(View.GONE);
            }
            if (hasRightButton()) {
                getRightButton().setVisibility(View.VISIBLE);
            }
        }
    }

    public void addTextChangedListener(@NonNull TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public String getValue() {
        return editText.getText().toString();
    }

    public void hideIcon() {
        iconImageView.setVisibility(View.GONE);
    }

    /**
     * Uses this view's window token; a null manager from getSystemService is skipped.
     */
    public void hideSoftInput() {
        final InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @SuppressLint("ResourceType")
    public void init(Context context,
                     AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly into this layout.
        View view = inflate(context, R.layout.view_input_field_value, this);

        iconImageView = view.findViewById(R.id.iconImageView);
        editText = view.findViewById(R.id.textInputEditText);
        textInputLayout = view.findViewById(R.id.textInputLayout);

        setTextAppearance();

        // Load styleable attributes
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.InputField,
                    0,
                    0
            );

            // Attributes are read by raw position in the InputField styleable array: 0 hint, 1
            // icon, 3 right button icon, 4 tint. Index 2 is not read.
            hintText = StyledAttributesHelper.getStyleableAttributeString(
                    getContext(),
                    typedArray,
                    0,
                    ""
            );
            // A missing resource yields -1, which fails the greater-than-zero checks below,
            // leaving the icon and right button unset.
            iconResId = typedArray.getResourceId(1, -1);
            rightButtonIconResId =
                    typedArray.getResourceId(3, -1);
            rightButtonIconTint = typedArray.getColor(
                    4,
                    getContext().getResources().getColor(R.color.input_field_accent)
            );

            typedArray.recycle();
        }

        // Without attributes hintText stays null.
        textInputLayout.setHint(hintText);
        if (iconResId > 0) {
            iconImageView.setImageResource(iconResId);
            iconImageView.setVisibility(View.VISIBLE);
        }
        // Capture the padding before a right button widens it
        editTextOriginalPaddingRight = editText.getPaddingRight();
        // Runs after the padding capture, so the button widens the real original padding.
        if (rightButtonIconResId > 0) {
            setRightButton(rightButtonIconResId, rightButtonIconTint);
        }

        editText.addTextChangedListener(new RightButtonsVisibilityTextWatcher());
        // Calls the final override below, which wraps this lambda in a listener on the edit text,
        // so visibility is recomputed twice per focus change. A later caller's listener replaces
        // this one, but the wrapper still updates the buttons.
        setOnFocusChangeListener((focusedView, hasFocus) -> updateRightButtonsVisibility());
    }

    /**
     * Recomputes visibility so the right button can reappear once cancel is gone.
     */
    public void removeCancelButton() {
        if (hasCancelButton()) {
            removeRightButtonInternal(cancelButton);

            cancelButton = null;
        }
        updateRightButtonsVisibility();
    }

    public void removeRightButton() {
        if (hasRightButton()) {
            removeRightButtonInternal(rightButton);

            rightButton = null;
        }
    }

    public void removeTextChangedListener(@NonNull TextWatcher textWatcher) {
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Does nothing if a cancel button already exists, so a new listener is ignored until
     * removeCancelButton is called. Clearing the text triggers the text watcher, which hides the
     * button while focused.
     */
    public void setCancelButtonDuringEditing(@Nullable View.OnClickListener onClickListener) {
        if (hasCancelButton()) {
            return;
        }

        getCancelButton().setImageResource(R.drawable.ic_cancel);
        getCancelButton()
                .setColorFilter(getContext().getResources().getColor(R.color.dark_grey));
        getCancelButton().setOnClickListener(view -> {
            editText.setText("");

            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        });
        updateRightButtonsVisibility();
    }

    /**
     * A non-null listener stops touch from focusing the field, so a tap only runs the listener;
     * null restores normal editing.
     */
    public void setClickableOnly(@Nullable View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            editText.setFocusableInTouchMode(false);
            editText.setClickable(true);
            editText.setOnClickListener(onClickListener);
        } else {
            editText.setFocusableInTouchMode(true);
            editText.setClickable(false);
            editText.setOnClickListener(null);
        }
    }

    /**
     * Only the edit text changes; the container's own enabled state is left as is.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setError(@Nullable String error) {
        if (error != null) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
        } else {
            textInputLayout.setErrorEnabled(false);
        }
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    @Override
    public void setFocusable(boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        textInputLayout.setHint(hintText);
    }

    public void setIcon(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        iconImageView.setImageResource(iconResId);
        iconImageView.setVisibility(View.VISIBLE);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    /**
     * Replaces the whole filter array, dropping any filters given to setFilters.
     */
    public void setInputMaxLength(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * The listener goes to the edit text, so taps on the container outside it do not call it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        editText.setOnClickListener(l);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        editText.setOnEditorActionListener(l);
    }

    /**
     * Wraps the given listener so button visibility is always updated first; being final,
     * subclasses cannot bypass this wrapping.
     */
    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            updateRightButtonsVisibility();

            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(view, hasFocus);
            }
        });
    }

    /**
     * Any existing right button is removed first, so its click listener is lost and
     * setRightButtonOnClickListener must be called again afterwards.
     */
    public void setRightButton(int iconResId, int iconTint) {
        removeRightButton();

        getRightButton().setImageResource(iconResId);
        getRightButton().setColorFilter(iconTint);

        updateRightButtonsVisibility();
    }

    /**
     * Ignored while no right button exists.
     */
    public void setRightButtonOnClickListener(@Nullable View.OnClickListener onClickListener) {
        if (hasRightButton()) {
            getRightButton().setOnClickListener(onClickListener);
        }
    }

    public void setSelection(int selection) {
        editText.setSelection(selection);
    }

    public void setSingleLine() {
        editText.setSingleLine();
    }

    /**
     * Moves the cursor to the end; all text watchers fire, including the visibility one.
     */
    public void setText(@NonNull String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public void setTextAppearance() {
        editText.setTextAppearance(getContext(), R.style.Body1Medium);
    }

    public void setTextEndGravity() {
        editText.setGravity(Gravity.END);
    }

    /**
     * Only the given watcher is detached; other watchers, including the visibility watcher, still
     * see the change.
     */
    public void setTextWithoutNotifyingTextWatcher(@NonNull String text, @NonNull TextWatcher textWatcher) {
        editText.removeTextChangedListener(textWatcher);
        editText.setText(text);
        editText.setSelection(text.length());
        editText.addTextChangedListener(textWatcher);
    }

    public void showSoftInput() {
        final InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Its constructor is private, so only this class creates it, once in init.
     */
    public final class RightButtonsVisibilityTextWatcher extends AfterTextChangedListener {
        private RightButtonsVisibilityTextWatcher() {
            super();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateRightButtonsVisibility();
        }
    }
}
