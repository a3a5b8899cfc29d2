/*
 * Keeps push state in step with the auth session: each change updates the Koin-held
 * NotificationsAppStateProvider, and a login passes the identity device id to the token
 * synchronizer.
 */
package com.galdalor.android.retail.journey.app.common

import android.app.Application
import com.galdalor.android.clients.auth.AuthClient
import com.galdalor.android.clients.auth.oauth2.identity.BBIdentityAuthClient
import com.galdalor.android.listeners.SessionListener
import com.galdalor.android.modules.SessionState
import com.galdalor.mobilenotifications.core.component.devicemanagement.DeviceManagementTokenSynchronizer
import org.koin.android.ext.android.getKoin

class PushAuthSessionListener(
    private val application: Application,
    private val authClient: AuthClient,
) : SessionListener {

    override fun onSessionStateChange(it: SessionState) {
        // Only VALID counts as logged in; any other state reports logged out.
        val isLoggedIn = it == SessionState.VALID
        application.getKoin().get<NotificationsAppStateProvider>()
            .setLoggedIn(isLoggedIn)

        if (isLoggedIn) {
            // Other client types leave deviceId unchanged; a missing deviceAuthenticator sets it
            // to null.
            if (authClient is BBIdentityAuthClient) {
                application.getKoin().get<DeviceManagementTokenSynchronizer>()
                    .deviceId = authClient.deviceAuthenticator?.deviceId
            }
        }
    }
}
