/*
 * Dropdown row showing a title and a read-only exposed dropdown whose choices come from
 * setAdapterItems. Title and starting text are read from XML attributes at construction, and
 * isValid reports whether the dropdown holds any text. setHint and setValue act through rowValue's
 * edit text.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutLookUpRowBinding

class LookUpRow(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val binding: LayoutLookUpRowBinding =
        LayoutLookUpRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.lookUpRow, 0, 0)
        try {
            val attr = R.styleable.lookUpRow_titleText
            val resourceId = attributeArray.getResourceId(attr, -1)
            val value = if (resourceId != -1)  {
                context.getString(resourceId)
            } else {
                attributeArray.getString(attr).orEmpty()
            }

            // defaultValue pre-fills the dropdown, so isValid is already true when this attribute
            // holds non-empty text.
            val attrValue2 = R.styleable.lookUpRow_defaultValue
            val value2ResourceId = attributeArray.getResourceId(attrValue2, -1)
            val value2 = if (value2ResourceId != -1) {
                context.getString(value2ResourceId)
            } else {
                attributeArray.getString(attrValue2).orEmpty()
            }

            binding.rowTitle.visibility = View.VISIBLE

            binding.rowTitle.text = value
            binding.filledExposedDropdown.setText(value2)
        } finally {
            attributeArray.recycle()
        }
        // TYPE_NULL stops the soft keyboard from opening, so text gets in only by picking an item
        // or through code.
        binding.filledExposedDropdown.inputType = InputType.TYPE_NULL
    }

    /**
     * True once the dropdown holds any text, from defaultValue or a picked item; it does not check
     * that the text matches one of the adapter items.
     */
    fun isValid() : Boolean {
        return binding.filledExposedDropdown.text.isNotEmpty()
    }

    /**
     * Each call builds a new ArrayAdapter that replaces the earlier one. An empty list leaves the
     * dropdown with no choices, and the listener gets the clicked item's position in items.
     */
    fun setAdapterItems(items: List<String>, onItemClickListener: AdapterView.OnItemClickListener) {
        val adapter = ArrayAdapter(context, R.layout.layout_look_up_row_item, items)
        binding.filledExposedDropdown.apply {
            setAdapter(adapter)
            setOnItemClickListener(onItemClickListener)
        }

    }

    fun setHint(hint: String) {
        binding.rowValue.editText?.hint = hint
    }

    /**
     * Does nothing when rowValue has no edit text; otherwise it replaces that edit text's content.
     */
    fun setValue(value: String) {
        binding.rowValue.editText?.setText(value)
    }
}
