/*
 * A custom row view that lets the user pick a duration in months or days on a Material slider,
 * with labels for the minimum, maximum and current value. The caller passes a
 * SliderItemView.Months or SliderItemView.Days to a setValues overload. That overload copies
 * start, end, step and duration into the slider and the labels, then attaches listeners. An
 * internal change listener keeps the current-value label in step with the thumb, and value reads
 * the chosen amount back.
 */
package com.galdalor.androidretailoriginationcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galdalor.androidretailoriginationcomponent.databinding.LayoutSliderDurationRowBinding
import com.galdalor.androidretailoriginationcomponent.entities.SliderItemView
import com.google.android.material.slider.Slider

class SliderDurationRow @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout, and every setValues call writes into these same views.
     */
    private val binding: LayoutSliderDurationRowBinding = LayoutSliderDurationRowBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Labels are formatted with toMonth, and the caller's optional change listener is registered
     * before the internal one that refreshes the current-value label.
     */
    fun setValues(
        itemView: SliderItemView.Months,
        listener: Slider.OnChangeListener? = null
    ) {
        val from = itemView.start
        val to = itemView.end
        val step = itemView.step
        val thumbValue = itemView.durationValue

        binding.durationSliderMinValue.text = from.toMonth()
        binding.durationSliderMaxValue.text = to.toMonth()
        binding.durationSliderValue.text = thumbValue.toMonth()

        // The step and range are assigned before value so the thumb is checked against the new
        // bounds, since the Slider expects it between valueFrom and valueTo and on a step.
        binding.durationSlider.apply {
            stepSize = step.toFloat()
            valueFrom = from
            valueTo = to
            value = thumbValue
            // Listeners are attached after value is set, so the initial value is not reported to
            // them, and they are added rather than replaced, so ones from an earlier call remain.
            if (listener != null) {
                addOnChangeListener(listener)
            }
            addOnChangeListener { _, value, _ ->
                binding.durationSliderValue.text = value.toMonth()
            }
        }
    }

    /**
     * Same steps as the overload above, plus an optional touch listener for drag start and stop.
     */
    fun setValues(
        itemView: SliderItemView.Months,
        listener: Slider.OnChangeListener? = null,
        listenerTouch: Slider.OnSliderTouchListener? = null
    ) {
        val from = itemView.start
        val to = itemView.end
        val step = itemView.step
        val thumbValue = itemView.durationValue

        binding.durationSliderMinValue.text = from.toMonth()
        binding.durationSliderMaxValue.text = to.toMonth()
        binding.durationSliderValue.text = thumbValue.toMonth()

        binding.durationSlider.apply {
            stepSize = step.toFloat()
            valueFrom = from
            valueTo = to
            value = thumbValue
            if (listener != null) {
                addOnChangeListener(listener)
            }
            addOnChangeListener { _, value, _ ->
                binding.durationSliderValue.text = value.toMonth()
            }
            if (listenerTouch != null) {
                addOnSliderTouchListener(listenerTouch)
            }
        }
    }

    /**
     * Same steps as the Months overload, formatting labels with toDays.
     */
    fun setValues(
        itemView: SliderItemView.Days,
        listener: Slider.OnChangeListener? = null
    ) {
        val from = itemView.start
        val to = itemView.end
        val step = itemView.step
        val thumbValue = itemView.durationValue

        binding.durationSliderMinValue.text = from.toDays()
        binding.durationSliderMaxValue.text = to.toDays()
        binding.durationSliderValue.text = thumbValue.toDays()

        binding.durationSlider.apply {
            stepSize = step.toFloat()
            valueFrom = from
            valueTo = to
            value = thumbValue
            if (listener != null) {
                addOnChangeListener(listener)
            }
            addOnChangeListener { _, value, _ ->
                binding.durationSliderValue.text = value.toDays()
            }
        }
    }

    /**
     * The float is truncated by toInt before choosing a string, so 1.0 or 1.9 gives the singular
     * text, while 30.0 puts "30" into the plural template.
     */
    private fun Float.toDays() = when (toInt()) {
        1 -> context.getString(R.string.slider_value_one_day)
        else -> String.format(context.getString(R.string.slider_value_days), toInt().toString())
    }

    private fun Float.toMonth() = when (toInt()) {
        1 -> context.getString(R.string.slider_value_one_month)
        else -> String.format(context.getString(R.string.slider_value_months), toInt().toString())
    }

    /**
     * Reads the slider directly, so it reflects the latest drag, not the value passed to
     * setValues.
     */
    val value: Float
        get() {
            return binding.durationSlider.value
        }
}
