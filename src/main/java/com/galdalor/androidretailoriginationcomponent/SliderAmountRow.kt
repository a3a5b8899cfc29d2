/*
 * Wraps a Material slider with labels for its minimum, maximum and current amount. setValues
 * copies the range, step and value from a SliderItemView.Amount and formats the end labels without
 * decimals and the current value with two. It keeps the current label updated from the slider's
 * change events, and getValue reads the slider directly.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutSliderAmountRowBinding
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.google.android.material.slider.Slider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SliderAmountRow(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    private val binding: LayoutSliderAmountRowBinding =
        LayoutSliderAmountRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Formats with Italian symbols, so the decimal separator is a comma, then inserts the result
     * into the currency_euro_text format string; for example, 12.5 with two decimals becomes
     * "12,50" before insertion. On any exception it falls back to Float.toString, giving "12.5".
     */
    private fun Float.toCurrency(decimals: Int = 2): String {
        return try {
            DecimalFormat().apply {
                groupingSize = 3
                isParseBigDecimal = false
                minimumFractionDigits = decimals
                maximumFractionDigits = decimals
                isDecimalSeparatorAlwaysShown = false
                decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALY)
            }.format(this)
                .run {
                    String.format(context.getString(R.string.currency_euro_text), this)
                }
        } catch (e: Exception) {
            this.toString()
        }
    }

    fun getValue(): Float {
        return binding.amountSlider.value
    }

    fun setValues(
        itemView: SliderItemView.Amount,
        listener: Slider.OnChangeListener? = null
    ) {
        val start = itemView.start
        val end = itemView.end
        val step = itemView.step
        val value = itemView.amountValue

        binding.amountSliderMinValue.text = start.toCurrency(0)
        binding.amountSliderMaxValue.text = end.toCurrency(0)
        binding.amountSliderValue.text = value.toCurrency()

        binding.amountSlider.apply {
            stepSize = step
            valueFrom = start
            valueTo = end
            this.value = value
            // The caller's listener, if any, is added before the internal one that refreshes the
            // current-amount label with two decimals.
            listener?.also {
                addOnChangeListener(it)
            }
            addOnChangeListener { _, value, _ ->
                binding.amountSliderValue.text = value.toCurrency()
            }
        }
    }
}
