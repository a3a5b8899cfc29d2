/*
 * Describes a logout POST to /api/auth/logout that authenticates with the session cookie named in
 * configuration.
 */
package com.galdalor.android.core.networking.logout;

import com.galdalor.android.core.session.BBCookieStorageManager;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public final class ApiLogoutRequest extends LogoutRequestBase {

    @Override
    public final String getUrl() {
        return String.format("%s/api/auth/logout",
                configuration.getExperienceConfiguration().getServerURL());
    }

    @Override
    public final Map<String, String> getHeaders(String jSessionID, String csrfToken) {
        // The token is looked up in cookie storage by session id. The CSRF token argument is
        // unused.
        final String xAuthToken = BBCookieStorageManager.getXAuthToken(jSessionID);
        final TreeMap headers = new TreeMap();

        // With cookie name SESSION and token abc, the header is Cookie: SESSION=abc.
        headers.put("Cookie", configuration.getExperienceConfiguration().getSessionCookieName()+"="+xAuthToken);

        return headers;
    }

}
