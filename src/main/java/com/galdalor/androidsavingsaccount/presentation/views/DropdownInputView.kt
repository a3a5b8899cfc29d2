/*
 * Compound view pairing a dropdown of string choices with a numeric InputView and an error label,
 * all inflated from one view binding into this LinearLayout. Its init reads an optional hint from
 * XML attributes and makes taps on the dropdown toggle its popup. Callers fill the choices with
 * setDropdownItems and read them back with getDropdownValue and getInputValue. Text values and
 * watchers are passed straight through to the inner InputView.
 */
package com.galdalor.androidsavingsaccount.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.galdalor.androidsavingsaccount.R
import com.galdalor.androidsavingsaccount.databinding.DropdownInputViewBinding

class DropdownInputView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    /**
     * Passing true for attachToParent adds the inflated layout as children of this view, so no
     * separate addView is needed.
     */
    private val binding = DropdownInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.DropdownInputView, 0, 0
        ).apply {
            // The TypedArray is recycled in finally, so it is released even if reading the hint
            // throws.
            try {
                getString(R.styleable.DropdownInputView_inputHint)?.let {
                    binding.inputView.setHint(it)
                }
            } finally {
                recycle()
            }
        }

        // Toggles rather than only opening, so a second tap while the list is open closes it.
        binding.dropdownValues.setOnClickListener {
            if (binding.dropdownValues.isPopupShowing) {
                binding.dropdownValues.dismissDropDown()
            } else {
                binding.dropdownValues.showDropDown()
            }
        }
    }

    /**
     * Empties the text as well as hiding the label, so a later setError shows only its new
     * message.
     */
    fun clearError() {
        binding.errorTextView.text = ""
        binding.errorTextView.visibility = View.GONE
    }

    fun getDropdownValue(): String {
        return binding.dropdownValues.text.toString()
    }

    /**
     * Gives 0.0 for an empty or unparsable field, so use isInputEmpty to tell an empty field from
     * a typed zero.
     */
    fun getInputValue(): Double {
        return binding.inputView.getInputValue()
    }

    fun isInputEmpty(): Boolean {
        return binding.inputView.isEmpty()
    }

    /**
     * Only removes a watcher if it is the same instance earlier passed to setInputTextWatcher.
     */
    fun removeTextWatcher(textWatcher: TextWatcher) {
        binding.inputView.removeTextChangedListener(textWatcher)
    }

    fun setDropdownItems(items: List<String>) {
        // An empty list leaves the current text, enabled state and adapter as they were.
        if (items.isEmpty()) return
        //If there is one value in the dropdown, then we won't show any selection
        binding.dropdownValues.isEnabled = items.size != 1
        val adapter = ArrayAdapter(
            context,
            com.galdalor.androidretailoriginationcomponent.R.layout.layout_look_up_row_item,
            items
        )
        // The first item becomes the shown value, which getDropdownValue returns until the user
        // picks another.
        binding.dropdownValues.setText(items[0] )//Select the first item
        binding.dropdownValues.setAdapter(adapter)
    }

    fun setDropdownSelectionListener(listener: AdapterView.OnItemClickListener) {
        binding.dropdownValues.onItemClickListener = listener
    }

    fun setError(errorText: String) {
        binding.errorTextView.text = errorText
        binding.errorTextView.visibility = View.VISIBLE
    }

    fun setInputText(text: String) {
        binding.inputView.setText(text)
    }

    fun setInputTextWatcher(textWatcher: TextWatcher) {
        binding.inputView.setOnTextChangeListener(textWatcher)
    }

    fun setInputValue(value: String) {
        binding.inputView.setValue(value)
    }

    /**
     * The index must lie within the inner text's current length, or EditText.setSelection throws.
     */
    fun setSelection(size: Int) {
        binding.inputView.setSelection(size)
    }

}
