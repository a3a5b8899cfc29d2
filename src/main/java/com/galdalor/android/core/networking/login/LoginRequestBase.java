/*
 * Template for login requests: subclasses supply the URL, headers and credential form fields, and
 * buildLoginConnection assembles them into a POST NetworkConnector. Extra body params are
 * URL-encoded and merged in without replacing credential fields. Optional custom headers are added
 * after the subclass headers. setConfiguration must be called first, because subclasses read the
 * server settings from configuration.
 */
package com.galdalor.android.core.networking.login;

import com.galdalor.android.configurations.BBConfiguration;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.utils.net.NetworkConnector;
import com.galdalor.android.utils.net.NetworkConnectorBuilder;
import com.galdalor.android.utils.net.request.RequestMethods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class LoginRequestBase {
    private final static String logTag = "d";

    /**
     * Package-private so subclasses can read it directly. It is null until setConfiguration is
     * called.
     */
    BBConfiguration configuration;

    public final void setConfiguration(BBConfiguration configuration) {
        this.configuration = configuration;
    }


    public abstract String getUrl();

    public abstract Map<String, String> getHeaders(String jsessionID, String csrfToken);

    public abstract Map<String, String> getFormParams(char[] username, char[] password);

    public final NetworkConnector buildLoginConnection(char[] username, char[] password,
                                                       Map<String, String> inBody, String jsessionID, String csrfToken, Map<String, String> customHeaders) {
        final NetworkConnectorBuilder connectorBuilder = new NetworkConnectorBuilder(getUrl());
        // getHeaders always receives null for the CSRF token here, whatever csrfToken holds, so no
        // CSRF header comes from the subclass on this path.
        connectorBuilder.addRequestMethod(RequestMethods.POST)
                .addHeaders(getHeaders(jsessionID, null)).addParameters(addEncodedParams(inBody, getFormParams(username, password)));
        // Custom headers are applied only when the map is non-null and non-empty, and only after
        // the subclass headers.
        if (customHeaders != null && !customHeaders.isEmpty()){
           connectorBuilder.addHeaders(customHeaders);
        }
        connectorBuilder.nullifyBody(true);
        return connectorBuilder.buildConnection();
    }

    // Adds the URL-encoded extra body params to dest without overriding keys already present there.
    private static Map<String, String> addEncodedParams(Map<String, String> source,
                                                        Map<String, String> dest) {
        // A null source leaves dest unchanged.
        if (source != null) {
            for (Map.Entry<String, String> bodyItem : source.entrySet()) {
                // The raw key is compared against the credential keys, so inBody {j_username: x}
                // is skipped with a warning for SpringLoginRequest.
                if (dest.containsKey(bodyItem.getKey())) {
                    BBLogger.warning(logTag, "Following parameter is already set" + bodyItem.getKey());
                    continue;
                }
                try {
                    // Both key and value are encoded, for example "a b" becomes "a+b". The
                    // credential values already in dest are not encoded here.
                    dest.put(URLEncoder.encode(bodyItem.getKey(), "UTF-8"), URLEncoder.encode(bodyItem.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    BBLogger.error(logTag, "Cannot encode following body param"
                            + bodyItem.getKey() + " because of " + e.getMessage());
                }
            }
        }
        // Returns the same map that was passed in as dest, now holding the added entries.
        return dest;
    }

}
