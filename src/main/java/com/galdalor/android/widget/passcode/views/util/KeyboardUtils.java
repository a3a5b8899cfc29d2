package com.galdalor.android.widget.passcode.views.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * If no InputMethodManager is available, nothing changes, including focus and the enabled
     * state.
     */
    public static void hideKeyboard(@NonNull final EditText editText) {

        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            // Disabling the field marks the keyboard as hidden for BasePassCodeView's click
            // toggle.
            editText.setEnabled(false);
        }

    }

    public static void showKeyboard(@NonNull final EditText editText) {

        // Runs 100 ms later, so the field stays in its old enabled state until the show request
        // has been made.
        editText.postDelayed(new Runnable() {

            @Override
            public void run() {

                //Obtain reference to system-wide InputMethodManager
                final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //Clear any existing focus
                    editText.clearFocus();

                    //Ask for focus
                    editText.requestFocus();

                    //Request display
                    //Use SHOW_FORCED if you wish user to explicitly dismiss
                    //Use SHOW_IMPLICIT if case there is ambiguity as to users desire
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    // Enabled only after the show request, so the enabled state follows the
                    // request.
                    editText.setEnabled(true);
                }

            }

        }, 100L);

    }

}
