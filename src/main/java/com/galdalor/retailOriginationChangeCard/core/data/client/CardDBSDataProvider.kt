/*
 * A network data provider that rewrites each request before sending it. The URL is redirected to
 * the custom navigate path, and the headers are replaced with fixed JSON and no-cache values.
 */
package com.galdalor.retailOriginationChangeCard.core.data.client

import android.content.Context
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.utils.net.request.Request
import java.net.URI

class CardDBSDataProvider(
    context: Context
) : NetworkDBSDataProvider(context) {

    private fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "cache-control" to "no-cache"
        )
    }

    override fun execute(request: Request, listener: DBSDataProviderListener) {

        // Every occurrence is replaced, so ".../navigate/x" becomes ".../custom-navigate/x".
        val customUrl = request.uri.toString().replace("navigate", "custom-navigate")

        request.uri = URI(customUrl)

        // Assigning the map discards any headers the request already carried.
        request.headers = getHeaders()

        super.execute(request, listener)
    }
}
