// Stand-in for com.microblink.view.blinkcard.FieldValidationState (payment card scanner SDK, not
// served here). A stand-in.
package com.microblink.view.blinkcard;

public enum FieldValidationState {
    VALID, EMPTY, INVALID_CARD_NUMBER
}
