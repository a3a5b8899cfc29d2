package com.galdalor.model.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.galdalor.model.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Text input box with a hint and input type taken from the xml attributes.
 */
public class CustomTextBox extends TextInputLayout {

    /**
     * Values of the input type attribute read in setInputType. A value that matches none of them
     * leaves the edit text as the layout inflated it.
     */
    private static final int INPUT_TYPE_TEXT = 0;

    private static final int INPUT_TYPE_PASSWORD = 1;

    private static final int INPUT_TYPE_USERNAME = 2;

    private static final int INPUT_TYPE_NUMBER = 3;

    private EditText customEditText;

    /**
     * Constructor.
     *
     * @param context context
     */
    public CustomTextBox(final Context context) {
        this(context, null);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs   attributes
     */
    public CustomTextBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Handle focus change behavior of TextBox.
     *
     * @param view     view
     * @param hasFocus hasFocus
     */
    private void updateTintForFocus(final View view, final boolean hasFocus) {
        // Text colour while focused, hint colour otherwise.
        final int colorId = hasFocus ? R.color.custom_edit_text_text : R.color.custom_edit_text_hint;
        setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getContext(), colorId));
    }

    /**
     * To init the view.
     *
     * @param context context
     * @param attrs   attributes
     */
    private void init(final Context context, final AttributeSet attrs) {
        final View view = View.inflate(context, R.layout.view_textbox, this);

        customEditText = view.findViewById(R.id.edit_text);
        // After super(), getId() holds the id given in xml (or View.NO_ID). Adding it gives each
        // box's edit text a different id, so their saved view state does not collide. A box with
        // no id leaves its edit text without one, so its state is not saved, as for any such view.
        customEditText.setId(getId() == NO_ID ? NO_ID : customEditText.getId() + getId());

        setHintText(context, attrs, customEditText);
        setInputType(context, attrs, customEditText);

        setFocusBehavior();
        setBackgroundResource(R.drawable.input_bg);
        setHintEnabled(false);
        setErrorEnabled(false);

        // This runs after setInputType, so it replaces the dark grey tint that a password box was
        // given there.
        setPasswordVisibilityToggleTintList(context.getResources().getColorStateList(R.color.custom_edit_text_text));
    }

    /**
     * Set focus changed listener that updates the password toggle tint.
     */
    private void setFocusBehavior() {
        customEditText.setOnFocusChangeListener(this::updateTintForFocus);
    }

    /**
     * Set hint text from the xml attributes.
     *
     * @param context       context
     * @param attrs         attributes
     * @param editProfileEt To set the hint to edit text
     */
    private void setHintText(final Context context, final AttributeSet attrs, final EditText editProfileEt) {
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextBox, 0, 0);
        // A missing attribute gives null, which leaves the layout's own hint in place.
        final String hint = typeArray.getString(0);
        if (hint != null) {
            editProfileEt.setHint(hint);
        }
        typeArray.recycle();
    }

    /**
     * Set input type from the xml attributes.
     *
     * @param context       context
     * @param attrs         attributes
     * @param editProfileEt To set the input type to edit text
     */
    private void setInputType(final Context context, final AttributeSet attrs, final EditText editProfileEt) {
        final TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextBox, 0, 0);
        // A missing attribute falls back to plain text, which changes nothing.
        final int inputType = typeArray.getInt(1, INPUT_TYPE_TEXT);
        switch (inputType) {
            case INPUT_TYPE_PASSWORD:
                editProfileEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                setPasswordVisibilityToggleEnabled(true);
                setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(context, R.color.dark_grey));
                break;
            case INPUT_TYPE_USERNAME:
                editProfileEt.setLines(1);
                editProfileEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case INPUT_TYPE_NUMBER:
                editProfileEt.setLines(1);
                editProfileEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_TYPE_TEXT:
                // do nothing
                break;
        }
        typeArray.recycle();
    }

    @Override
    @Nullable
    public EditText getEditText() {
        // Null until init has bound it in the constructor.
        return customEditText;
    }
}
