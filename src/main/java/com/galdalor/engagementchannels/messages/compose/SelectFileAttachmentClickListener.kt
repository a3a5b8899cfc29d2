/*
 * On click, starts file selection on the screen and then dismisses the bottom sheet holding the
 * attachment options.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectFileAttachmentClickListener(
        private val screen: ComposeMessageScreen,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        screen.selectFileAttachment()
        dialog.dismiss()
    }
}
