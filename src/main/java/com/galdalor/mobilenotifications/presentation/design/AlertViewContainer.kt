/*
 * Shows alert cards sliding down from above the top edge, with at most one alert on the stack at a
 * time. push binds a new AlertView, places it hidden, adds it to the layout and the stack, then
 * animates it into view. pop takes it off the stack at once but removes it from the layout only
 * when its dismiss animation ends. Every stack change runs onStackChange, which gives the timer
 * and enabled state to the top view only. Expanding an alert dims the background and makes the
 * container swallow touches until the next pop.
 */
package com.galdalor.mobilenotifications.presentation.design

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.galdalor.mobilenotifications.presentation.R

/**
 * Responsible for the display and behaviour of stacking multiple alerts.
 */
class AlertViewContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * push and pop call onStackChange right after they change the stack. A popped view stays a
     * child until its animation ends, so this stack, not childCount, tells whether an alert is
     * showing.
     */
    private val stackedViews = ObservableStack<AlertView> { onStackChange() }

    private val backgroundColorEnabled by lazy { resources.getColor(R.color.alert_bg_enabled) }
    private val backgroundColorDisabled by lazy { resources.getColor(R.color.alert_bg_disabled) }
    /**
     * Starts true, so a first enableBackground does nothing and a first disableBackground
     * animates.
     */
    private var backgroundEnabled = true

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.alert_container_padding)

        setPadding(padding, 0, padding, 0)
        clipToPadding = false
        clipChildren = false // necessary so when the views are shadowed are not cut off
    }

    /**
     * Returns false and changes nothing while an alert is on the stack, so a caller must pop or
     * clear before pushing another.
     */
    @JvmOverloads
    fun push(alert: AlertModel, expanded: Boolean = false): Boolean {
        // only one alert is shown at a time
        if (!stackedViews.empty()) {
            return false
        }

        val alertView = AlertView(context)

        alertView.bind(alert)

        (alertView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // define the top margin programmatically
            topMargin = alertView.context.resources.getDimensionPixelSize(R.dimen.alert_top_margin)
        }

        // start hidden above the screen
        ViewCompat.setElevation(alertView, topAlertElevation)
        // Offset and alpha must be set before snapToPosition, which animates both from these
        // starting values.
        alertView.translationY =
                getNegativeYTranslationForHiddenView(alertView).toFloat() // start out of view
        alertView.alpha = 0f // start transparent.

        // Swiping away pops this alert, and releasing runs snapToPosition to bring it back to its
        // resting offset.
        alertView.touchListener = AlertTouchListenerImpl(-aboveScreenDistance.toInt(), onSwipeAway = { pop() }, onRelease = { snapToPosition() })

        alertView.expandListener = {
            disableBackground()
        }

        // add to the layout and the stackedViews
        addView(alertView)

        // Pushing fires onStackChange; with this as the only entry, its timer starts and it is
        // enabled.
        stackedViews.push(alertView)

        snapToPosition() // snap to position

        if (expanded) {
            alertView.expand()
        }

        return true
    }

    /**
     * The guard stops repeated expand callbacks from starting another colour animation.
     */
    private fun disableBackground() {
        if (!backgroundEnabled) return
        backgroundEnabled = false
        animateBackgroundColor(
                this,
                backgroundColorEnabled,
                backgroundColorDisabled,
                AnimationDurationBackground
        )
    }

    private fun enableBackground() {
        if (backgroundEnabled) return
        backgroundEnabled = true
        animateBackgroundColor(
                this,
                backgroundColorDisabled,
                backgroundColorEnabled,
                AnimationDurationBackground
        )
    }

    // Distance the shown alert is moved up by.
    private val aboveScreenDistance: Float
        get() = context.resources.getDimension(R.dimen.alert_above_screen)

    /**
     * Before layout the height is 0, so the minimum alert height is used instead; e.g. a 24px
     * status bar and a 200px minimum give -224.
     */
    private fun getNegativeYTranslationForHiddenView(view: View): Int {
        val height =
                if (view.height == 0) context.resources
                        .getDimensionPixelSize(R.dimen.alert_min_height) else view.height
        return -(getStatusBarHeight(this) + height)
    }

    private val topAlertElevation: Float
        get() = context.resources.getDimension(R.dimen.alert_stack_elevation)

    /**
     * An empty stack returns early, so a view popped last is stopped only by pop itself. Otherwise
     * only the last index gets the timer and isEnabled; any lower entries are stopped and
     * disabled.
     */
    private fun onStackChange() {
        if (stackedViews.empty()) {
            return
        }

        val lastIndex = stackedViews.size - 1

        stackedViews.forEachIndexed { index, alertView ->
            val isTopAlert = lastIndex == index
            if (isTopAlert) {
                alertView.startTimer()
            } else {
                alertView.stopTimer()
            }
            alertView.isEnabled = isTopAlert
        }
    }

    /**
     * The resting offset is -aboveScreenDistance; OvershootInterpolator passes it briefly before
     * settling.
     */
    private fun snapToPosition() {
        if (stackedViews.empty()) {
            return // no cards on the stack
        }

        val topStacked = stackedViews.peek()
        topStacked.animate().translationY(-aboveScreenDistance).alpha(1f)
                .setInterpolator(OvershootInterpolator()).setDuration(AnimationDurationReveal)
                .start()
    }

    /**
     * pop returns false once the stack is empty, so this ends after one pop per stacked alert;
     * those views still fade out before leaving the layout.
     */
    fun clear() {
        while (pop()) {
        }
    }

    /**
     * Reached only for touches no child consumed; returning true while the background is disabled
     * keeps them from views behind the container.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // we intercept all events so the background cannot be clicked while an alert is expanded
        return if (backgroundEnabled) super.onTouchEvent(event) else true
    }

    // pops the state from the stack
    fun pop(): Boolean {
        if (!stackedViews.empty()) {
            // Runs before the stack changes, so dismissing an expanded alert also restores the
            // colour and touch handling.
            enableBackground()

            val removedView = stackedViews.pop()
            // Needed because onStackChange returns early on an empty stack and never stops this
            // view.
            removedView.stopTimer()

            // animates the view out of the screen
            // also sets the listener to remove it from view eventually
            removedView.animate()
                    .translationY(getNegativeYTranslationForHiddenView(removedView).toFloat())
                    .alpha(0f).setDuration(AnimationDurationDismiss)
                    .setInterpolator(AccelerateInterpolator()).setListener(object :
                            AnimationListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            removeView(removedView)
                        }
                    }).start()
            return true
        }
        return false
    }

    companion object {
        /**
         * Durations in milliseconds; reveal takes twice as long as dismiss.
         */
        private const val AnimationDurationReveal = 350L
        private const val AnimationDurationDismiss = 175L
        private const val AnimationDurationBackground = 200L
    }
}
