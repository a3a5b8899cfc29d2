/*
 * Renders a no-connection state from theme attribute ids for the icon, title, message and primary
 * action, then calls hideSecondaryAction on the StateView.
 */
package com.galdalor.android.design.state.template

import com.galdalor.android.design.R
import com.galdalor.android.design.state.StateView

object NoInternetConnection : Template() {
    override fun render(view: StateView) {
        view.displayIcon(R.attr.iconNoWifi)

        view.displayTitle(R.attr.stateViewNoInternetConnectionTitle)
        view.displayMessage(R.attr.stateViewNoInternetConnectionMessage)

        view.displayPrimaryAction(R.attr.stateViewNoInternetConnectionPrimaryAction)

        view.hideSecondaryAction()
    }
}
