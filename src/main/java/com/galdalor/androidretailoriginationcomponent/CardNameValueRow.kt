/*
 * Material card with two name/value pairs. The two names are fixed from XML attributes at
 * construction, and the two values are filled in later through setUpData. Names and values sit in
 * separate views, so setUpData never changes the titles.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutCardNameValueRowBinding
import com.google.android.material.card.MaterialCardView

class CardNameValueRow(context: Context, attributeSet: AttributeSet) : MaterialCardView(context, attributeSet) {
    private val binding: LayoutCardNameValueRowBinding =
        LayoutCardNameValueRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributeArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.cardNameValueRow, 0, 0)
        try {
            val attrValue1 = R.styleable.cardNameValueRow_titleValue1
            val resourceValue1 = attributeArray.getResourceId(attrValue1, -1)
            // A string resource comes first, then the literal text, then an empty string when
            // titleValue1 is unset; titleValue2 below follows the same order.
            val value1 = if (resourceValue1 != -1) {
                context.getString(resourceValue1)
            } else {
                attributeArray.getString(attrValue1).orEmpty()
            }
            val attrValue2 = R.styleable.cardNameValueRow_titleValue2
            val resourceValue2 = attributeArray.getResourceId(attrValue2, -1)
            val value2 = if (resourceValue2 != -1) {
                context.getString(resourceValue2)
            } else {
                attributeArray.getString(attrValue2).orEmpty()
            }
            binding.cardNameTitle1.text = value1
            binding.cardNameTitle2.text = value2
        } finally {
            // Recycling in finally returns the TypedArray even when one of the string lookups
            // throws.
            attributeArray.recycle()
        }
    }

    /**
     * value1 goes beside titleValue1 and value2 beside titleValue2, so the argument order decides
     * which name each value appears under.
     */
    fun setUpData(value1: String, value2: String) {
        binding.cardValue1.text = value1
        binding.cardValue2.text = value2
    }
}
