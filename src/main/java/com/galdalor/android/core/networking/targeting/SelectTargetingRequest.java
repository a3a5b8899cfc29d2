/*
 * Supplies the URL, JSON headers and Gson-serialized body that the inherited createConnection
 * turns into a POST connection for the targeting select endpoint. Each method reads the
 * configuration field, so setConfiguration must be called before any of them.
 */
package com.galdalor.android.core.networking.targeting;

import com.galdalor.android.core.session.BBCookieStorageManager;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Targeting request for the select endpoint; provides the url, headers and body for this request.
 */
public final class SelectTargetingRequest extends BaseSelectTargetingRequest {

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getUrl() {

        // With server URL S and targeting service name T this yields "S/api/T/select".
        return String.format("%s/api/%s/select",
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getServiceNames().getTargeting());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<String, String> getHeaders(String cookie) {

        Map<String, String> headers = new TreeMap<>();
        headers.put("content-type", "application/json");
        headers.put("Cookie", cookie);
        // As in the execute request, the CSRF token is read from the supplied cookie by the
        // configured cookie name.
        headers.put(configuration.getExperienceConfiguration().getCsrfHeaderName(), BBCookieStorageManager
                .getToken(cookie, configuration.getExperienceConfiguration().getCsrfCookieName()));
        return headers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String buildBody(SelectTargetingBody body) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create().toJson(body);
    }
}
