/*
 * Describes slider setups, each a start-to-end range with a current value and a step.
 */
package com.galdalor.androidretailoriginationcomponent.entities

sealed class SliderItemView {
    data class Amount(
        val start: Float,
        val end: Float,
        val amountValue: Float,
        val step: Float
    ) : SliderItemView()

    /**
     * Months and Days take an integer step, while Amount uses a Float step.
     */
    data class Months(val start: Float, val end: Float, val durationValue: Float, val step: Int) :
        SliderItemView()

    data class Days(val start: Float, val end: Float, val durationValue: Float, val step: Int) :
        SliderItemView()
}
