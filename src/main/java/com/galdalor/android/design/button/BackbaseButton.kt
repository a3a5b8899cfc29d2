/*
 * Button that, while its loading flag is set, replaces its text with a spinning circular progress
 * drawable and stops taking clicks, and restores both when the flag is cleared. The loading setter
 * records the original text and clickability in a string-keyed map and requests layout; each
 * onLayout then calls refresh, which enters or leaves the loading state. Entering also stores
 * layout and measured sizes so a wrap-content button keeps its size while showing only the
 * spinner; leaving puts the layout sizes back and empties the map. The flag and the map go through
 * saved state, so a restored button resumes loading with its original text still recorded.
 */
package com.galdalor.android.design.button

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.galdalor.android.design.R
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Material button implementation supporting small and big sizes and has two main states: loading and idle. The difference is enabling and disabling the button, respectively hiding and showing the text.
 *
 * @property loading inner property to set and get the loading state of the button
 */
class BackbaseButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.buttonStylePrimary
) : MaterialButton(context, attrs, defStyle) {

    init {
        // Lets the save and restore overrides below carry the loading flag and stored values
        // across recreation.
        isSaveEnabled = true
    }

    /**
     * The loading state of the button. When true, the text disappears and a circular progress bar takes its place and user can't click it.
     */
    var loading: Boolean = false
        set(loading) {
            if (field == loading) return
            field = loading
            if (field) {
                // Recorded only when absent; clickability is captured here, before
                // enterLoadingState turns clicks off.
                props.getOrPut(CLICKABLE) { isClickable }
                props.getOrPut(TEXT) { text }
            } else if (!field) {
                // Only values recorded on entry are put back; a missing key leaves the current
                // text or clickability unchanged.
                getProp<CharSequence>(TEXT)?.let {
                    text = it
                }
                getProp<Boolean>(CLICKABLE)?.let {
                    isClickable = it
                }
                // Left at once, so loading again before the next layout pass starts afresh.
                exitLoadingState()
            }
            // The spinner is only shown from onLayout, so this layout pass is what actually enters
            // the loading state.
            requestLayout()
        }

    /**
     * Original values under the Props keys; cleared on leaving the loading state.
     */
    private var props = HashMap<String, Any?>()

    /**
     * Non-null exactly while the spinner is shown, which is how enterLoadingState runs once per
     * loading period.
     */
    private var loadingDrawable: Drawable? = null

    /**
     * Bounds are a square of the spinner's diameter, e.g. stroke 3 and radius 8.5 give 11.5,
     * rounded to 12 and doubled to 24 px.
     */
    private fun LoadingDrawable(context: Context, style: Int, @ColorInt color: Int) = CircularProgressDrawable(context).apply {
        setStyle(style)
        setColorSchemeColors(color)
        val size = (strokeWidth + centerRadius).roundToInt() * 2
        setBounds(0, 0, size, size)
    }

    /**
     * The drawable becomes the text itself: a one-character string whose only character is
     * replaced by the drawable span, so the button centres it like a label.
     */
    private fun displayDrawableAsText(textView: TextView, drawable: Drawable) {
        val span = SpannableString(" ").apply {
            setSpan(
                SimpleDynamicDrawableSpan(drawable),
                length - 1,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (drawable is Animatable) {
            drawable.start()
        }
        // Each animation frame invalidates the view; the weak reference means the drawable does
        // not keep the view alive.
        drawable.callback = InvalidateCallback(textView)
        textView.text = span
    }

    class InvalidateCallback(parent: View) : Drawable.Callback {
        private val weakParent = WeakReference(parent)

        override fun invalidateDrawable(who: Drawable) {
            val parent = weakParent.get()
            parent?.invalidate()
        }

        /**
         * Scheduling requests are ignored; redraws come only through invalidateDrawable.
         */
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {

        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {

        }
    }

    /**
     * Layout widths may be the negative MATCH_PARENT or WRAP_CONTENT constants; measured sizes are
     * pixels from the last measure pass.
     */
    private fun saveProps() {
        props[WIDTH] = layoutParams.width
        props[HEIGHT] = layoutParams.height
        props[MEASURED_WIDTH] = measuredWidth
        props[MEASURED_HEIGHT] = measuredHeight
    }

    @MainThread
    private fun enterLoadingState() {
        // onLayout calls this on every pass while loading; returning here also stops the
        // layoutParams change below from starting an endless chain of layouts.
        if (loadingDrawable != null) return
        saveProps()
        isClickable = false
        // 28dp in pixels; at density 2 the threshold is 56 px, so a 60 px line height picks LARGE
        // and a 40 px one picks DEFAULT.
        val height = 28 * resources.displayMetrics.density
        val style = if (lineHeight >= height) CircularProgressDrawable.LARGE else CircularProgressDrawable.DEFAULT
        displayDrawableAsText(this, LoadingDrawable(context, style, currentTextColor).also { loadingDrawable = it })
        // A wrap-content button measured 240 px wide is pinned to 240 px instead of shrinking
        // around the spinner; fixed or match-parent sizes keep their own value.
        setDimensions(
            widthAttr = if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) MEASURED_WIDTH else WIDTH,
            heightAttr = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) MEASURED_HEIGHT else HEIGHT
        )
    }

    @MainThread
    private fun exitLoadingState() {
        // Puts back the original sizes, such as WRAP_CONTENT; after the map is cleared this
        // changes nothing.
        setDimensions(widthAttr = WIDTH, heightAttr = HEIGHT)
        props.clear()
        (loadingDrawable as? Animatable)?.stop()
        loadingDrawable = null
    }

    /**
     * Callers must ask for the type stored under the key; a mismatch surfaces as a
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getProp(attr: String): T? {
        return props[attr] as T?
    }

    private fun refresh() {
        if (!loading) {
            exitLoadingState()
        } else {
            enterLoadingState()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        refresh()
    }

    private fun setDimensions(widthAttr: String, heightAttr: String) {
        val width = getProp<Int>(widthAttr) ?: return
        val height = getProp<Int>(heightAttr) ?: return
        // Reassigning the params goes through setLayoutParams, which requests a new layout.
        layoutParams = layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    class SimpleDynamicDrawableSpan(private val drawable: Drawable) : DynamicDrawableSpan() {
        override fun getDrawable(): Drawable {
            return drawable
        }
    }

    /**
     * Parcel order is parent state, loading as 0 or 1, entry count, then key and value pairs;
     * createFromParcel reads in the same order.
     */
    class State(
        val parentState: Parcelable?, val loading: Boolean, val props: HashMap<String, Any?>
    ) : BaseSavedState(parentState) {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    val parent = parcel.readParcelable<Parcelable>(State::class.java.classLoader)
                    val loading = parcel.readInt() != 0
                    val size = parcel.readInt()
                    val props = HashMap<String, Any?>(size)
                    for (i in 0 until size) {
                        val key: String = parcel.readString()!!
                        val value: Any? = parcel.readValue(State::class.java.classLoader)
                        props[key] = value
                    }
                    return State(parent, loading, props)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(parentState, flags)
            out.writeInt(if (loading) 1 else 0)
            out.writeInt(props.size)
            for (kv in props.entries) {
                out.writeString(kv.key)
                out.writeValue(kv.value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Props are restored before loading, so the setter's getOrPut finds the saved text and
     * clickability rather than the current ones.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is State) {
            super.onRestoreInstanceState(state.parentState)
            props = state.props
            loading = state.loading
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return State(super.onSaveInstanceState(), loading, props)
    }

    private companion object Props {
        private const val CLICKABLE: String = "clickable"
        private const val HEIGHT: String = "height"
        private const val MEASURED_HEIGHT: String = "measuredHeight"
        private const val MEASURED_WIDTH: String = "measuredWidth"
        private const val TEXT: String = "text"
        private const val WIDTH: String = "width"
    }
}
