/*
 * Builds a Spring Security logout request that asks for JSON and sends the session cookie and an
 * optional CSRF header.
 */
package com.galdalor.android.core.networking.logout;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public final class SpringLogoutRequest extends LogoutRequestBase {

    @Override
    public final String getUrl() {
        return String.format("%s/j_spring_security_logout",
                configuration.getExperienceConfiguration().getServerURL());
    }


    @Override
    public final Map<String, String> getHeaders(String jSessionID, String csrfToken) {
        final TreeMap headers = new TreeMap();

        headers.put("Accept", "application/json");
        if (csrfToken!=null) {
            headers.put(configuration.getExperienceConfiguration().getCsrfHeaderName(), csrfToken);
        }
        // jSessionID becomes the whole Cookie value with no JSESSIONID= prefix added, unlike
        // SpringLoginRequest, so JSESSIONID=abc must be passed in full.
        headers.put("Cookie", jSessionID);

        return headers;
    }
}
