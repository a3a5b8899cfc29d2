/*
 * Renders an empty-results state from theme attributes, passing colorOnSecondary with the icon. It
 * sets both buttons to View.GONE directly, so their texts and listeners from earlier templates
 * remain.
 */
package com.galdalor.android.design.state.template

import android.view.View
import com.galdalor.android.design.R
import com.galdalor.android.design.state.StateView

object NoResultFound : Template() {
    private fun hideActions(view: StateView) {
        view.getPrimaryActionView().visibility = View.GONE
        view.getSecondaryActionView().visibility = View.GONE
    }

    override fun render(view: StateView) {
        view.displayIcon(R.attr.iconSearch, R.attr.colorOnSecondary)

        view.displayTitle(R.attr.stateViewNoResultsFoundTitle)
        view.displayMessage(R.attr.stateViewNoResultsFoundMessage)

        hideActions(view)
    }
}
