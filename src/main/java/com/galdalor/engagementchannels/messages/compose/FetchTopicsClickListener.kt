/*
 * Asks the screen's view model to fetch topics again on each click.
 */
package com.galdalor.engagementchannels.messages.compose

import android.view.View

class FetchTopicsClickListener(private val screen: ComposeMessageScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.viewModel.fetchTopics()
    }
}
