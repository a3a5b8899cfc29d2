/*
 * Receives new push device tokens: it stores each on the required device-management synchronizer,
 * then uploads it through the simulate synchronizer only when that one is registered in the scope.
 */
package com.galdalor.android.retail.journey.app.common

import com.galdalor.mobilenotifications.core.component.TokenSynchronizerClient
import com.galdalor.mobilenotifications.core.component.devicemanagement.DeviceManagementTokenSynchronizer
import com.galdalor.mobilenotifications.core.component.simulate.SimulatePushTokenSynchronizer
import org.koin.core.scope.Scope

internal class PushTokenSynchronizerClient(
    private val scope: Scope,
) : TokenSynchronizerClient {

    override fun onDeviceTokenReceived(token: String) {
        scope.get<DeviceManagementTokenSynchronizer>()
            .token = token

        // getOrNull makes this step optional instead of failing.
        val tokenSynchronizer = scope.getOrNull<SimulatePushTokenSynchronizer>()
        tokenSynchronizer?.uploadToken(token, "")
    }
}
