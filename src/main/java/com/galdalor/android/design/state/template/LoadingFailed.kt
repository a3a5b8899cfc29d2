/*
 * Renders a loading-failed state from theme attribute ids for the icon, title, message and primary
 * action, and hides the secondary action.
 */
package com.galdalor.android.design.state.template

import com.galdalor.android.design.R
import com.galdalor.android.design.state.StateView

object LoadingFailed : Template() {
    override fun render(view: StateView) {
        view.displayIcon(R.attr.iconLoadingFailed)

        view.displayTitle(R.attr.stateViewLoadingFailedTitle)
        view.displayMessage(R.attr.stateViewLoadingFailedMessage)

        view.displayPrimaryAction(R.attr.stateViewLoadingFailedPrimaryAction)

        view.hideSecondaryAction()
    }
}
