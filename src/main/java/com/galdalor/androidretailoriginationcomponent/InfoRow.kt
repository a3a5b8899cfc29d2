/*
 * Constraint layout row that takes its title from the label attribute and is made clickable and
 * focusable at construction, so the whole row can take clicks and focus.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutInfoRowBinding

class InfoRow(context: Context, attributeSet: AttributeSet):
    ConstraintLayout(context, attributeSet) {

    private val binding: LayoutInfoRowBinding =
        LayoutInfoRowBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        val attributeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.infoRow, 0, 0)
        try {
            // Lookup order as in the other rows: string resource, then literal text, then an empty
            // string.
            val title = attributeArray.getResourceId(R.styleable.infoRow_label, -1).let {
                if (it != -1) {
                    context.getString(it)
                } else {
                    attributeArray.getString(R.styleable.infoRow_label).orEmpty()
                }
            }

            binding.infoRowTitle.text = title
        } finally {
            attributeArray.recycle()
        }

        // These run after the superclass constructor has read the XML, so they override any
        // clickable or focusable value set in the layout.
        this.isClickable = true
        this.isFocusable = true
    }
}
