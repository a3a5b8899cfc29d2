/*
 * Receives the outcome of CardsClient.getCardSettings: the parsed CardSettings or the raw error
 * Response.
 */
package com.galdalor.model.client.cardsettings;

import com.galdalor.android.utils.net.response.Response;
import com.galdalor.model.client.cardsettings.model.CardSettings;

public interface CardSettingsItemListener {

    void onError(Response response);

    void onSuccess(CardSettings cardSettings);
}
