/*
 * Describes a GET for an experience definition, sending JSON accept, cookie and language headers.
 */
package com.galdalor.android.core.networking.portal;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public final class ExperienceRequest extends PortalRequestBase {

    @Override
    public final String getUrl() {
        // With server S, portal service portal and experience retail, the URL is
        // S/api/portal/retail.
        return String.format("%s/api/%s/%s",
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getServiceNames().getPortal(),
                configuration.getExperienceConfiguration().getExperience());
    }

    @Override
    public final Map<String, String> getHeaders(@NonNull String cookie, @NonNull String language, @NonNull Map<String, String>targeting) {
        // The targeting map is ignored here.
        final TreeMap headers = new TreeMap();

        headers.put("Accept", "application/json");
        headers.put("Cookie", cookie);
        headers.put("Accept-Language", language);

        return headers;
    }
}
