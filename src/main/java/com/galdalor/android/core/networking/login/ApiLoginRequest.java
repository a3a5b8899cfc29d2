/*
 * Describes a login POST to the server's /api/auth/login endpoint, with the credentials sent as
 * plain username and password form fields; configuration must be set before getUrl runs.
 */
package com.galdalor.android.core.networking.login;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public final class ApiLoginRequest extends LoginRequestBase {

    @Override
    public final String getUrl() {
        return String.format("%s/api/auth/login", configuration.getExperienceConfiguration().getServerURL());
    }

    @Override
    public final Map<String, String> getHeaders(String jsessionID, String csrfToken) {
        // Only a content-type header is sent, and the session id and CSRF token arguments are
        // ignored.
        final TreeMap headers = new TreeMap();

        headers.put("Content-type", "application/x-www-form-urlencoded");

        return headers;
    }

    @Override
    public final Map<String, String> getFormParams(char[] username, char[] password) {
        Map<String, String> formParams = new HashMap<>();

        // The char arrays are copied into Strings for the form map.
        formParams.put("username", new String(username));
        formParams.put("password", new String(password));

        return formParams;
    }
}
