package com.galdalor.android.design.badge

import android.content.Context
import android.util.AttributeSet
import com.galdalor.android.design.R
import com.google.android.material.chip.Chip

/**
 * A badge that displays a counter.
 *
 * ```xml
 * <com.galdalor.android.design.badge.NotificationBadge
 *      android:id="@+id/notificationBadge"
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content" />
 * ```
 *
 * ## Counter
 *
 * Without a `maxCount`, the `counter` is displayed as is.
 *
 * If a `maxCount` is provided, the counter is displayed as is when it is not greater than the maxCount.
 * Otherwise, it will be shown as `maxCount` + "+"; for a counter of 8 and a maxCount of 5,
 * the badge will be displayed as "5+".
 */
class NotificationBadge @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = R.attr.notificationBadgeViewStyle
) : Chip(context, attributeSet, defStyle) {

    /**
     * A Counter that gets posted on the badge.
     *
     * @see [maxCount]
     */
    var counter: Int? = null
        set(value) {
            field = value
            value?.let {
                // maxCount is read only here, so changing it later does not refresh text.
                if(maxCount != null) {
                    setCounter()
                } else {
                    // A null counter leaves text unchanged.
                    text = value.toString()
                }
            }
        }

    /**
     * A threshold for the maximum number that is set as the badge's [counter].
     * If this is set and the [counter] is greater, the badge's [text] will show maxCount + "+".
     *
     * Setting this value does not update [text] by itself.
     *
     * @see [counter]
     */
    var maxCount: Int? = null

    /**
     * The Text displayed by the badge.
     * @see [counter]
     * @see [maxCount]
     */
    var displayText: String? = null
        private set

    /**
     * Both properties are non-null at the only call site.
     */
    private fun setCounter() {
        val counter = counter!!
        val maxCount = maxCount!!
        // Counter 8 with maxCount 5 shows "5+". Counter 5 shows "5".
        if (counter > maxCount){
            text = "$maxCount+"
        }else {
            text = counter.toString()
        }
    }

    /**
     * Sets the [text] to be displayed, [counter] and [maxCount] will be ignored.
     */
    fun setText(value: String?) {
        // Counter updates write text but never displayText, so displayText holds the last value
        // passed here. A null value clears displayText but keeps the current text.
        displayText = value
        value?.let { text = it }
    }
}
