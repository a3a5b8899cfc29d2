/*
 * Observes a Result and ignores every value it receives, leaving the screen unchanged.
 */
package com.galdalor.engagementchannels.messages.compose

import androidx.lifecycle.Observer
import com.galdalor.engagementchannels.core.util.Result

internal object ComposeMessageScreenExitObserver : Observer<Result> {

    override fun onChanged(result: Result) {
    }
}
