/*
 * A card that renders an AlertModel, dismisses it on its own after model.duration milliseconds,
 * and lets the user drag, tap or expand it. bind must run before dismiss, expand or startTimer,
 * since they read the lateinit model. dispatchTouchEvent restarts the timer on release, and
 * onInterceptTouchEvent pauses it on press and feeds each event to the AlertTouchListener. A
 * swipe-away cancels the timer, so only the listener's callback ends the alert. Once the alert is
 * expanded the timer stays off, because startTimer does nothing while content is shown.
 */
package com.galdalor.mobilenotifications.presentation.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdalor.mobilenotifications.presentation.R

class AlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private lateinit var model: AlertModel

    /**
     * Also registered as the view's own touch listener; assigning null leaves any previously
     * registered listener attached.
     */
    var touchListener: AlertTouchListener? = null
        set(value) {
            field = value
            value?.let { setOnTouchListener(it) }
        }

    /**
     * Called after expand has added the content view.
     */
    var expandListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.alert, this, true).layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        radius = resources.getDimension(R.dimen.alert_corner_radius)
    }

    /**
     * Kept as one instance so that removeCallbacks in stopTimer cancels exactly what startTimer
     * posted.
     */
    private val dismissTimer = Runnable { dismiss() }

    internal fun dismiss() {
        stopTimer()
        model.onDismiss()
    }

    /**
     * Expanded means contentFrame has at least one child, which only expand adds.
     */
    private val expanded: Boolean
        get() = findViewById<ViewGroup>(R.id.contentFrame).childCount > 0

    private fun populate(model: AlertModel) {
        findViewById<TextView>(R.id.tvTitle).text = model.title
        findViewById<ImageView>(R.id.ivIcon).setImageResource(model.icon)

        if (!model.body.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvBody).text = model.body
            findViewById<TextView>(R.id.tvBody).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvBody).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.expandIcon).visibility =
            if (model is AlertModel.Expandable) View.VISIBLE else View.GONE

        // Captures this model; a later bind replaces the listener with one for the new model.
        findViewById<ConstraintLayout>(R.id.header).setOnClickListener {
            if (model is AlertModel.Simple) {
                model.onTap()
            } else if (model is AlertModel.Expandable) {
                expand()
            }
        }
    }

    private fun style(model: AlertModel) {
        model.styling.also {
            it.backgroundStyler(this)
            it.titleStyler(findViewById<TextView>(R.id.tvTitle))
            it.bodyStyler(findViewById<TextView>(R.id.tvBody))
            it.closeButtonStyler(findViewById<ImageButton>(R.id.closeButton))
            it.expandIndicatorStyler(findViewById<ImageView>(R.id.expandIcon))
            it.iconStyler(findViewById<ImageView>(R.id.ivIcon))
        }
    }

    fun bind(model: AlertModel) {
        this.model = model
        // Styling runs before populate, so populate's text and visibility settings override any
        // made by the stylers.
        style(model)
        populate(model)

        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
    }

    fun expand() {
        if (expanded) return
        // Simple alerts have nothing to expand, so the call is ignored.
        val expandable = model as? AlertModel.Expandable ?: return
        stopTimer()
        findViewById<ImageView>(R.id.expandIcon).visibility = View.GONE
        findViewById<LinearLayout>(R.id.contentFrame).apply {
            alpha = 1f
            // The callback handed to content dismisses the whole alert, so the content view can
            // close it.
            addView(expandable.content {
                dismiss()
            })
        }
        expandListener?.invoke()
    }

    // Pauses the dismiss timer while touched, forwards the event to the touch listener
    // and takes over the event once a drag has been released.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopTimer()
        }

        touchListener?.onTouch(this, ev)
        // dispatchTouchEvent already restarted the timer on ACTION_UP, so a swipe-away cancels it again.
        if (touchListener?.swipedAway == true) {
            stopTimer()
        }

        // Intercepting only the event that releases a drag takes that event from the children;
        // other events still reach them.
        return touchListener?.draggedReleased ?: false
    }

    // Restarts the timer on release. Later events skip onInterceptTouchEvent when no child took
    // the down, so the release is handled here for every touch.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) startTimer()
        val handled = super.dispatchTouchEvent(ev)
        if (touchListener?.swipedAway == true) {
            stopTimer()
        }
        return handled
    }

    fun startTimer() {
        if (expanded) return
        // Does nothing while the view is detached, since handler is then null; the duration is in
        // milliseconds.
        handler?.postDelayed(dismissTimer, model.duration.toLong())
    }

    fun stopTimer() {
        handler?.removeCallbacks(dismissTimer)
    }
}
