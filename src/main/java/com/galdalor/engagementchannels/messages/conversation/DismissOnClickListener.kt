/*
 * Stateless dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
