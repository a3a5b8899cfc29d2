/*
 * Hosts the notifications navigation flow inside one fragment. On creation it hands a launch flag
 * from its arguments to a view-model-scoped object. Once the view exists, it pads the container
 * for the system bars and installs a NavHostFragment as the primary navigation child. The graph
 * and the start arguments come from the fragment arguments, with the journey's own graph as the
 * fallback.
 */
package com.galdalor.engagementchannels.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.galdalor.android.retail.journey.systemui.handleSystemBars

public class NotificationsJourney : Fragment(R.layout.notifications_journey) {

    private val scope by viewModels<NotificationsJourneyScopeImpl>()

    /**
     * Falls back to the default graph when the arguments are null, and through getInt's default
     * value when the key is missing.
     */
    private fun Bundle?.getNavigationGraph() =
        this?.getInt(NAVIGATION_GRAPH, R.navigation.notifications_journey)
            ?: R.navigation.notifications_journey

    private fun Bundle?.getStartDestinationArgs() = this?.getBundle(START_DESTINATION_ARGS)

    private fun setUpNavigationGraph() {
        val navHostFragment = NavHostFragment.create(
            arguments.getNavigationGraph(),
            arguments.getStartDestinationArgs()
        )

        childFragmentManager.beginTransaction().run {
            replace(
                R.id.notificationsJourney_navHostFragmentContainer,
                navHostFragment,
                "notificationsJourney_navHostFragment"
            )
            // Marking the nav host as primary is what the null check in onViewCreated looks for
            // when it decides whether to build it again.
            setPrimaryNavigationFragment(navHostFragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments and a missing key both give false.
        scope.setLaunchArguments(arguments?.getBoolean(LAUNCH_ACTION_NOTIFICATION_SETTINGS) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FragmentContainerView>(R.id.notificationsJourney_navHostFragmentContainer)
            .handleSystemBars {
                setPaddingToInsets()
            }

        // After recreation the child fragment manager restores the nav host and its primary
        // status, so a second one is not created on top of it.
        if (childFragmentManager.primaryNavigationFragment == null) setUpNavigationGraph()
    }

    public companion object {

        /**
         * Each key is prefixed with the class name so it cannot clash with other argument keys in
         * the same bundle.
         */
        @JvmField
        public val NAVIGATION_GRAPH: String =
            NotificationsJourney::class.java.name + ":NAVIGATION_GRAPH"

        @JvmField
        public val START_DESTINATION_ARGS: String =
            NotificationsJourney::class.java.name + ":START_DESTINATION_ARGS"

        @JvmField
        public val LAUNCH_ACTION_NOTIFICATION_SETTINGS: String =
            NotificationsJourney::class.java.name + ":LAUNCH_ACTION_NOTIFICATION_SETTINGS"
    }
}
