package com.galdalor.model.util.validator;

import com.galdalor.model.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class Validator implements TextWatcher {
    protected EditText name;

    private String valueTemp;

    public Validator(EditText name) {
        this.name = name;
        // Construction alone starts watching the field.
        this.name.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captures the text as it was before each edit.
        valueTemp = s.toString();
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
        boolean invalid = s.length() > 0 && !isValid(name);
        name.setError(invalid ? name.getContext().getString(R.string.validator_invalid_value) : null);
    }

    /**
     * Hook run after every text change; does nothing here.
     */
    public void update() {

    }

}
