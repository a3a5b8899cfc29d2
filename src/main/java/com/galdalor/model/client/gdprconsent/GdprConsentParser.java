package com.galdalor.model.client.gdprconsent;

import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;

/**
 * <p>Interface definition needed for the parser used to parse the received {@link GdprConsentResponse}.</p>
 */
public interface GdprConsentParser {

    /**
     * Parses the response received from the server as a {@link GdprConsentResponse}
     *
     * @param stringResponse The {@link Response#getStringResponse()} that holds the JSON structure containing the gdprConsent response
     * @return the parsed {@link GdprConsentResponse}
     */
    GdprConsentResponse parse(String stringResponse);
}
