package com.galdalor.androidretailoriginationoverdraft.core.data.client

import android.content.Context

import com.galdalor.android.dbs.DBSDataProviderListener
import com.galdalor.android.dbs.dataproviders.NetworkDBSDataProvider
import com.galdalor.android.utils.net.request.Request

import java.net.URI

/**
 * Network data provider that rewrites "navigate" calls to "custom-navigate"
 * and sets JSON, no-cache headers on every request.
 *
 */
class OverdraftDBSDataProvider(context: Context) : NetworkDBSDataProvider(context) {

    /**
     * A new map is built on every access and replaces whatever headers the caller set.
     */
    private val headers: Map<String, String>
        get() = mapOf(
            "Content-Type" to "application/json",
            "cache-control" to "no-cache"
        )

    /**
     * Overrides uri & headers from the original request and calls super.
     */
    override fun execute(request: Request, listener: DBSDataProviderListener) {
        // Every occurrence of "navigate" anywhere in the URI string is replaced, including in the
        // host, path and query.
        val uri =
            request.uri.toString().replace("navigate", "custom-navigate")
        request.uri = URI(uri)
        // The caller's headers are overwritten, not merged.
        request.headers = headers

        super.execute(request, listener)
    }
}
