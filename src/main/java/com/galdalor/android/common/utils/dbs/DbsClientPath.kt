package com.galdalor.android.common.utils.dbs

import java.net.URI

/**
 * serviceName is trimmed of slashes, but serverUrl is used exactly as given. baseUri defaults from
 * baseUriVersion at construction, so a later change to baseUriVersion does not update it.
 */
public class DbsClientPath @JvmOverloads constructor(
    public var serverUrl: String,
    public val serviceName: String,
    public val baseUriVersion: String = "v2",
    public val baseUri: String = "client-api/$baseUriVersion"
) {

    /**
     * If received string is not blank, adds a slash at the end and returns it
     *
     * If received string is blank, returns an empty string
     */
    private fun getStringWithSlashAtEnd(value: String): String =
        if (value.isNotBlank()) {
            "$value/"
        } else {
            ""
        }

    /**
     *  Returns string having no slash at start and at the end
     */
    private fun removeSlashes(value: String): String {
        // Repeated slashes are stripped at both ends, but inner slashes stay: "//a/b//" becomes
        // "a/b".
        var tempValue: String = value
        while (tempValue.startsWith("/")) {
            tempValue = tempValue.substring(1)
        }
        while (tempValue.endsWith("/")) {
            tempValue = tempValue.substring(0, tempValue.length - 1)
        }
        return tempValue
    }

    /**
     * Check paths and slashes and return complete usable path
     */
    public val completePath: URI
        get() {
            val alignedServiceName = removeSlashes(serviceName)
            // Example: serverUrl "host", serviceName "/accounts/" gives
            // "host/accounts/client-api/v2". A blank serviceName drops that segment. An invalid
            // result throws URISyntaxException.
            return URI(
                getStringWithSlashAtEnd(serverUrl) +
                    getStringWithSlashAtEnd(alignedServiceName) + baseUri
            )
        }
}
