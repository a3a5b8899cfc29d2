/*
 * Describes a GET for a portal's mobile model at server/portals/<experience>/mobile/model, sending
 * the cookie and targeting values as headers.
 */
package com.galdalor.android.core.networking.portal;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("rawtypes")
public final class PortalModelRequest extends PortalRequestBase {

    @Override
    public final String getUrl() {
        return String.format("%s/portals/%s/mobile/model",
                configuration.getExperienceConfiguration().getServerURL(),
                configuration.getExperienceConfiguration().getExperience());
    }

    @Override
    public final Map<String, String> getHeaders(@NonNull String cookie, @NonNull String language, @NonNull Map<String, String> targeting) {
        final TreeMap headers = new TreeMap();

        headers.put("Cookie", cookie);

        // Each targeting entry is sent twice, once prefixed and once raw, so {segment: gold} gives
        // X-Targeting-segment: gold and segment: gold.
        for(Map.Entry<String,String> entry : targeting.entrySet()) {
            headers.put("X-Targeting-" + entry.getKey(), entry.getValue());
        }

        // putAll runs last, so a raw targeting key named Cookie would replace the cookie header.
        headers.putAll(targeting);

        return headers;
    }

}
