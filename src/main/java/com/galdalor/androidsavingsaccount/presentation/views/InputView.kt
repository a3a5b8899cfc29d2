/*
 * Wraps an EditText inflated from a view binding and exposes its text as a number parsed in
 * Italian format. It also passes hint, text, cursor position and text watchers through to the
 * EditText.
 */
package com.galdalor.androidsavingsaccount.presentation.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galdalor.androidsavingsaccount.databinding.InputViewBinding
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class InputView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding = InputViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getInputValue(): Double {
        // if is empty return
        if (binding.editText.text.toString().isEmpty()) return 0.0

        // Italian format uses '.' for grouping and ',' for decimals, so "1.234,5" gives 1234.5.
        // Parsing stops at the first unusable character, so "12abc" gives 12.0. Text with no
        // leading number throws ParseException and yields 0.0.
        val format = NumberFormat.getInstance(Locale.ITALIAN)
        return try {
            format.parse(binding.editText.text.toString())?.toDouble() ?: 0.0
        } catch (e: ParseException) {
            0.0
        }
    }

    fun isEmpty(): Boolean {
        return binding.editText.text.toString().isEmpty()
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.editText.removeTextChangedListener(textWatcher)
    }

    fun setHint(hint: String) {
        binding.editText.hint = hint
    }

    /**
     * Adds rather than replaces, so calling it twice leaves both watchers active.
     */
    fun setOnTextChangeListener(textWatcher: TextWatcher) {
        binding.editText.addTextChangedListener(textWatcher)
    }

    fun setSelection(size: Int) {
        binding.editText.setSelection(size)
    }

    fun setText(text: String) {
        binding.editText.setText(text)
    }

    fun setValue(value: String)
    {
        binding.editText.setText(value)
    }
}
