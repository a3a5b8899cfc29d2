// Stand-in for com.microblink.view.blinkcard.FieldValidator (payment card scanner SDK, not served
// here). A stand-in: a text watcher that formats and validates an input field.
package com.microblink.view.blinkcard;

import android.text.TextWatcher;

public interface FieldValidator extends TextWatcher {
    String reformatValue(String value);

    void registerListener(ValidationStateListener listener);

    FieldValidationState validate(String value);
}
