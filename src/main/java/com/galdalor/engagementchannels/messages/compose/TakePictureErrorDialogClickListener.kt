/*
 * Dismisses the picture error dialog on any button press, ignoring which button it was.
 */
package com.galdalor.engagementchannels.messages.compose

import android.content.DialogInterface

object TakePictureErrorDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
