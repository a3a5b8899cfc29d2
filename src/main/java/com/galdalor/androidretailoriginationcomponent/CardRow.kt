/*
 * Material card showing a title and subtitle, marked as selected by a check icon.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutCardRowBinding
import com.google.android.material.card.MaterialCardView

class CardRow(context: Context, attributeSet: AttributeSet) : MaterialCardView(context, attributeSet) {
    private val binding: LayoutCardRowBinding =
        LayoutCardRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * isChecked defaults to false, so setData("A", "B") leaves cardCheckIcon GONE, and the icon
     * takes no layout space.
     */
    fun setData(title: String, subtitle : String, isChecked: Boolean = false) {
        binding.cardTitle.text = title
        binding.cardSubTitle.text = subtitle
        if (isChecked) {
            binding.cardCheckIcon.visibility = View.VISIBLE
        } else {
            binding.cardCheckIcon.visibility = View.GONE
        }
    }
}
