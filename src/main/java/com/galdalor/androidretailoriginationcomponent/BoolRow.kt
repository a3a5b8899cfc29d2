/*
 * Linear layout wrapping an inflated checkbox, exposing its checked state, label and change
 * listener. The label is read once from the checkText attribute at construction and can be
 * replaced later with setCheckText.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutBoolRowBinding

class BoolRow(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Declared before init, so it is already inflated when init writes the label; attachToParent
     * true makes the row layout this view's children.
     */
    private val binding: LayoutBoolRowBinding =
        LayoutBoolRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.boolRow, 0, 0)
        try {
            val attr = R.styleable.boolRow_checkText
            val resourceId = attributeArray.getResourceId(attr, -1)
            // A resource reference is resolved first, then the literal attribute text; with
            // neither set the checkbox label becomes an empty string.
            val copy = if (resourceId != -1) context.getString(resourceId) else attributeArray.getString(attr).orEmpty()
            binding.checkbox.text = copy
        } finally {
            // Recycled in finally so the TypedArray is returned to the theme even if a string
            // lookup throws.
            attributeArray.recycle()
        }
    }

    fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    fun setCheckText(text: String) {
        binding.checkbox.text = text
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkbox.isChecked = isChecked
    }

    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.checkbox.setOnCheckedChangeListener(listener)
    }
}
