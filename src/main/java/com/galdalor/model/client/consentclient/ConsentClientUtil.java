package com.galdalor.model.client.consentclient;

import java.util.List;
import java.util.Map;

/**
 * Header helpers for {@link ConsentClient}.
 */
public final class ConsentClientUtil {

    private ConsentClientUtil() {
    }

    /**
     * First value of the response header {@code name} (header names compared ignoring case, as HTTP does), or null
     * when the header is missing or empty.
     */
    public static String getValueFromHeader(Map<String, List<String>> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
