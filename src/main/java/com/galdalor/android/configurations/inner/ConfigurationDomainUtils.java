/*
 * Adds the origin of the configured server URL to the configuration's domain access and allowed
 * resource server lists, and is called after each configuration is parsed.
 */
package com.galdalor.android.configurations.inner;

import androidx.annotation.NonNull;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ConfigurationDomainUtils {

    /**
     * Throws so the utility class cannot be instantiated, even through reflection.
     */
    private ConfigurationDomainUtils() {
        throw new UnsupportedOperationException();
    }

    public static void registerServerDomain(@NonNull final BBConfiguration bbConfiguration) {
        try {
            /*
                Append the server domain into the domain access list
             */
            String serverURL = bbConfiguration.getExperienceConfiguration().getServerURL();
            URL url = new URL(serverURL);
            String serverDomain = url.getPath();
            // Removes the last occurrence of the URL's path (for example /portal) from the URL
            // string, so a URL with no query or fragment keeps only scheme, host and port.
            bbConfiguration.getSecurity().addDomainAccess(StringUtils.replaceLast(serverURL, serverDomain, ""));
            bbConfiguration.getSecurity().addAllowedResourceServers(StringUtils.replaceLast(serverURL, serverDomain, ""));
        } catch (MalformedURLException e) {
            // A malformed server URL is only logged; both lists stay unchanged and loading goes
            // on.
            BBLogger.error("b", e);
        }
    }

}
