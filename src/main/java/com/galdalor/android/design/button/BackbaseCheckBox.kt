/*
 * Checkbox with an extra error drawable state, taken from the state_error attribute or set in
 * code. Turning error on unchecks the box, and refreshDrawableState then rebuilds the state array
 * with state_error added so selectors can style the error look.
 */
package com.galdalor.android.design.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import com.galdalor.android.design.R
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Back-base checkbox that supports an error state
 *
 * @property error the error state of the checkbox. Overrides the checked state
 */
class BackbaseCheckBox @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.checkBoxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {
    var error = false
        set(value) {
            // Only a real change rebuilds drawable state; turning error off leaves the box
            // unchecked.
            if (field != value) {
                field = value
                if (value) isChecked = false
                refreshDrawableState()
            }
        }

    init {
        @SuppressLint("CustomViewStyleable")
        val a: TypedArray? =
            context?.obtainStyledAttributes(attrs, R.styleable.BackbaseCheckBox, R.attr.checkBoxStyle, 0)
        // With a null context no attributes are read and error stays false.
        error = a?.getBoolean(R.styleable.BackbaseCheckBox_state_error, false) ?: false

        a?.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add the custom state to the drawable state array.
        if (!error) {
            return super.onCreateDrawableState(extraSpace)
        } else {
            // One extra slot leaves room for the state merged in below.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, STATE_ERROR)
            return drawableState
        }
    }

    companion object {
        private val STATE_ERROR = intArrayOf(R.attr.state_error)
    }
}
