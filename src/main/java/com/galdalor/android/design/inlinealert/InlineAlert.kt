/*
 * Builds an inline alert card from an inflated layout that holds an icon, a title, a subtitle, an
 * underlined link and a dismiss icon. Each property setter pushes its value straight into the
 * child views, so init looks up every child before reading the XML attributes and assigning them.
 * Changing alertType reruns updateIcons and setVariantColor. These map the type to theme
 * attributes resolved through DeferredColor and DeferredDrawable: the type's color fills the card,
 * and its on-color tints both icons and colors all text. After the attributes are applied, init
 * removes the card's padding, content padding and elevation and sets a medium corner radius.
 */
package com.galdalor.android.design.inlinealert

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.galdalor.android.design.R
import com.galdalor.android.design.button.BackbaseButton
import com.galdalor.android.design.icon.IconView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.textview.MaterialTextView

/**
 * View that represents an inline alert.
 */
class InlineAlert @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attributeSet, defStyle) {

    /**
     * All of these are assigned in init right after inflation. Because they are lateinit, a setter
     * that touched them before that would throw.
     */
    private lateinit var titleView: MaterialTextView
    private lateinit var subtitleView: MaterialTextView
    private lateinit var linkView: BackbaseButton
    private lateinit var iconView: IconView
    private lateinit var dismissView: IconView
    private lateinit var dismissViewContainer: FrameLayout

    /**
     * Sets the title of inline alert view
     */
    var title: CharSequence = ""
        set(value) {
            field = value

            titleView.text = field
            // Empty text hides the view. The subtitle setter follows the same rule.
            titleView.isVisible = field.isNotEmpty()
        }

    /**
     * Sets the subtitle of inline alert view
     */
    var subtitle: CharSequence = ""
        set(value) {
            field = value

            subtitleView.text = field
            subtitleView.isVisible = field.isNotEmpty()
        }

    /**
     * Sets link text of inline alert view
     */
    var linkText: CharSequence = ""
        set(value) {
            field = value

            val spannedText = SpannableString(field)
            // The underline covers every character of the link text.
            spannedText.setSpan(UnderlineSpan(), 0, spannedText.length, 0)
            linkView.text = spannedText
            linkView.isVisible = field.isNotEmpty()
            // When the link is hidden, the subtitle takes the link's left, right and bottom
            // padding and keeps its own top. When the link is shown, the subtitle's padding is
            // zero.
            subtitleView.apply {
                if (linkView.isVisible) {
                    setPadding(0, 0, 0, 0)
                } else {
                    setPadding(
                        linkView.paddingLeft,
                        paddingTop,
                        linkView.paddingRight,
                        linkView.paddingBottom
                    )
                }
            }
        }

    /**
     * Sets type of inline alert.
     *
     * Type can be one of the following:
     *
     * - [InlineAlert.Type.INFO]
     * - [InlineAlert.Type.SUCCESS]
     * - [InlineAlert.Type.WARNING]
     * - [InlineAlert.Type.DANGER]
     */
    var alertType: Type = Type.INFO
        set(value) {
            field = value

            // Icons are updated before colors, and both read the new type from the stored field.
            updateIcons()
            setVariantColor()
        }

    /**
     * Sets whether to display or not the dismiss action.
     */
    var showDismissAction: Boolean = true
        set(value) {
            field = value

            // Toggles the container, so the icon and its click target are hidden together.
            dismissViewContainer.isVisible = field
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.inline_alert_view, this, true)
        iconView = findViewById(R.id.alertIconView)!!
        titleView = findViewById(R.id.titleView)!!
        subtitleView = findViewById(R.id.subtitleView)!!
        dismissView = findViewById(R.id.dismissIconView)!!
        dismissViewContainer = findViewById(R.id.dismissIconViewContainer)!!
        linkView = findViewById(R.id.linkView)!!

        // Passes 0 for the default style. Values therefore come from the XML tag and its style
        // attribute, not from the defStyle given to the constructor.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.InlineAlert,
            0,
            0
        )

        try {
            title = typedArray.getString(R.styleable.InlineAlert_title) ?: ""
            subtitle = typedArray.getString(R.styleable.InlineAlert_subtitle) ?: ""
            linkText = typedArray.getString(R.styleable.InlineAlert_linkText) ?: ""
            // The XML integer indexes the enum's declaration order, so 0 is INFO and 3 is DANGER,
            // and any other value throws ArrayIndexOutOfBoundsException. Without the attribute,
            // the INFO ordinal is used. The assignment always runs the setter, so icons and colors
            // are applied during init.
            alertType = Type.values()[
                typedArray.getInteger(R.styleable.InlineAlert_alertType, alertType.ordinal)
            ]
            // Without the attribute this reads false, so the dismiss action starts hidden even
            // though the property's initial value is true.
            showDismissAction = typedArray.getBoolean(R.styleable.InlineAlert_showDismissAction, false)
        } finally {
            typedArray.recycle()
        }

        // These run after the attributes, so they replace any card padding, elevation or corner
        // values coming from XML.
        preventCornerOverlap = false
        setPadding(0, 0, 0, 0)
        setContentPadding(0, 0, 0, 0)
        elevation = 0f
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.bds_radius_medium))
            .build()
    }

    /**
     * Picks a pair for the current type: its color for the card background and its on-color for
     * every text view, both resolved against this view's context. For example, WARNING gives
     * colorWarning behind text in colorOnWarning.
     */
    private fun setVariantColor() {
        var backgroundColor = DeferredColor.Attribute(R.attr.colorInfo)
        var iconColor = DeferredColor.Attribute(R.attr.colorOnInfo)
        when (alertType) {
            Type.INFO -> {
                backgroundColor = DeferredColor.Attribute(R.attr.colorInfo)
                iconColor = DeferredColor.Attribute(R.attr.colorOnInfo)
            }
            Type.SUCCESS -> {
                backgroundColor = DeferredColor.Attribute(R.attr.colorSuccess)
                iconColor = DeferredColor.Attribute(R.attr.colorOnSuccess)
            }
            Type.WARNING -> {
                backgroundColor = DeferredColor.Attribute(R.attr.colorWarning)
                iconColor = DeferredColor.Attribute(R.attr.colorOnWarning)
            }
            Type.DANGER -> {
                backgroundColor = DeferredColor.Attribute(R.attr.colorDanger)
                iconColor = DeferredColor.Attribute(R.attr.colorOnDanger)
            }
        }

        setCardBackgroundColor(backgroundColor.resolve(context))
        updateTextColor(iconColor.resolve(context))
    }

    /**
     * The icon tint uses the same on-color as the text. DANGER reuses the info icon, and the
     * dismiss icon is always the close icon. Each drawable is resolved with its own view's
     * context.
     */
    private fun updateIcons() {
        val attr = when (alertType) {
            Type.INFO -> DeferredColor.Attribute(R.attr.colorOnInfo)
            Type.SUCCESS -> DeferredColor.Attribute(R.attr.colorOnSuccess)
            Type.WARNING -> DeferredColor.Attribute(R.attr.colorOnWarning)
            Type.DANGER -> DeferredColor.Attribute(R.attr.colorOnDanger)
        }
        val iconColor = attr.resolve(context)
        val alertIcon = when (alertType) {
            Type.INFO -> DeferredDrawable.Attribute(R.attr.iconInfo)
            Type.SUCCESS -> DeferredDrawable.Attribute(R.attr.iconCheckCircle)
            Type.WARNING -> DeferredDrawable.Attribute(R.attr.iconReportProblem)
            Type.DANGER -> DeferredDrawable.Attribute(R.attr.iconInfo)
        }
        iconView.icon = alertIcon.resolve(iconView.context)
        iconView.iconColor = iconColor
        dismissView.icon = DeferredDrawable.Attribute(R.attr.iconClose)
            .resolve(dismissView.context)
        dismissView.iconColor = iconColor
    }

    private fun updateTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        subtitleView.setTextColor(color)
        linkView.setTextColor(color)
    }

    /**
     * Sets on click listener for the dismiss action.
     */
    fun setOnDismissClickListener(clickListener: () -> Unit) {
        // The listener is set on the container, not on the icon, and each call replaces the
        // previous listener.
        dismissViewContainer.setOnClickListener { clickListener() }
    }

    /**
     * Sets on click listener for the action link.
     */
    fun setOnLinkClickListener(clickListener: () -> Unit) {
        // Replaces any previous link listener. The link is visible only while linkText is not
        // empty.
        linkView.setOnClickListener { clickListener() }
    }

    /**
     * Enum that is related to the type of inline alert.
     *
     * It can be one of the following:
     *
     * - [InlineAlert.Type.INFO]
     * - [InlineAlert.Type.SUCCESS]
     * - [InlineAlert.Type.WARNING]
     * - [InlineAlert.Type.DANGER]
     */
    enum class Type {
        /**
         * Declaration order defines the integer mapping read from the alertType XML attribute.
         */
        INFO,
        SUCCESS,
        WARNING,
        DANGER
    }
}
