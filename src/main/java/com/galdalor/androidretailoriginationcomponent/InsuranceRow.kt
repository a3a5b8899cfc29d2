/*
 * Compound view that inflates its row layout into itself and fills the title and subtitle texts
 * from setInsuranceDetails.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.galdalor.androidretailoriginationcomponent.databinding.LayoutInsuranceRowBinding

/**
 * Row showing an insurance offer: its heading and the premium amount.
 */
class InsuranceRow(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as the row is constructed.
     */
    private val binding: LayoutInsuranceRowBinding =
        LayoutInsuranceRowBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInsuranceDetails(heading: String, amount: String?) {
        binding.insuranceTitle.text = heading
        // A null amount sets an empty string, so the subtitle is cleared instead of keeping
        // earlier text.
        binding.insuranceSubTitle.text = amount.orEmpty()
    }
}
