/*
 * Hosts the Messages journey's navigation in a child NavHostFragment built from this fragment's
 * arguments. The arguments may replace the navigation graph, supply start-destination arguments
 * and request an immediate jump to a conversation. Setup runs only when no primary navigation
 * fragment exists yet, so after recreation the restored host is reused and the jump is not
 * repeated.
 */
package com.galdalor.engagementchannels.messages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.galdalor.android.retail.journey.systemui.handleSystemBars
import com.galdalor.engagementchannels.messages.conversation.ConversationScreen
import com.galdalor.engagementchannels.messages.conversation.ConversationScreenArgs

/**
 * The entry point [Fragment] to access the Messages journey.
 *
 * It will handle internal navigation between screens within the messages journey
 * and also navigate to a specific conversation screen when requested through the arguments.
 */
public class MessagesJourney : Fragment(R.layout.messages_journey) {

    /**
     * Keys are prefixed with the class name to keep them apart from other entries in the same
     * arguments bundle.
     */
    public companion object {

        /**
         * Journey arguments key for overriding the default navigation graph.
         */
        @JvmField
        public val NAVIGATION_GRAPH: String = MessagesJourney::class.java.name + ":NAVIGATION_GRAPH"

        /**
         * Journey arguments key for defining the start destination.
         */
        @JvmField
        public val START_DESTINATION_ARGS: String =
            MessagesJourney::class.java.name + ":START_DESTINATION_ARGS"

        /**
         * Journey arguments key for navigating to the specific conversation screen.
         */
        @JvmField
        public val CONVERSATION_SCREEN_ARGS: String =
            MessagesJourney::class.java.name + ":CONVERSATION_SCREEN_ARGS"
    }

    /**
     * Inside, getInt resolves to Bundle's member function because members win over extensions, so
     * this does not recurse. A null bundle yields the default.
     */
    private fun Bundle?.getInt(key: String, defaultValue: Int): Int {
        return this?.getInt(key, defaultValue) ?: defaultValue
    }

    private fun navigateIfNeeded(navController: NavController) {
        val conversationArgs =
            arguments?.getParcelable<ConversationScreenArgs?>(CONVERSATION_SCREEN_ARGS)
        if (conversationArgs != null) {
            val navOptions = navOptions {
                // Popping the message list inclusively means the list is not left beneath the
                // conversation on the back stack.
                popUpTo(R.id.messagesJourney_destination_messageListScreen) {
                    inclusive = true
                }
            }

            navController.navigate(
                R.id.messagesJourney_action_messageListScreen_to_conversationScreen,
                ConversationScreen.getArgs(conversationArgs),
                navOptions,
            )
        }
    }

    private fun setUpNavigationGraph() {
        // Without an override the journey's own graph is used, and a missing start-destination
        // bundle is passed on as null.
        val navGraphId = arguments.getInt(NAVIGATION_GRAPH, R.navigation.messages_journey)
        val navHost = NavHostFragment.create(navGraphId, arguments?.getBundle(START_DESTINATION_ARGS))
        // commitNow attaches the host synchronously, which must happen before navController is
        // read below. setPrimaryNavigationFragment lets the host take back presses and is also
        // what the check in onViewCreated looks for.
        childFragmentManager.beginTransaction()
            .replace(R.id.messagesJourney_navHostFragmentContainer, navHost, "messagesJourney_navHostFragment")
            .setPrimaryNavigationFragment(navHost)
            .commitNow()

        val navController = navHost.navController
        navigateIfNeeded(navController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inset handling is attached on every view creation, while the graph setup below runs only
        // once.
        view
            .findViewById<FragmentContainerView>(R.id.messagesJourney_navHostFragmentContainer)
            .handleSystemBars { setPaddingToInsets() }

        if (childFragmentManager.primaryNavigationFragment == null) {
            setUpNavigationGraph()
        }
    }
}
