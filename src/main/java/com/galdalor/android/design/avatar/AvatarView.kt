package com.galdalor.android.design.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.galdalor.android.design.R
import com.galdalor.deferredresources.DeferredDrawable
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * A custom view extending Material Card view that supports an avatar image and two-character initials.
 *
 * ## Initials
 *
 * The initials property supports a maximum of two-characters, beyond which an exception is thrown.
 *
 * ```xml
 * <com.galdalor.android.design.avatar.AvatarView
 *      android:id="@+id/avatarView"
 *      android:layout_width="wrap_content"
 *      android:layout_height="wrap_content"
 *      app:initials="J"
 *      />
 * ```
 *
 * ## Empty state
 *
 * The avatar's empty-state icon can be set using `app:emptyIcon` in the layout resource or with `emptyIcon` property in kotlin.
 *
 * The empty-state icon's size can modified using `app:emptyIconPadding` in the layout resource or with [emptyIconPadding]
 * property in kotlin.
 *
 * The empty-state icon's color can be set using `app:emptyIconColor` in the layout resource or with [emptyIconColor] property
 * in kotlin.
 *
 * ## Icons
 *
 * The avatar's icon can be set using `app:drawable` in the layout resource or with [icon] property in kotlin.
 *
 * The avatar's icon color can be set using `app:iconColor` in the layout resource or with [iconColor] property in kotlin.
 *
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = R.attr.avatarStyle
) : MaterialCardView(context, attributeSet, defStyle) {

    /**
     * Declared var because setAvatarDrawable swaps in a new ShapeableImageView on every drawable
     * change.
     */
    private var imageView: ShapeableImageView = ShapeableImageView(context)
    /**
     * Built from the same attributeSet and defStyle as the card, so text attributes from the
     * layout or style reach the initials view.
     */
    private val textView = MaterialTextView(context, attributeSet, defStyle)

    /**
     * Getter/Setter to access This AvatarViews's Empty-Icon Drawable.
     * This is the icon a user sees when this AvatarView has neither an [icon] Drawable nor [initials].
     * Setting a non-null value hides the [initials].
     */
    var emptyIcon: Drawable? = DeferredDrawable.Attribute(R.attr.iconPermIdentity).resolve(context = context)
        set(value) {
            // Showing the empty icon takes over the image even if initials or an icon are set, so
            // the text is hidden as well.
            field = value
            value?.let {
                textView.visibility = View.INVISIBLE
            }
            setAvatarDrawable(value)
        }

    /**
     * Getter/Setter to access This AvatarViews's Initials/Text.
     * An empty value shows the [emptyIcon] instead.
     * @throws [IllegalArgumentException] Maximum no. of characters allowed is 2.
     */
    var initials: String = ""
        set(value) {
            // Throws before any state changes, so a rejected value leaves the old initials and
            // image in place.
            require(value.length <= 2) { "Maximum two characters allowed." }
            field = value
            textView.text = value
            if (value.isEmpty())
                setAvatarDrawable(emptyIcon)
            else {
                textView.visibility = View.VISIBLE
                // Non-empty initials clear any icon by installing an image view with no drawable.
                setAvatarDrawable(null)
            }
        }

    /**
     * Getter/Setter to access This AvatarViews's Drawable.
     */
    var icon: Drawable? = null
        set(value) {
            field = value

            // A null icon clears the image but leaves the text visibility as it was.
            value?.let {
                textView.visibility = View.INVISIBLE
            }
            setAvatarDrawable(value)
        }

    /**
     * Getter/Setter to access This AvatarViews's Empty-Icon-Padding.
     * Padding on all sides should not exceed the width/height of this AvatarView.
     */
    var emptyIconPadding: Int = 0
        set(value) {
            field = value
            // Drawable equality is by reference, so padding is reapplied only while this exact
            // emptyIcon object is displayed.
            if (imageView.drawable == emptyIcon)
                setAvatarDrawable(emptyIcon)
        }

    /**
     * Getter/Setter to access This AvatarViews's Empty-Icon Color.
     */
    @ColorInt
    var emptyIconColor: Int = 0
        set(value) {
            field = value
            if (imageView.drawable == emptyIcon)
                setAvatarDrawable(emptyIcon)
        }

    /**
     * Getter/Setter to access This AvatarViews's Icon Color.
     */
    @ColorInt
    var iconColor: Int = 0
        set(value) {
            field = value
            // Recolors only when a real icon is showing; an empty image or the empty icon is left
            // alone.
            if ((imageView.drawable != emptyIcon && imageView.drawable != null))
                setAvatarDrawable(icon)
        }

    init {
        addView(textView)
        // With 0 for defStyleAttr and defStyleRes, these values come from the layout attributes
        // and theme, not from avatarStyle.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.AvatarView, 0, 0).also {
            try {
                emptyIcon = it.getDrawable(R.styleable.AvatarView_emptyIcon) ?: emptyIcon
                // Color and padding are set before initials and icon so that the later
                // setAvatarDrawable calls use them.
                emptyIconColor = it.getColor(R.styleable.AvatarView_emptyIconColor,0)
                emptyIconPadding =
                    it.getDimension(R.styleable.AvatarView_emptyIconPadding, 0F).toInt()
                initials = it.getString(R.styleable.AvatarView_initials) ?: ""
                // Runs after initials, so a non-null icon hides the initials, and a null icon
                // clears the image.
                icon = it.getDrawable(R.styleable.AvatarView_drawable)
                iconColor = it.getColor(R.styleable.AvatarView_iconColor,0)
                // The null icon assignment above removed the image, so the empty icon has to be
                // restored here.
                if (icon == null && initials.isEmpty())
                    setAvatarDrawable(emptyIcon)
            } finally {
                // In finally so the TypedArray is released even when an initials value longer than
                // two characters throws.
                it.recycle()
            }
        }
    }

    /**
     * Helper function to dynamically change the avatarDrawable.
     *
     * @param drawable Drawable that is to be set to the avatar's image view.
     */
    private fun setAvatarDrawable(drawable: Drawable?) {
        // The old view is removed and a new one appended, so the image always draws above
        // textView.
        removeView(imageView)
        val tempImageView = ShapeableImageView(context).apply {
            setImageDrawable(drawable)
        }
        imageView = tempImageView
        addView(imageView)
        // Identity comparison: when emptyIcon is null, a null drawable also takes the empty-icon
        // branch.
        if (drawable == emptyIcon) {
            setIconPadding(emptyIconPadding)
            imageView.setColorFilter(emptyIconColor)
        } else {
            setIconPadding(0)
            imageView.setColorFilter(iconColor)
        }
    }

    /**
     * Padding applies on all four sides: 12 on a 48-wide avatar leaves 24 for the icon.
     */
    private fun setIconPadding(iconPadding: Int) {
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
    }
}
