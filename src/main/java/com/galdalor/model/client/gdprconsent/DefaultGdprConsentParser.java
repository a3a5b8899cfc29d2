package com.galdalor.model.client.gdprconsent;

import com.galdalor.model.client.gdprconsent.domain.GdprConsentResponse;
import com.google.gson.Gson;

/**
 * Default implementation of the {@link GdprConsentParser}. This is used as a default parser, unless you set a custom one with {@link
 * GdprClient#GdprClient(com.galdalor.android.dbs.DBSDataProvider, java.net.URI, GdprConsentParser)}
 */
public final class DefaultGdprConsentParser implements GdprConsentParser {

    @Override
    public GdprConsentResponse parse(String stringResponse) {
        // Gson returns null for a null or empty string, so listeners can receive a null response;
        // malformed JSON throws instead.
        return new Gson().fromJson(stringResponse, GdprConsentResponse.class);
    }
}
