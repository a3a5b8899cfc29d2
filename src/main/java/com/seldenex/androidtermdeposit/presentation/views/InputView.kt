/*
 * Wraps one edit text and exposes its hint, text, cursor position, watchers and a numeric reading
 * of its content. getInputValue turns the typed text into a Double using the Italian number
 * format, and empty text reads as zero.
 */
package com.seldenex.androidtermdeposit.presentation.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.seldenex.androidtermdeposit.databinding.OtdInputViewBinding

import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

class InputView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: OtdInputViewBinding =
        OtdInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getInputValue(): Double {
        return if (binding.otdEditText.text.toString().isEmpty()) {
            0.00
        } else {
            // Italian format uses a comma for decimals and a dot for grouping: "1.234,56" gives
            // 1234.56. Text that does not start with a number reads as 0.0.
            val formatter = NumberFormat.getInstance(Locale.ITALIAN)
            // Parsing stops at the first character it cannot use, so trailing text is dropped:
            // "12,5 EUR" gives 12.5.
            formatter.parse(binding.otdEditText.text.toString(), ParsePosition(0))?.toDouble() ?: 0.00
        }
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.otdEditText.removeTextChangedListener(textWatcher)
    }

    fun setHint(hint: String) {
        binding.otdEditText.hint = hint
    }

    fun setOnTextChangeListener(
        textWatcher: TextWatcher
    ) {
        // Adds rather than replaces: each call stacks another watcher, so
        // removeTextChangedListener needs the same instance to detach one.
        binding.otdEditText.addTextChangedListener(textWatcher)
    }

    /**
     * size is a cursor index into the current text; EditText throws if it is past the text length.
     */
    fun setSelection(size: Int) {
        binding.otdEditText.setSelection(size)
    }

    fun setText(text: String) {
        binding.otdEditText.setText(text)
    }

    fun setValue(value: String) {
        binding.otdEditText.setText(value)
    }
}
