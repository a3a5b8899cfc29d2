/*
 * A card row showing a title with a check icon whose visibility follows the checked flag passed to
 * setData.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutReviewRowBinding
import com.google.android.material.card.MaterialCardView

class ReviewRow(context: Context, attributeSet: AttributeSet) :
    MaterialCardView(context, attributeSet) {

    private val binding: LayoutReviewRowBinding =
        LayoutReviewRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(title: String, isChecked: Boolean) {
        binding.cardTitle.text = title
        // INVISIBLE rather than GONE keeps the icon's space, so the title's layout stays the same
        // in both states.
        binding.cardCheckIcon.visibility = if (isChecked) VISIBLE else INVISIBLE
    }
}
