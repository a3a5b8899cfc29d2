/*
 * Compound view that pairs a tappable dropdown with a numeric input field and an error line, all
 * inflated into itself from one layout binding. On construction it reads an optional hint from the
 * XML attributes and makes the dropdown toggle its popup when tapped. Callers then fill the list
 * with setDropdownItems, attach selection and text listeners, and read back the chosen text and
 * the parsed number. The input calls go straight to the inner field, whose method names match
 * InputView's.
 */
package com.seldenex.androidtermdeposit.presentation.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import com.seldenex.androidtermdeposit.R
import com.seldenex.androidtermdeposit.databinding.OtdDropdownInputViewBinding

class DropdownInputView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val binding: OtdDropdownInputViewBinding =
        OtdDropdownInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DropdownInputView,
            0, 0
        )
        try {
            // The hint is set only when the attribute is present; otherwise the field keeps the
            // hint from its layout.
            styledAttrs.getString(R.styleable.DropdownInputView_inputHint)?.let { hint ->
                binding.otdInputView.setHint(hint)
            }
        } finally {
            // Recycled in finally, so the typed array is released even if reading the hint throws.
            styledAttrs.recycle()
        }

        // Tapping the field toggles the list, so a second tap closes an open popup instead of
        // reopening it.
        binding.otdDropdownValues.setOnClickListener {
            if (binding.otdDropdownValues.isPopupShowing) {
                binding.otdDropdownValues.dismissDropDown()
            } else {
                binding.otdDropdownValues.showDropDown()
            }
        }
    }

    fun clearError() {
        binding.otdErrorTextView.setText("")
        // GONE rather than INVISIBLE, so the empty error line takes no space until setError shows
        // it again.
        binding.otdErrorTextView.visibility = GONE
    }

    fun getDropdownValue(): String {
        return binding.otdDropdownValues.text.toString()
    }

    fun getInputValue(): Double {
        return binding.otdInputView.getInputValue()
    }

    fun removeTextWatcher(textWatcher: TextWatcher) {
        binding.otdInputView.removeTextChangedListener(textWatcher)
    }

    fun setDropdownItems(
        items: List<String>,
        selectedCurrency: String = "EUR",
    ) {
        // An empty list leaves the current adapter, text and enabled state untouched.
        if (items.isEmpty()) {
            return
        }

        // A single item locks the field and hides its end icon, so the list cannot be opened.
        if (items.size == 1) {
            binding.otdDropdownValues.isEnabled = false
            binding.otdDropdown.isEndIconVisible = false
            // The only option is shown, since the locked field cannot be opened to pick it.
            binding.otdDropdownValues.setText(items.first())
        }

        val dropdownAdapter =
            ArrayAdapter(
                context,
                com.galdalor.androidretailoriginationcomponent.R.layout.layout_look_up_row_item,
                items
            )


        // single() throws when the selected currency is missing or listed more than once
        try {
            // Example: items [EUR, USD] with the default gives the text EUR. Items [USD] contain
            // no EUR, so single throws and the catch only sets the adapter, leaving USD from the
            // single-item branch above.
            val item = items.filter { it == selectedCurrency }.single()
            binding.otdDropdownValues.setText(item)
            binding.otdDropdownValues.setAdapter(dropdownAdapter)
        } catch (exception: Exception){
            binding.otdDropdownValues.setAdapter(dropdownAdapter)
        }
    }

    fun setDropdownSelectionListener(listener: AdapterView.OnItemClickListener) {
        binding.otdDropdownValues.setOnItemClickListener(listener)
    }

    fun setDropdownValue(value: String) {
        binding.otdDropdownValues.setText(value)
    }

    fun setError(errorText: String) {
        binding.otdErrorTextView.setText(errorText)
        binding.otdErrorTextView.visibility = VISIBLE
    }

    fun setInputHint(value: String) {
        binding.otdInputView.setHint(value)
    }

    fun setInputText(text: String) {
        binding.otdInputView.setText(text)
    }

    fun setInputTextWatcher(textWatcher: TextWatcher) {
        binding.otdInputView.setOnTextChangeListener(textWatcher)
    }

    fun setInputValue(value: String) {
        binding.otdInputView.setValue(value)
    }

    fun setSelection(size: Int) {
        binding.otdInputView.setSelection(size)
    }
}
