package com.galdalor.android.common.utils.dbs

import java.net.URI

public object DbsClientUtils {
    private const val TAG = "DbsClientUtils"

    /**
     * Remove /serviceName path, if exists, from Server URI and return without "/" at the end.
     *
     * @param serverUri the original server URI
     * @param serviceName the name of the client
     *
     * @return the parsed URI, should be used just for get the Base Url, to avoid, as much as possible, duplicate structures, like the wrong "/accounts-service/client-api/v2/client-api/v2/accounts/self"
     *
     * note: this dependency must be avoided in the future, and should not be used.
     */
    @Deprecated(message = "This method is for internal use in clients only. It is deprecated and can be removed anytime.")
    @JvmStatic
    public fun tryToGetServerUrlWithoutServiceName(serverUri: URI, serviceName: String): URI {
        var serverUrl = serverUri.toString()
        // This removes every occurrence of serviceName anywhere in the URI, including the host or
        // query, not only a path segment.
        serverUrl = serverUrl.replace(serviceName, "")
        // This strips all trailing slashes, so "host/accounts/" becomes "host/" and then "host".
        while (serverUrl.endsWith("/")) {
            serverUrl = serverUrl.substring(0, serverUrl.length - 1)
        }
        // URI.create throws IllegalArgumentException if the remaining text is not a valid URI.
        return URI.create(serverUrl)
    }
}
