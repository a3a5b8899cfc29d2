/*
 * Sends conversation toolbar clicks to delete or reply and reports every item as handled,
 * including unknown ones.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.galdalor.engagementchannels.messages.R

class MenuItemClickListener(private val screen: ConversationScreen) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_conversation_delete -> screen.run {
                // deleteConversation is passed as a lambda, so it runs only when the dialog
                // invokes it.
                showDeleteDialog { deleteConversation() }
            }

            R.id.menu_conversation_reply -> screen.onReplyClick()
        }

        return true
    }
}
