/*
 * Before the network provider sends a request, rewrites "navigate" in its URI to "custom-navigate"
 * and replaces its headers with fixed JSON, no-cache ones.
 */
package com.galdalor.androidretailoriginationloan.core.data.client

import android.content.Context
import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.utils.net.request.Request
import java.net.URI

internal class LoanDBSDataProvider(context: Context): NetworkDBSDataProvider(context) {

    private val headers: Map<String, String>
        get() {
            val headers = HashMap<String, String>()
            val contentType = "application/json"
            headers["Content-Type"] = contentType

            val cacheControl = "no-cache"
            headers["cache-control"] = cacheControl

            return headers
        }

    override fun execute(request: Request, listener: DBSDataProviderListener) {
        var stringURI = request.uri.toString()
        // Every match is replaced; for example, "/flow/navigate" becomes "/flow/custom-navigate".
        stringURI = stringURI.replace("navigate", "custom-navigate")
        val newURI = URI(stringURI)
        request.uri = newURI
        // Assignment replaces the whole header map, so headers set by the caller are dropped.
        request.headers = headers
        super.execute(request, listener)
    }
}
