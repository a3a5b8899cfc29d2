// Stand-in for com.microblink.view.blinkcard.ValidationStateListener (payment card scanner SDK, not
// served here). A stand-in.
package com.microblink.view.blinkcard;

public interface ValidationStateListener {
    void onValidationStateUpdate(FieldValidationState state);
}
