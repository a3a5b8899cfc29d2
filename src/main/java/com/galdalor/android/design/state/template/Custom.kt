/*
 * Builds a state from plain values instead of theme attributes. render writes to every child of
 * the StateView. The background and icon colour change only when non-null, while the drawable,
 * texts and button visibility are always assigned, so nulls clear what an earlier template set.
 */
package com.galdalor.android.design.state.template

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import com.galdalor.android.design.state.StateView

data class Custom(
    private val icon: Icon = Icon(),
    private val title: String? = null,
    private val message: String? = null,
    private val primaryAction: Action = Action(),
    private val secondaryAction: Action = Action()
) : Template() {

    data class Icon(
        val background: ColorStateList? = null,
        val color: Int? = null,
        val drawable: Drawable? = null
    )

    /**
     * The default visibility of false maps to View.GONE in render.
     */
    data class Action(
        val visibility: Boolean = false,
        val text: String? = null,
        val action: (() -> Unit)? = null
    )

    override fun render(view: StateView) {
        icon.background?.let { view.setIconBackground(it) }
        icon.color?.let { view.getIconView().iconColor = it }
        view.getIconView().icon = icon.drawable

        view.getTitleView().text = title
        view.getMessageView().text = message

        view.getPrimaryActionView().visibility = if (primaryAction.visibility) View.VISIBLE else View.GONE
        /**
         * Each render replaces any earlier listener. With no action, a click does nothing.
         */
        view.getPrimaryActionView().setOnClickListener { primaryAction.action?.invoke() }
        view.getPrimaryActionView().text = primaryAction.text

        view.getSecondaryActionView().visibility = if (secondaryAction.visibility) View.VISIBLE else View.GONE
        view.getSecondaryActionView().setOnClickListener { secondaryAction.action?.invoke() }
        view.getSecondaryActionView().text = secondaryAction.text
    }
}
