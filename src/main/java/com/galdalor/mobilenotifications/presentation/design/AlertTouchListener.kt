package com.galdalor.mobilenotifications.presentation.design

import android.view.View

/**
 * Touch handling of an in-app alert: it can be dragged and released, or swiped away.
 */
interface AlertTouchListener : View.OnTouchListener {
    val draggedReleased: Boolean
    val swipedAway: Boolean
}
