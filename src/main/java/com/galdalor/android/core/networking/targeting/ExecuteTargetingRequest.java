/*
 * Supplies the URL, headers and form-encoded body that the inherited createConnection turns into a
 * POST connection for the targeting execute endpoint. Each method reads the configuration field,
 * so setConfiguration must be called before createConnection, or a NullPointerException follows.
 */
package com.galdalor.android.core.networking.targeting;

import com.galdalor.android.core.session.BBCookieStorageManager;
import com.galdalor.android.core.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Targeting request for the execute endpoint; provides the url, headers and body for this request.
 */
public final class ExecuteTargetingRequest extends BaseExecuteTargetingRequest {

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<String, String> getHeaders(String cookie) {

        Map<String, String> headers = new TreeMap<>();
        headers.put("content-type", "application/x-www-form-urlencoded");
        headers.put("Cookie", cookie);
        // The CSRF header name and its value both come from the configuration, and the value is
        // extracted from the same cookie string that is sent in the Cookie header.
        headers.put(configuration.getExperienceConfiguration().getCsrfHeaderName(), BBCookieStorageManager
                .getToken(cookie, configuration.getExperienceConfiguration().getCsrfCookieName()));
        return headers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String buildBody(Map<String, String> entries) {

        // Writes into the caller's map, so that map must be mutable, and any "type" or "portal"
        // entries it already holds are overwritten.
        entries.put("type", "hit");
        entries.put("portal", configuration.getExperienceConfiguration().getExperience());
        return StringUtils.composeListOfParams(entries);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getUrl() {

        // With server URL S and targeting service name T this yields "S/api/T/execute".
        return String.format("%s/api/%s/execute",
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getServiceNames().getTargeting());
    }
}
