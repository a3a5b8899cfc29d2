package com.galdalor.android.widget.password.views.util;

import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * Helpers for the password widget's fields.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * Makes the field editable (focusable by touch and keys) or not; a field made not focusable
     * loses its focus.
     */
    public static void setFocusable(@NonNull final EditText editText, final boolean focusable) {
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
        if (!focusable) {
            editText.clearFocus();
        }
    }
}
