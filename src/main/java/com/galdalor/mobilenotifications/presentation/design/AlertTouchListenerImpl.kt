/*
 * Turns vertical drags on an alert into movement and a dismiss decision. The view follows the
 * finger upward but moves only a fraction downward. On release the alert is either swiped away or
 * handed back through onRelease. AlertView calls onTouch while intercepting touches and then reads
 * draggedReleased and swipedAway, so these flags describe the latest event.
 */
package com.galdalor.mobilenotifications.presentation.design

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

@Suppress("MagicNumber")
class AlertTouchListenerImpl @JvmOverloads constructor(
    private val topMargin: Int,
    private val onSwipeAway: () -> Unit,
    private val onRelease: () -> Unit,
    private val overpullFactor: Float = 0.1f,
    private val dismissThreshold: Float = 0.4f
) : AlertTouchListener {
    private var initialYPosition = 0f
    override var draggedReleased: Boolean = false
    override var swipedAway: Boolean = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Cleared on every event, so only the event that ends a drag reports true.
        this.draggedReleased = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> initialYPosition = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val deltaYPosition = event.rawY - initialYPosition

                if (deltaYPosition < 0) {
                    // drag upwards
                    view.translationY = topMargin + deltaYPosition
                } else {
                    // Downward pulls are damped: with the default 0.1, a 50px drag moves the view
                    // 5px below topMargin.
                    view.translationY = topMargin + (deltaYPosition * overpullFactor)
                }
            }
            MotionEvent.ACTION_UP -> {
                val deltaYPosition = event.rawY - initialYPosition

                // if the swipe was smaller than 1px, consider it a click
                if (abs(deltaYPosition) < 1) {
                    view.performClick()
                    return true
                }

                // With a height of 200 and the default 0.4, the alert must travel at least 80px
                // upward to be dismissed.
                val swipeDistanceThreshold = view.height * dismissThreshold

                if (deltaYPosition < 0 && abs(deltaYPosition) >= swipeDistanceThreshold) {
                    // Once set it stays true, because nothing in this class clears it.
                    this.swipedAway = true
                    onSwipeAway()
                } else {
                    onRelease()
                }
                this.draggedReleased = true
            }
            else -> return false
        }
        return true
    }
}
