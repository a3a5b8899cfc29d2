/*
 * Dialog button listener that runs the confirm action and then dismisses the dialog; if confirm
 * throws, the dialog stays open.
 */
package com.galdalor.engagementchannels.messages.conversation

import android.content.DialogInterface

class DeleteConfirmListener(private val confirm: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        confirm.invoke()
        dialogInterface.dismiss()
    }
}
