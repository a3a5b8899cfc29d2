/*
 * Handles taps on the no-internet retry action by calling fetchDraft again with the DraftInfo
 * given at construction.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import android.widget.Button
import com.galdalor.engagementchannels.messages.dto.DraftInfo

internal class NoInternetRetryClickListener constructor(
    private val draftInfo: DraftInfo,
    private val screen: ComposeMessageScreen,
    private val noInternetActionButton: Button,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        screen.fetchDraft(draftInfo)
    }
}
