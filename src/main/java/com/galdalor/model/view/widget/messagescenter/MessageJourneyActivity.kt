package com.galdalor.model.view.widget.messagescenter

import android.content.Context
import android.os.Bundle
import com.galdalor.android.core.utils.BBLogger
import com.galdalor.android.retail.journey.app.common.AppActivity
import com.galdalor.engagementchannels.messages.MessagesJourneyScope
import com.galdalor.engagementchannels.messages.MessagesRouter
import com.galdalor.model.BackbaseApplication
import com.galdalor.model.R
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Hosts the messages journey (its layout holds the MessagesJourney fragment on the app's messages_journey
 * graph). The graph starts at MessagesProgressFragment, which opens the screen named by the extra
 * [MESSAGE_NAVIGATION_KEY] ("messageListScreen" or "messageComposeScreen").
 */
class MessageJourneyActivity : AppActivity(R.layout.activity_message_journey) {

    private val TAG = "MessageJourneyActivity"

    /** The screen to open, from the extra [MESSAGE_NAVIGATION_KEY]. */
    var navigateTo: String? = null
        private set

    /** Set when the first navigation failed. */
    var error: Boolean = false

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        }
    }

    override val declareScopeDependencies: Module.() -> Unit = {
        scope<MessagesJourneyScope> {
            factory { MessagesRouterImpl(this@MessageJourneyActivity) } bind MessagesRouter::class
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before the journey's fragments are created: the progress fragment asks for it in its onCreate.
        navigateTo = intent?.getStringExtra(MESSAGE_NAVIGATION_KEY)
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        try {
            (applicationContext as BackbaseApplication).resetTimer()
        } catch (exp: Exception) {
            BBLogger.error(TAG, exp)
        }
    }

    class MessagesRouterImpl(private val activity: AppActivity) : MessagesRouter {
        override fun onExit() {
            activity.finish()
        }
    }

    companion object {
        const val MESSAGE_NAVIGATION_KEY = "messageNavigationKey"
    }
}
