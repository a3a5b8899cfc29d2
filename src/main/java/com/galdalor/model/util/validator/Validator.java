package com.galdalor.model.util.validator;

import com.galdalor.model.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class Validator implements TextWatcher {
    protected EditText inputField;

    private String textBeforeChange;

    public Validator(EditText inputField) {
        this.inputField = inputField;
        // Construction alone starts watching the field.
        this.inputField.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captures the text as it was before each edit.
        textBeforeChange = s.toString();
    }

    /**
     * Accepts everything; subclasses override to add rules.
     */
    public boolean isValid(String value) {
        return true;
    }

    /**
     * The rule for the watched field; by default the rule on its text.
     */
    public boolean isValid(EditText editText) {
        return isValid(editText.getText().toString());
    }

    /**
     * Marks the field while its text breaks the rule (an empty field is not marked).
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean invalid = s.length() > 0 && !isValid(inputField);
        inputField.setError(invalid ? inputField.getContext().getString(R.string.validator_invalid_value) : null);
    }

    /**
     * Hook run after every text change; does nothing here.
     */
    public void update() {

    }

}
