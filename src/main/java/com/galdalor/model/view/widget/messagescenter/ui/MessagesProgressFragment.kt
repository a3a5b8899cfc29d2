/*
 * Hosts no content of its own: on creation it reads the target screen from the hosting
 * MessageJourneyActivity and navigates to the message list or the compose screen, and on resume it
 * finishes that activity. Every navigation goes through safeNavigateWithArgs, which sets the
 * activity's error flag and reports to Crashlytics if navigating throws.
 */
package com.galdalor.model.view.widget.messagescenter.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.model.R
import com.galdalor.model.util.FirebaseCrashlyticsUtil
import com.galdalor.model.view.widget.messagescenter.MessageJourneyActivity

class MessagesProgressFragment : Fragment(R.layout.messages_progress_fragment) {

    private val TAG = "MessagesProgressFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigateTo = (requireActivity() as MessageJourneyActivity).navigateTo
        val navController = findNavController()
        // Any other value, including null, falls back to the message list.
        if (navigateTo == "messageListScreen") {
            safeNavigateWithArgs(navController, R.id.action_progressFragment_to_messageListScreen)
        } else if (navigateTo == "messageComposeScreen") {
            safeNavigateWithArgs(navController, R.id.action_progressFragment_to_composeMessageScreen)
        } else {
            safeNavigateWithArgs(navController, R.id.action_progressFragment_to_messageListScreen)
        }
    }
    override fun onResume() {
        super.onResume()
        (activity as MessageJourneyActivity).finish()
    }

    fun safeNavigateWithArgs(navController: NavController, direction: Int) {
        try {
            // Navigates only when the current destination defines this action; otherwise nothing
            // happens and no error is flagged.
            if (navController.currentDestination?.getAction(direction) != null) {
               navController.navigate(direction)
            }
        } catch (e: Exception) {
            // A null message becomes the text "null" here.
            val errorMessage = e.message.toString()
            (requireActivity() as MessageJourneyActivity) .error = true
            BBLogger.error(TAG, errorMessage)
            FirebaseCrashlyticsUtil.logNonFatalReportOnException {
                it.setCustomKey("navigation-error", errorMessage)
                it.log(errorMessage)
            }
        }    }
}
