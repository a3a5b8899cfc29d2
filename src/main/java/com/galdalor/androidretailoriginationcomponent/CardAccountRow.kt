/*
 * Material card showing a title, subtitle and amount, all set together through setData; no XML
 * attributes are read.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutCardAccountRowBinding
import com.google.android.material.card.MaterialCardView

class CardAccountRow (context: Context, attributeSet: AttributeSet) : MaterialCardView(context, attributeSet) {
    private val binding: LayoutCardAccountRowBinding =
        LayoutCardAccountRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the title view's current text: the title last passed to setData, or the inflated
     * layout's initial text if setData has not run.
     */
    fun getCardNumber(): String {
        return binding.cardTitle.text.toString()
    }

    fun setData(title: String, subtitle: String, amount: String) {
        binding.cardTitle.text = title
        binding.cardSubTitle.text = subtitle
        binding.cardAmountValue.text = amount
    }
}
