/*
 * Deserializes both card settings responses with a new Gson instance on each call. The parameter
 * named cardId receives the whole GET response body that CardsClient passes in.
 */
package com.galdalor.model.client.cardsettings;

import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;
import com.google.gson.Gson;

public final class DefaultCardsParser implements CardsParser {

    @Override
    public CardSettings parseGetResponse(String cardId) {
        return new Gson().fromJson(cardId, CardSettings.class);
    }

    @Override
    public CardSettingsResponse parseUpdateResponse(String code) {
        return new Gson().fromJson(code, CardSettingsResponse.class);
    }
}
