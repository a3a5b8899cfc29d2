package com.galdalor.model.util.validator;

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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isValid(s.toString())) {
            name.setText(valueTemp);
        }
    }

    /**
     * Hook run after every text change; does nothing here.
     */
    public void update() {

    }

}
