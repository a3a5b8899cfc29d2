/*
 * Shows a single drawable inside a rounded, tinted background, and handles vector icons and other
 * drawables differently. A vector icon gets iconColor as its tint, originalBackgroundTintList as
 * the background tint, and the padding from the padding attribute. Any other drawable gets
 * bitmapBackgroundTint and bitmapPadding instead. The private onDraw helper and the setPadding and
 * setBackgroundTintList overrides reapply these choices whenever the icon, padding or tints
 * change. The constructor reads attributes so that padding and tints are known before the icon is
 * assigned, then picks a corner shape for the inner image from the background radius and the
 * view's smaller side.
 */
package com.galdalor.android.design.icon

import android.R.attr.backgroundTint
import android.R.attr.layout_height
import android.R.attr.layout_width
import android.R.attr.padding
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.galdalor.android.design.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.iconStyle
) : FrameLayout(context, attrs, defStyle) {

    @ColorInt
    var iconColor: Int? = null
        set(value) {
            field = value
            val color = field ?: return
            val icon = icon ?: return
            if (icon.isVectorDrawable()) {
                DrawableCompat.setTint(icon, color)
            }
        }

    /**
     * Background tint for vector icons. Changing it reruns onDraw, so the background updates when
     * an icon is already set.
     */
    internal var originalBackgroundTintList: ColorStateList? = null
        set(value) {
            field = value
            icon?.let(::onDraw)
        }

    /**
     * Background tint for non-vector icons. Setting it does not repaint by itself; it takes effect
     * on the next onDraw or setPadding call.
     */
    var bitmapBackgroundTint: ColorStateList? = null

    private lateinit var iconView: ShapeableImageView
    /**
     * Padding read from the padding attribute, used only while the icon is a vector.
     */
    private var originalPadding: Int = 0

    /**
     * Uniform padding for non-vector icons. In that case setPadding ignores its arguments and uses
     * this value on all four sides.
     */
    var bitmapPadding: Int = 0
        set(value) {
            field = value
            val icon = icon ?: return
            if (!icon.isVectorDrawable()) {
                setPadding(value, value, value, value)
            }
        }

    /**
     * onDraw runs before the image is handed to the inner view, so padding, icon tint and
     * background tint match the new drawable. Setting null only clears the image.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            field?.let(::onDraw)
            iconView.setImageDrawable(field)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.icon_view, this, true)
        iconView = findViewById(R.id.icon)
        // Platform attributes are appended to the IconView styleable so that one TypedArray holds
        // both. Their indices are found later with indexOf instead of a generated constant.
        val sortedAttrs: IntArray = intArrayOf(
            layout_height,
            layout_width,
            padding,
            backgroundTint
        ).sortedArray()
        val styleable = R.styleable.IconView + sortedAttrs

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            styleable,
            defStyle,
            0
        )

        try {
            if (attributes.hasValue(R.styleable.IconView_iconColor)) {
                iconColor = attributes.getColor(R.styleable.IconView_iconColor, 0)
            }
            // These reads, together with originalPadding below, come before the icon is assigned,
            // so the icon setter's onDraw already uses them.
            originalBackgroundTintList = attributes.getColorStateList(styleable.indexOf(backgroundTint))
            bitmapBackgroundTint = attributes.getColorStateList(R.styleable.IconView_bitmapBackgroundTint)
            originalPadding = attributes.getDimension(styleable.indexOf(padding), 0f).toInt()
            // When getDrawable throws NotFoundException, the drawable is loaded again by resource
            // id through AppCompatResources.
            icon = try {
                attributes.getDrawable(R.styleable.IconView_icon)
            } catch (e: Resources.NotFoundException) {
                AppCompatResources.getDrawable(context, attributes.getResourceId(R.styleable.IconView_icon, 0))
            }
            // Assigned after the icon so that its setter can apply the padding when the icon is
            // not a vector.
            bitmapPadding = attributes.getDimension(R.styleable.IconView_bitmapPadding, 0f).toInt()
            val radius: Float = attributes.getDimension(R.styleable.IconView_backgroundRadius, 0f)

            // If the view either height is higher than width or the opposite,
            // we need to get the minimal size between the two, otherwise
            // the shape will not be fully round
            val minDimension = try {
                val heightAttr = context.obtainStyledAttributes(attrs, intArrayOf(layout_height))
                val height = try {
                    heightAttr.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT)
                } finally {
                    heightAttr.recycle()
                }
                val widthAttr = context.obtainStyledAttributes(attrs, intArrayOf(layout_width))
                val width = try {
                    widthAttr.getDimensionPixelSize(0, LayoutParams.WRAP_CONTENT)
                } finally {
                    widthAttr.recycle()
                }
                // Negative layout sizes such as WRAP_CONTENT fail takeIf and fall back to the
                // icon's smaller intrinsic side. With no icon, this gives 0.
                minOf(width, height).takeIf { it >= 0 }
                    ?: minOf(icon?.intrinsicHeight ?: 0, icon?.intrinsicWidth ?: 0)
            } catch (e: UnsupportedOperationException) {
                // A layout size that is not a dimension makes the read throw and takes the same
                // intrinsic-size fallback.
                minOf(icon?.intrinsicHeight ?: 0, icon?.intrinsicWidth ?: 0)
            }
            // The radius becomes a fraction of the smaller side, capped at one half. Radius 8 on a
            // 48 px side gives 8/48 ≈ 0.17, while radius 30 gives 0.625 and takes the fully round
            // branch. A zero side also takes that branch, which avoids dividing by zero.
            val shapeAppearance = if (minDimension != 0 && !(radius / minDimension >= .5f)) {
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(RelativeCornerSize(radius / minDimension))
                    .build()
            } else {
                ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, 0f)
                    .setAllCornerSizes(RelativeCornerSize(.5f))
                    .build()
            }
            iconView.shapeAppearanceModel = shapeAppearance
            // The outer background uses the absolute radius, while the inner image uses the
            // relative shape above.
            setBackgroundWithRadius(radius)
        } finally {
            attributes.recycle()
        }
    }

    private fun Drawable.isVectorDrawable() =
        this is VectorDrawable || this is VectorDrawableCompat

    /**
     * This is not View.onDraw. It reapplies padding, which through the override also sets the
     * background tint, tints a vector icon with iconColor when one is set, and then applies the
     * background tint chosen by the kind of icon.
     */
    private fun onDraw(icon: Drawable) {
        setPadding(originalPadding, originalPadding, originalPadding, originalPadding)
        val backgroundTint = if (icon.isVectorDrawable()) {
            iconColor?.let {
                DrawableCompat.setTint(icon, it)
            }
            originalBackgroundTintList
        } else {
            bitmapBackgroundTint
        }
        setBackgroundTintList(backgroundTint)
    }

    private fun setBackgroundWithRadius(radius: Float) {
        // A plain GradientDrawable lets the setBackgroundTintList override fill it with the tint.
        // The current tint is reapplied right after the background is replaced.
        background = GradientDrawable().apply {
            cornerRadius = radius
        }
        ViewCompat.setBackgroundTintList(this, getBackgroundTintList())
    }

    /**
     * Besides setting the normal view tint, the list is also set as the GradientDrawable's fill
     * color, so the rounded background is painted in the tint's colors.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(tint)
        (background as? GradientDrawable)?.apply {
            setColor(tint)
        }
    }

    /**
     * A vector icon gets the requested padding and the original background tint. Anything else,
     * including no icon, gets bitmapPadding on all sides and the bitmap tint, whatever arguments
     * are passed.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (icon?.isVectorDrawable() == true) {
            setBackgroundTintList(originalBackgroundTintList)
            super.setPadding(left, top, right, bottom)
        } else {
            setBackgroundTintList(bitmapBackgroundTint)
            super.setPadding(bitmapPadding, bitmapPadding, bitmapPadding, bitmapPadding)
        }
    }
}
