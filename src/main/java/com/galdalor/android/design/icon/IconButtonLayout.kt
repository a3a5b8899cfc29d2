/*
 * Builds a vertical layout that holds a FloatingActionButton inside an icon frame, with a text
 * label above or below it, a progress indicator for a loading state and an error state that
 * recolors the button and label. Construction inflates the internal layout and copies styled
 * attributes into the public properties. The button exists only after onFinishInflate, which moves
 * any FloatingActionButton declared as a child into the frame, or creates one. Changes to loading
 * and error, and the button's setup in onFinishInflate, go through updateIconButton, which swaps
 * the button tint while remembering its normal tint. State carries label, position, icon bitmap
 * and flags through a parcel in a fixed field order.
 */
package com.galdalor.android.design.icon

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import com.galdalor.android.design.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import java.io.Serializable

/**
 * An Icon Button with an optional label.
 *
 * Extends [LinearLayout]
 *
 */
class IconButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.iconButtonLayoutStyle
) : LinearLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyle, R.style.ThemeOverlay_Backbase_IconButtonLayout),
    attrs,
    defStyle
) {

    /**
     * The possible positions of the label.
     */
    sealed class LabelPosition : Serializable {
        /**
         * The label is placed above the button
         */
        object AboveIcon : LabelPosition()

        /**
         * The label is placed below the button
         */
        object BellowIcon : LabelPosition()

        /**
         * The label is removed from the layout
         */
        object Gone : LabelPosition()
    }

    /**
     * The button's own tint, kept so it can be put back once the error and loading states end;
     * setIconButtonBackground never stores the loading or error color here.
     */
    private var iconButtonBackground: ColorStateList? = null

    /**
     * Button label color.
     */
    var labelColor: ColorStateList? = null
        set(value) {
            field = value
            // While in error the labels show errorColor, so a new labelColor is only stored and
            // waits until error is cleared.
            if (!error) {
                labelViews.forEach {
                    it.value.setTextColor(value)
                }
            }
        }

    /**
     * Button label.
     */
    var label: String? = null
        set(value) {
            field = value
            labelViews.forEach {
                it.value.text = value
            }
        }

    /**
     * If true will make the button loading.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            // The safe call skips the button before onFinishInflate has created it;
            // onFinishInflate then applies the stored flag.
            iconButton?.updateIconButton()
            loadingView.visibility = if (value) {
                VISIBLE
            } else {
                GONE
            }
        }

    /**
     * Button's loading state color.
     */
    var loadingColor: ColorStateList? = null

    /**
     * Button's error state color.
     */
    var errorColor: ColorStateList? = null
        set(value) {
            // Applied to the labels only while in error; otherwise it is used the next time error
            // turns true.
            field = value
            if (error) {
                labelViews.forEach {
                    it.value.setTextColor(value)
                }
            }
        }

    /**
     * If true will set the button in error state.
     */
    var error: Boolean = false
        set(value) {
            // Error recolors both the button (tint, clickability) and every label view, switching
            // between errorColor and labelColor.
            field = value
            iconButton?.updateIconButton()
            labelViews.forEach {
                it.value.setTextColor(
                    if (value) {
                        errorColor
                    } else {
                        labelColor
                    }
                )
            }
        }

    /**
     * Held from attribute parsing until onFinishInflate, because no button exists during init.
     */
    private var iconFromAttr: Drawable? = null
    private val iconButtonContainer by lazy {
        findViewById<FrameLayout>(R.id.icon_frame)!!
    }

    /**
     * Null until onFinishInflate runs.
     */
    private var iconButton: FloatingActionButton? = null

    /**
     * Position of the button label.
     */
    var labelPosition: LabelPosition = LabelPosition.BellowIcon
        set(value) {
            // Setting the same position again changes no views. From Gone to a visible position,
            // labelViews[Gone] is null, so only the new label is shown.
            if (field != value) {
                if (value == LabelPosition.Gone) {
                    labelViews.forEach {
                        it.value.visibility = GONE
                    }
                } else {
                    labelViews[field]?.visibility = GONE
                    labelViews[value]?.visibility = VISIBLE
                }
            }
            field = value
        }

    private val labelAboveIconView by lazy {
        findViewById<TextView>(R.id.text_above)!!
    }

    private val labelBellowIconView by lazy {
        findViewById<TextView>(R.id.text_bellow)!!
    }

    private val loadingView by lazy {
        findViewById<CircularProgressIndicator>(R.id.loading)!!
    }

    /**
     * Gone has no key, so lookups for it return null and every loop here touches exactly the two
     * label views.
     */
    private val labelViews by lazy {
        mapOf(
            LabelPosition.AboveIcon to labelAboveIconView,
            LabelPosition.BellowIcon to labelBellowIconView,
        )
    }

    init {
        val themedContext = getContext()
        // Inflation must happen before attribute parsing, since the lazy view lookups used by the
        // setters need the inflated children.
        LayoutInflater.from(themedContext)
            .inflate(R.layout.icon_button_layout, this, true)
        // getContext() returns the theme-overlay-wrapped context passed to the superclass, so
        // attributes resolve against the overlay.
        initializeWithViewAttrs(themedContext, attrs, defStyle)

        orientation = VERTICAL
    }

    private fun TypedArray.getAttrDrawable(index: Int): Drawable? {
        val drawableResult = runCatching {
            getDrawable(index)
        }
        if (drawableResult.isFailure) {
            // Fall back to AppCompat loading when the platform lookup fails
            return AppCompatResources.getDrawable(context, getResourceId(index, 0))
        }
        return drawableResult.getOrNull()
    }

    /**
     * Calls block only when the attribute is set, so unset attributes leave the property default
     * and never run its setter.
     */
    private fun TypedArray.getBoolean(index: Int, block: (Boolean) -> Unit) {
        if (hasValue(index)) {
            block(getBooleanOrThrow(index))
        }
    }

    /**
     * Attribute value 1 gives BellowIcon and 2 gives Gone; any other value, including the default
     * 0 when unset, gives AboveIcon. So with no attribute the position changes from the BellowIcon
     * default to AboveIcon, and the setter hides the lower label and shows the upper one.
     */
    private fun TypedArray.getTextPosition(): LabelPosition {
        return when (getInt(R.styleable.IconButtonLayout_textPosition, 0)) {
            1 -> LabelPosition.BellowIcon
            2 -> LabelPosition.Gone
            else -> LabelPosition.AboveIcon
        }
    }

    private fun initializeWithViewAttrs(context: Context, attrs: AttributeSet?, defStyle: Int) =
        context.theme.obtainStyledAttributes(attrs, R.styleable.IconButtonLayout, defStyle, 0).apply {
            // loadingColor and errorColor are read before the loading and error flags, so those
            // setters see the configured colors.
            getColorStateList(R.styleable.IconButtonLayout_loadingColor)?.let {
                loadingColor = it
            }
            getColorStateList(R.styleable.IconButtonLayout_errorColor)?.let {
                errorColor = it
            }
            getTextPosition().let {
                labelPosition = it
            }

            getString(R.styleable.IconButtonLayout_android_text)?.let {
                label = it
            }
            getColorStateList(R.styleable.IconButtonLayout_android_textColor)?.let {
                labelColor = it
            }

            iconFromAttr = getAttrDrawable(R.styleable.IconButtonLayout_icon)
            getBoolean(R.styleable.IconButtonLayout_loading) {
                loading = it
            }
            getBoolean(R.styleable.IconButtonLayout_error) {
                error = it
            }
            getBoolean(R.styleable.IconButtonLayout_android_enabled) {
                isEnabled = it
            }
        }

    /**
     * If value equals loadingColor or errorColor, the previous normal tint is kept; for example,
     * after error tints the button, the next update reads back errorColor and keeps the stored
     * original.
     */
    private fun setIconButtonBackground(value: ColorStateList?) {
        iconButtonBackground = if (value == loadingColor || value == errorColor) {
            iconButtonBackground
        } else {
            value
        }
    }

    private fun FloatingActionButton.updateIconButton() {
        // Reads the current tint first so a tint set on the button from outside is remembered
        // before being overwritten.
        setIconButtonBackground(this.backgroundTintList)
        // Error takes precedence over loading when both are true.
        this.backgroundTintList = if (error) {
            errorColor
        } else if (loading) {
            loadingColor
        } else {
            iconButtonBackground
        }
        this.isClickable = !error && !loading
        // Alpha 0 hides the icon so the progress indicator shows in its place.
        this.drawable?.alpha = if (loading) {
            0
        } else {
            255
        }
        this.isEnabled = this@IconButtonLayout.isEnabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every FloatingActionButton declared as a direct child is removed from this layout; only
        // the first is placed into the icon frame, and one is created if none was declared.
        iconButton = children.filterIsInstance(FloatingActionButton::class.java).toList().onEach {
            this@IconButtonLayout.removeView(it)
        }.firstOrNull() ?: FloatingActionButton(context)
        iconButtonContainer.addView(iconButton)

        // The icon attribute, when set, replaces any image the declared button already had.
        iconFromAttr?.let {
            iconButton?.setImageDrawable(iconFromAttr)
        }

        iconButton?.updateIconButton()
    }

    /**
     * Only a State restores anything; the setters rerun so labels, tint and visibility follow the
     * restored values.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? State)?.let {
            super.onRestoreInstanceState(it.parentState)
            label = it.label
            labelPosition = it.labelPosition
            loading = it.loading
            error = it.error
            isEnabled = it.enabled
            // Icon is written from a Bitmap in onSaveInstanceState, so it is cast back to one
            // here.
            it.icon?.let { icon -> iconButton?.setImageBitmap(icon as Bitmap) }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val parentState: Parcelable? = super.onSaveInstanceState()
        val label: String? = label
        val labelPosition: LabelPosition = labelPosition
        // The current drawable is flattened to a bitmap so it can travel in the parcel.
        val icon: Parcelable? = iconButton?.drawable?.toBitmap()
        val loading: Boolean = loading
        val error: Boolean = error
        val enabled: Boolean = isEnabled

        return State(
            parentState,
            label,
            labelPosition,
            icon,
            loading,
            enabled,
            error
        )
    }

    /**
     * Enabled is pushed to the button and both label views, including a hidden one.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        iconButton?.isEnabled = isEnabled
        labelViews.forEach {
            it.value.isEnabled = enabled
        }
    }

    /**
     * Constructor order puts enabled before error, matching the order in which writeToParcel
     * writes them and createFromParcel reads them.
     */
    class State(
        val parentState: Parcelable?,
        val label: String?,
        val labelPosition: LabelPosition,
        val icon: Parcelable?,
        val loading: Boolean,
        val enabled: Boolean,
        val error: Boolean,
    ) : BaseSavedState(parentState), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order here must stay in step with createFromParcel's read order, field for
            // field.
            out.writeParcelable(parentState, flags)
            out.writeString(label)
            out.writeSerializable(labelPosition)
            out.writeParcelable(icon, flags)
            out.writeInt(if (loading) 1 else 0)
            out.writeInt(if (enabled) 1 else 0)
            out.writeInt(if (error) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                // Deserialization yields a new LabelPosition instance, so the when maps it back to
                // the singleton objects; without this, map lookups in labelViews and the != check
                // in the labelPosition setter would not match.
                override fun createFromParcel(parcel: Parcel) = State(
                    parcel.readParcelable(State::class.java.classLoader),
                    parcel.readString(),
                    when (parcel.readSerializable() as LabelPosition) {
                        is LabelPosition.AboveIcon -> LabelPosition.AboveIcon
                        is LabelPosition.BellowIcon -> LabelPosition.BellowIcon
                        is LabelPosition.Gone -> LabelPosition.Gone
                    },
                    parcel.readParcelable(State::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )

                // Required by Parcelable.Creator for array creation; entries start as null.
                override fun newArray(size: Int) = arrayOfNulls<State>(size)
            }
        }
    }
}
