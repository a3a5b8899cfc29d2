/*
 * Material card used as a button whose look is driven by ButtonState: each state sets the card's
 * enabled flag, background and whether the spinner or the label shows. The label is read once from
 * the buttonText attribute and can be changed with setText. Clicks are wired to the inner
 * buttonContainer, not to the card itself.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutButtonRowBinding
import com.google.android.material.card.MaterialCardView

class ButtonRow(context: Context, attributeSet: AttributeSet) : MaterialCardView(context, attributeSet) {
    private val binding: LayoutButtonRowBinding =
        LayoutButtonRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A string resource id wins over the literal attribute.
        val attributeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.buttonRow, 0, 0)
        try {
            val attr = R.styleable.buttonRow_buttonText
            val resourceId = attributeArray.getResourceId(attr, -1)

            val text = if (resourceId != -1) context.getString(resourceId) else attributeArray.getString(attr).orEmpty()
            // With neither set, the layout's own label (layout_button_row) stays.
            if (text.isNotEmpty()) binding.buttonText.text = text
        } finally {
            attributeArray.recycle()
        }
    }

    /**
     * Every branch sets the card's isEnabled and which of spinner and label is visible; ENABLED
     * and DISABLED also toggle the label's own enabled flag, while LOADING leaves it as it was.
     */
    fun setButtonState(buttonState: ButtonState) {
        when (buttonState) {
            ButtonState.ENABLED -> {
                isEnabled = true
                setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.colorSecondary))
                binding.buttonText.isEnabled = true
                binding.buttonSpinner.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
            }
            ButtonState.DISABLED -> {
                isEnabled = false
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.disabledColorBG))
                binding.buttonSpinner.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonText.isEnabled = false
            }
            // Only the spinner shows; the label keeps its text and enabled flag, so going back to
            // ENABLED shows the same text again.
            ButtonState.LOADING -> {
                isEnabled = false
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.disabledColorBG))
                binding.buttonSpinner.visibility = View.VISIBLE
                binding.buttonText.visibility = View.GONE
            }
            // SKIP rewrites the label text, text colour, stroke colour and stroke width, and no
            // other branch resets them; moving from SKIP to ENABLED changes the background but
            // keeps the skip text, outline and text colour.
            ButtonState.SKIP -> {
                isEnabled = true

                binding.buttonSpinner.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonText.isEnabled = true
                setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
                binding.buttonText.text = context.getString(R.string.skip_button_text)
                setStrokeColor(ContextCompat.getColorStateList(context, R.color.colorSecondary))
                binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary))
                // strokeWidth is in pixels, so this outline is one pixel wide at any screen
                // density.
                strokeWidth = 1
            }
        }
    }

    /**
     * The listener is set on buttonContainer, so it is the inner container that handles taps, not
     * the card.
     */
    fun setClickListener(listener: View.OnClickListener) {
        binding.buttonContainer.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.buttonText.text = text
    }
}
