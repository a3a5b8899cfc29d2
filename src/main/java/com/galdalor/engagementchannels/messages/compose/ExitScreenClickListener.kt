/*
 * Forwards any click on the view it is attached to to the screen's exitScreen call.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View

class ExitScreenClickListener(private val screen: ComposeMessageScreen) : View.OnClickListener {

    override fun onClick(view: View) {
        screen.exitScreen()
    }
}
