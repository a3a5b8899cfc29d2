package com.galdalor.mobilenotifications.core.component.simulate

import android.content.Context
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.push.token.PushTokenClient
import com.galdalor.android.push.token.RegisterTokenListener
import com.galdalor.android.utils.net.response.Response
import com.galdalor.mobilenotifications.core.component.EventLogger
import com.galdalor.mobilenotifications.core.component.LogEvent
import com.galdalor.mobilenotifications.core.component.impl.BackbaseEventLogger

/**
 * Uploads the push token to a push simulation service (`<apiUrl>/client-api/v1/users/me/devices/...`),
 * so pushes can be sent to this device without the production device management. Optional: the
 * app's token synchronizer uses it only when one is registered.
 */
internal class SimulatePushTokenSynchronizer @JvmOverloads constructor(
    context: Context,
    apiUrl: String,
    private val logger: EventLogger = BackbaseEventLogger(),
) {
    private val tokenClient: PushTokenClient by lazy {
        PushTokenClient(NetworkDBSDataProvider(context), apiUrl)
    }

    /** Sends [token] for [deviceId]; the outcome is logged as SimulateTokenSynced / SimulateTokenSyncFailed. */
    fun uploadToken(token: String, deviceId: String) {
        tokenClient.registerToken(deviceId, token, object : RegisterTokenListener {
            override fun onRegistered() {
                logger.log(LogEvent.SimulateTokenSynced, null, null)
            }

            override fun onError(response: Response) {
                logger.log(LogEvent.SimulateTokenSyncFailed, response.errorMessage, null)
            }
        })
    }
}
