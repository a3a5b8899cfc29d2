/*
 * Helpers that show or hide the soft keyboard for an EditText through the system
 * InputMethodManager and return whether the manager accepted the request.
 */
package com.galdalor.android.design.amount.input.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

private fun EditText.getInputMethodManager(): InputMethodManager =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

internal fun EditText.hideKeyboard(): Boolean = getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
internal fun EditText.showKeyboard(): Boolean = getInputMethodManager().showSoftInput(this, 0)
/**
 * Returns the Boolean from whichever call runs: true shows the keyboard, false hides it.
 */
internal fun EditText.showHideKeyboard(value: Boolean) = if (value) showKeyboard() else hideKeyboard()
