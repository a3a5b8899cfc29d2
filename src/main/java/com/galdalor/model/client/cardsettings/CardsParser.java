/*
 * Converts CardsClient response bodies into the settings object for a read or into the response
 * object for an update.
 */
package com.galdalor.model.client.cardsettings;

import com.galdalor.model.client.cardsettings.model.CardSettings;
import com.galdalor.model.client.cardsettings.model.CardSettingsResponse;

public interface CardsParser {

    CardSettings parseGetResponse(String cardId);

    CardSettingsResponse parseUpdateResponse(String code);
}
