/*
 * Adjusts every request before the network provider sends it: the URI is rewritten and the headers
 * are replaced with JSON ones, then the parent's execute does the sending.
 */
package com.galdalor.retailOriginationCard.core.data.client

import android.content.Context
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.utils.net.request.Request
import java.net.URI

internal class CardDBSDataProvider(context: Context) : NetworkDBSDataProvider(context) {

    private fun getHeaders(): Map<String, String> {
        return mapOf("Content-Type" to "application/json", "cache-control" to "no-cache")
    }

    // Routes "navigate" calls to the custom endpoint and sets JSON headers
    override fun execute(request: Request, listener: DBSDataProviderListener) {
        // The replacement works on the whole URI string, so a path such as .../navigate/step
        // becomes .../custom-navigate/step.
        val correctUri = request.uri.toString().replace("navigate", "custom-navigate")
        request.uri = URI(correctUri)
        request.headers = getHeaders()
        super.execute(request, listener)
    }
}
