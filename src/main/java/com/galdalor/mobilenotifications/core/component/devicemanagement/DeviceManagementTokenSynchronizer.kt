/*
 * Registers a push token and device id through PushTokenClient, but only once both have been
 * assigned. Assigning either property re-runs the check, so the client is first created when a
 * registration is actually attempted. Each attempt reports its outcome to the logger as a synced
 * or failed event.
 */
package com.galdalor.mobilenotifications.core.component.devicemanagement

import android.content.Context
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.push.token.PushTokenClient
import com.galdalor.android.push.token.RegisterTokenListener
import com.galdalor.android.utils.net.response.Response
import com.galdalor.mobilenotifications.core.component.EventLogger
import com.galdalor.mobilenotifications.core.component.LogEvent
import com.galdalor.mobilenotifications.core.component.impl.BackbaseEventLogger

internal class DeviceManagementTokenSynchronizer @JvmOverloads constructor(
    context: Context,
    apiUrl: String,
    private val logger: EventLogger = BackbaseEventLogger(),
    private val getClient: () -> PushTokenClient = {
        PushTokenClient(NetworkDBSDataProvider(context), apiUrl)
    }
) {
    // Built on first use, so the getClient factory runs at most once and never while either value
    // is still null.
    private val tokenClient: PushTokenClient by lazy { getClient() }

    var token: String? = null
        set(value) {
            field = value
            // Every assignment triggers a new registration once both values are set, even when the
            // value is the same as before. Setting null never registers.
            sync()
        }
    var deviceId: String? = null
        set(value) {
            field = value
            sync()
        }

    // Registers the token only once both the device id and the token are known
    private fun sync() {
        // Copied to locals so the null checks smart-cast and hold for the whole call, even if the
        // properties change meanwhile.
        val deviceId = deviceId
        val token = token
        if (deviceId != null && token != null) {
            tokenClient.registerToken(deviceId, token, object : RegisterTokenListener{
                override fun onRegistered() {
                    logger.log(LogEvent.DeviceManagementTokenSynced, null, null)
                }

                override fun onError(response: Response) {
                    // The error message is passed as the logged object, so the default logger
                    // serialises it with Gson.
                    logger.log(LogEvent.DeviceManagementTokenSyncFailed, response.errorMessage, null)
                }

            })
        }
    }
}
