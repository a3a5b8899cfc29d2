/*
 * On click, starts picture selection on the screen, then dismisses the bottom sheet the option was
 * shown in.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectPictureAttachmentClickListener(
        private val screen: ComposeMessageScreen,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        screen.selectPictureAttachment()
        dialog.dismiss()
    }
}
