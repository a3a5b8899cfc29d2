/*
 * Radio button with an extra error drawable state, read from the state_error attribute or set in
 * code. Turning error on unchecks the button and refreshes drawable state, which then carries
 * state_error for selectors to style.
 */
package com.galdalor.android.design.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.galdalor.android.design.R
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * Back-base radio button that supports an error state
 *
 * @property error the error state of the radio button. Overrides the checked state
 */
class BackbaseRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {
    companion object {
        private val STATE_ERROR = intArrayOf(R.attr.state_error)
    }

    var error = false
        set(value) {
            if (field != value) {
                field = value
                // Clearing error does not re-check the button.
                if (value) isChecked = false

                refreshDrawableState()
            }
        }

    init {
        @SuppressLint("CustomViewStyleable") val a: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BackbaseRadioButton, R.attr.radioButtonStyle, 0)
        // Defaults to false when the attribute is absent from the layout and style.
        error = a.getBoolean(R.styleable.BackbaseRadioButton_state_error, false)

        a.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add the custom state to the drawable state array.
        if (!error) {
            return super.onCreateDrawableState(extraSpace)
        } else {
            // Asks for one extra slot so the merged error state fits in the array.
            val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(drawableState, STATE_ERROR)
            return drawableState
        }
    }
}
