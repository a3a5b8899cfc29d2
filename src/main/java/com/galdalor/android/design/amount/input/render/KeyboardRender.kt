/*
 * Sets up the edit text of an InputAmountView as a signed decimal number field. For a
 * TextInputEditText, it also limits typing to digits plus the locale's decimal separator until one
 * separator is present. render sets the input type, then installs a TextWatcher that rebuilds the
 * key listener after each edit.
 */
package com.galdalor.android.design.amount.input.render

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import com.galdalor.android.design.amount.input.InputAmountView
import com.galdalor.android.design.amount.input.extensions.decimalSeparator
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * A [InputAmountRender] that renders the keyboard for the [InputAmountView].
 */
internal class KeyboardRender(view: InputAmountView) : InputAmountRender(view) {
    private companion object {
        @Deprecated("The digit '0' is not treated correctly", ReplaceWith(""))
        const val ACCEPTED_NUMBERS = "0123456789"
    }

    /**
     * Holds the watcher last added by setAcceptedSymbols, so the next call can remove it before
     * adding a new one.
     */
    private var watcher: TextWatcher? = null

    /**
     * Sets the accepted symbols, that any device keyboard can use with this [EditText]
     */
    private fun setAcceptedSymbols(
        text: EditText,
        locale: Locale
    ) = object : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun afterTextChanged(editable: Editable?) {
            // Once the text contains the separator, it is left out of the accepted keys. For
            // example, "12.5" with "." allows only digits after that.
            val isAlreadyIncluded =
                editable?.toString()?.contains(locale.decimalSeparator) == true
            val acceptedNumbers =
                if (isAlreadyIncluded) ACCEPTED_NUMBERS else ACCEPTED_NUMBERS + locale.decimalSeparator
            text.keyListener = DigitsKeyListener.getInstance(acceptedNumbers)
        }
    }.also {
        // Removing the previous watcher keeps repeated render calls from stacking listeners.
        watcher?.let(text::removeTextChangedListener)
        text.addTextChangedListener(it)
        watcher = it
    }

    override fun render(view: InputAmountView) {
        view.editText?.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_DECIMAL or
            InputType.TYPE_NUMBER_FLAG_SIGNED

        // A null edit text matches the nullable pattern and returns early. A plain EditText gets
        // only the input type.
        when (val it = view.editText) {
            is TextInputEditText? -> setAcceptedSymbols(it ?: return, view.locale)
        }
    }
}
