/*
 * Drives the compose screen's views from the draft-fetch Result. Loading shows shimmer
 * placeholders, success fills topic, subject and body from a Draft, and failure hides the shimmers
 * and reveals either the no-internet view or the generic error view.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View
import androidx.lifecycle.Observer
import com.galdalor.android.core.errorhandling.ErrorCodes
import com.galdalor.engagementchannels.core.util.Result
import com.galdalor.engagementchannels.messages.common.StringUtils
import com.galdalor.engagementchannels.messages.dto.Draft

internal class DraftFetchObserver constructor(private val screen: ComposeMessageScreen) : Observer<Result> {

    override fun onChanged(result: Result?) {
        // A null result falls to the else branch and changes nothing.
        when (result) {
            is Result.OnLoading -> screen.showShimmerViews(screen.shimmers)
            is Result.OnSuccess -> {
                screen.displayComposeViews()
                screen.topic.setText((result.response as Draft).topic?.name)
                screen.subject.setText(result.response.subject)
                // A null body becomes an empty string before the HTML conversion.
                screen.body.setText(StringUtils.fromHtml(result.response.body.orEmpty()))
            }
            is Result.OnFailure -> {
                screen.hideShimmerViews(screen.shimmers)
                // Only the NO_INTERNET code shows the no-internet view; every other code shows the
                // error view.
                if (result.errorResponse.responseCode == ErrorCodes.NO_INTERNET.code) {
                    screen.noInternetView.visibility = View.VISIBLE
                } else {
                    screen.errorView.visibility = View.VISIBLE
                }
            }
            else -> Unit
        }
    }
}
