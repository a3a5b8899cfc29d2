/*
 * On click, starts taking a picture through the screen, then dismisses the bottom sheet that
 * offered the option.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class TakePictureAttachmentClickListener(
        private val screen: ComposeMessageScreen,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        screen.takePictureAttachment()
        dialog.dismiss()
    }
}
