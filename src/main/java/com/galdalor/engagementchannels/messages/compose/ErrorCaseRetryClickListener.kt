/*
 * Retries loading the draft when the error view's action is tapped, calling fetchDraft again with
 * the same DraftInfo.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import android.widget.Button
import com.galdalor.engagementchannels.messages.dto.DraftInfo

internal class ErrorCaseRetryClickListener constructor(
    private val draftInfo: DraftInfo,
    private val screen: ComposeMessageScreen,
    private val errorActionButton: Button,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        screen.fetchDraft(draftInfo)
    }
}
