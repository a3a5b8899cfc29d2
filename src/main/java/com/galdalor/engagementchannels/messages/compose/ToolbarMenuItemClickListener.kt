/*
 * Routes toolbar menu taps to the screen: the attach item opens the attach file dialog, and the
 * send item sends the message.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.galdalor.engagementchannels.messages.R

class ToolbarMenuItemClickListener(private val screen: ComposeMessageScreen) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_messages_attach_file -> {
                screen.showAttachFileDialog()
            }
            R.id.menu_messages_send -> {
                screen.sendMessage()
            }
        }
        // True is returned for every item, including unmatched ids, so each tap counts as handled.
        return true
    }
}
