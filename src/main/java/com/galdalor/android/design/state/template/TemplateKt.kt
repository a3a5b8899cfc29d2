@file:JvmName("TemplateKt")

package com.galdalor.android.design.state.template

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

import com.galdalor.android.design.R
import com.galdalor.android.design.state.StateView
import com.galdalor.deferredresources.DeferredColor
import com.galdalor.deferredresources.DeferredDrawable

/**
 * Styles [StateView.getTitleView].
 *
 * @param value The theme attribute resolving to the text to display as the title.
 */
fun StateView.displayTitle(@AttrRes value: Int) {
    val typedValue = TypedValue()
    // The lookup follows references, so the string is the final text. If the attribute is missing,
    // the call returns false and null is assigned as the text.
    context.theme.resolveAttribute(value, typedValue, true)
    titleView.visibility = View.VISIBLE
    titleView.text = typedValue.string
}

/**
 * Styles [StateView.getMessageView].
 *
 * @param value The theme attribute resolving to the text to display as the message.
 */
fun StateView.displayMessage(@AttrRes value: Int) {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(value, typedValue, true)
    messageView.visibility = View.VISIBLE
    messageView.text = typedValue.string
}

/**
 * Styles [StateView.getPrimaryActionView].
 *
 * @param value The theme attribute resolving to the text to display as the primary action text.
 */
fun StateView.displayPrimaryAction(@AttrRes value: Int) {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(value, typedValue, true)
    primaryActionView.visibility = View.VISIBLE
    primaryActionView.text = typedValue.string
}

/**
 * Hides [StateView.getSecondaryActionView].
 */
fun StateView.hideSecondaryAction() {
    secondaryActionView.visibility = View.GONE
}

/**
 * Styles [StateView.getIconView].
 *
 * @param icon The theme attribute of the drawable to be used as the icon.
 * @param iconColor The theme attribute of the color to be used as the icon color, or null to clear it.
 */
fun StateView.displayIcon(@AttrRes icon: Int, @AttrRes iconColor: Int? = null) {
    // The icon background always comes from stateViewIconBackground, whatever icon or color is
    // passed, and is resolved as a state list.
    setIconBackground(DeferredColor.Attribute(R.attr.stateViewIconBackground).resolveToStateList(context))
    // A null color clears any tint left by an earlier call instead of keeping it.
    if (iconColor == null) {
        iconView.iconColor = null
    } else {
        iconView.iconColor = DeferredColor.Attribute(iconColor).resolve(context)
    }
    // The drawable is resolved against the view's own context, so it follows the current theme.
    iconView.icon = DeferredDrawable.Attribute(icon).resolve(context)
    iconView.visibility = View.VISIBLE
}
